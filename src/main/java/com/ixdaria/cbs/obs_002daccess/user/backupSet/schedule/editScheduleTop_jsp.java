/*
 * Produces the schedule editing form by driving Struts nested tags, and field tags that take a
 * write privilege, against one form bean. _jspInit creates one handler pool per tag-and-attribute
 * combination. _jspService and the private helpers borrow a handler from those pools for every tag
 * use and hand it back, and _jspDestroy empties the pools. _jspService writes markup in one fixed
 * order and picks sections with equal and notEqual tests on bean properties. Each helper wraps a
 * single tag and returns true when that tag ends with SKIP_PAGE, which makes _jspService return at
 * once. The page context is taken at the start of each request and released in a finally block.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.schedule;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Renders the upper part of the backup-schedule edit form. Every nested tag resolves its property
 * on the bean named EditScheduleBean. Two inline scripts come with the form: one shows, hides and
 * enables fields to match the chosen schedule type, and one checks the input before submit.
 * Element ids set with setStyleId are the link between the fields and those scripts.
 */
public final class editScheduleTop_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * One factory serves the whole class and is fetched when the class loads. _jspInit uses it to
   * reach the application's expression factory, and _jspService uses it on every request to obtain
   * the page context and later release it, so these calls all go through the same object.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * This map is never assigned here, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Each pool holds handlers for one tag class with one exact set of attributes, so one class such
   * as SelectTag can have several pools. A handler taken with get must go back through reuse on
   * every path, including the SKIP_PAGE early returns.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * Both write helpers draw from this pool, the one for hasStopAfter and the one for
   * monthlyOption, because both tags set only a property. They run one after the other and each
   * returns its handler before the next get, so one handler can serve both in turn.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * This pool is shared by the readOnly test inside the ready handler and the typeListEnable test
   * that emits the second type select. Both set only property and value. The first is finished and
   * returned before the second is taken, so they never compete for a handler.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  /**
   * All twenty-seven message helpers draw from this one pool, since each sets only a key. Every
   * helper returns its handler before it exits, so a handler that just wrote one caption can be
   * handed out again for the next heading or day label within the same request.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * Holds handlers for the scheduleId hidden field, the only hidden input this page writes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
  /**
   * Serves only the name text field. The year field also sets a style id, so it comes from its own
   * pool below even though it is the same tag class.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_size_property_nobody;
  /**
   * All ten equal tests use this pool: the eight backup-type label blocks, the typeListEnable
   * branch and the showStopItems block. Each test is finished and returned before the next one
   * starts, because none of them is nested inside another.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  /**
   * Serves the eight iterate tags over the per-type option lists. Each iterate sits inside its own
   * equal block and the blocks follow one another, so a handler is always returned before the next
   * block takes one.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
  /**
   * Serves the backup-type radios inside the iterate loops. A handler is taken and returned once
   * per option, so a list of four options makes four get and reuse pairs on this pool in one
   * request.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody;
  /**
   * Serves the three selects that set an onchange handler: the type select written when
   * typeListEnable is "true", the type select written by the helper in the other case, and the
   * stop select.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody;
  /**
   * Serves all eight checkboxes, the seven weekday boxes and the space checkbox in the stop block.
   * They share the same attribute set: property, value, style id and write privilege.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody;
  /**
   * Serves the two monthly radios, date and occurrence, which set an onclick handler in addition
   * to property, value and write privilege.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_property_onclick_writePrivileges_nobody;
  /**
   * Serves the five selects that set a style id but no onchange: date, occurrence, criteria, month
   * and day. The scripts reach each of them through that id.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody;
  /**
   * Serves only the year text field, which differs from the name field by setting a style id.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_writePrivileges_style_size_property_nobody;
  /**
   * Serves the three selects with neither style id nor onchange: hour, minute and duration. No
   * script finds them by id, so they only take part in the form post.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody;

  /**
   * Taken in _jspInit from the JSP application context of this servlet's context, once per servlet
   * instance rather than once per request.
   */
  private jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Looked up once in _jspInit from the servlet config, so each request reuses the same instance
   * manager.
   */
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Part of the JspSourceDependent contract: the container calls this to learn which source files
   * this page depends on and when they last changed.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. Every pool used by _jspService and the helper methods must
   * be created here, or get fails on a null pool.
   */
  public void _jspInit() {
    // Every pool is created from this servlet's configuration, so pool settings carried in the
    // servlet's init parameters apply to all fifteen pools alike.
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The iterate pool is created like the others, even though its handlers are used only when one
    // of the eight backup-type labels matches.
    _jspx_tagPool_nested_iterate_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_property_onclick_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_writePrivileges_style_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JspApplicationContext tied to the servlet context, so
    // it is the one shared by the pages of this web application.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    // This is the last step of initialisation; the pools above do not depend on it, so the order
    // within _jspInit only matters in that every field is set before the first request.
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Empties every pool. A pool added in _jspInit needs a matching release here.
   */
  public void _jspDestroy() {
    // Each release empties one pool. The pools share no handlers, because every tag use returns
    // its handler to the pool it came from, so the release order has no effect.
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_hidden_property_nobody.release();
    _jspx_tagPool_nested_text_size_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_nested_iterate_type_property_id.release();
    _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.release();
    _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.release();
    _jspx_tagPool_nested_radio_value_property_onclick_writePrivileges_nobody.release();
    _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.release();
    _jspx_tagPool_nested_text_writePrivileges_style_size_property_nobody.release();
    _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.release();
  }

  /**
   * Writes the form inside the nested root tag. Each tag gets its page context, its parent and all
   * of its attributes on every use, because pooled handlers keep whatever values they held from
   * the previous request. Any helper or tag that ends with SKIP_PAGE makes this method return at
   * once, which leaves the rest of the form unwritten.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The standard page objects are declared before the try. The catch and finally blocks read
    // _jspx_out and _jspx_page_context, so those two must exist even when setup fails partway.
    final jakarta.servlet.jsp.PageContext pageContext;
    // Starts as null and is filled from the page context, which creates a session when the request
    // has none.
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    // page is this servlet instance, the object the page body would see under the name page.
    final java.lang.Object page = this;
    // Keeps the response-level writer. out may be swapped for a body buffer inside tag bodies, and
    // the catch block goes back to this reference so it flushes or clears the real response
    // buffer.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Stays null until getPageContext succeeds. The catch block checks it to choose between
    // handlePageException and wrapping the throwable in a ServletException.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    // Everything from the content type to the last write is inside one try, so the finally block
    // releases the page context on every path, including each early return after SKIP_PAGE.
    try {
      // The content type and charset are set before the page context obtains the writer. A charset
      // set after the writer exists no longer applies to it.
      response.setContentType("text/html; charset=utf-8");
      // Arguments are no error page URL, a session required, an 8192 output buffer and autoflush
      // on. Once output passes the buffer, it is flushed and the response is committed. After
      // that, the error path can no longer discard what was already written.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // The tag setup below and every helper receive this variable, so all tags on the page share
      // one page context for the request.
      _jspx_page_context = pageContext;
      // The application and config objects are set for the page body's use; the rendering steps
      // below do not read them.
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page context was created with a session required, a session is created here if
      // the request had none.
      session = pageContext.getSession();
      // out starts as the page writer. It is replaced by a BodyContent whenever a body tag asks
      // for a buffered body, and restored by popBody afterwards.
      out = pageContext.getOut();
      _jspx_out = out;

      // Only whitespace and line breaks, written before the root tag starts; browsers ignore them
      // ahead of the form markup.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n \r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // Every tag handler is given the page context before any other setter, because the tags use
      // it to look up the bean and reach the writer.
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      // The root tag has no parent. The nested tags below pass it, or a tag under it, as parent,
      // and that chain is how they find the bean named on the root.
      _jspx_th_nested_root_0.setParent(null);
      // The nested tags below look their properties up on this bean, so it has to be present in
      // some scope before this page is rendered.
      _jspx_th_nested_root_0.setName("EditScheduleBean");
      // doStartTag on the root sets up the nesting context that every nested property below is
      // resolved against, so no nested tag may run before this call.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY would leave out the whole form and both scripts; only the root's doEndTag and
      // the trailing line breaks would follow.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // When the root tag asks for a buffered body, out is replaced by a BodyContent until
        // popBody at the end. Everything written in between goes into that buffer, not straight to
        // the response.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // The helper methods fetch their writer from the page context at call time, so while
          // this buffer is pushed their output also lands in it, in the same order as the inline
          // writes.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          // doInitBody runs once, before the first pass of the body, and only on the buffered
          // path.
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
        do {
          // The ready handler runs after the whole document is parsed, so it can read #type and
          // #stop, which are rendered further down. When showStopItems is not "true" there is no
          // #stop element. val() then yields undefined and changeStop shows .durationList, which
          // is also absent, so nothing visible changes. changeType runs first, so the section that
          // matches the stored type is shown before the user touches the select.
          out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\tchangeType($(\"#type\").val());\r\n\t\tchangeStop($(\"#stop\").val());\r\n\t\tenableStop(");
          // The value of hasStopAfter goes straight into the script as the argument of enableStop,
          // without quotes. It has to come out as a bare script literal such as true or false. Any
          // other text either fails to parse, which loses every function in this script block, or
          // throws when the ready handler runs, which stops the calls after it.
          if (_jspx_meth_nested_write_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // The closing parenthesis completes the call opened in the previous chunk. With
          // hasStopAfter rendering as false, the script line reads enableStop(false);, which
          // disables the stop select on load.
          out.write(");\r\n\t\t");
          // setMonthlyEnable sets some monthly fields back to enabled, so it is called only when
          // readOnly is not "true". In read-only mode the date, occurrence and criteria fields
          // keep the state they were rendered with.
          if (_jspx_meth_nested_notEqual_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // From here to the end of the script the text is fixed. The only values printed in
          // between are constant literals, so the script does not change from one request to the
          // next apart from the two bean values written by the helpers above.
          out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeType(value) {\r\n\t\tif (value == \"");
          // The literals printed into changeType are compared with the selected option's value.
          // They must equal the values the bean puts in typeList, or the wrong section stays
          // visible. When no branch matches, changeType does nothing. On first load that leaves
          // the weekly, monthly and custom sections all showing.
          out.print("daily");
          // For "daily" all three section divs are hidden. Only the fields outside them stay
          // visible: name, backup type, schedule type, start time and the stop block.
          out.write("\") {\r\n\t\t\t$(\".weekly\").hide();\r\n\t\t\t$(\".monthly\").hide();\r\n\t\t\t$(\".custom\").hide();\r\n\t\t} else if (value == \"");
          // The weekly, monthly and custom branches each show exactly one section div and hide the
          // other two. Choosing "weekly", for example, shows the seven day boxes and hides the
          // monthly and custom fields.
          out.print("weekly");
          out.write("\") {\r\n\t\t\t$(\".weekly\").show();\r\n\t\t\t$(\".monthly\").hide();\r\n\t\t\t$(\".custom\").hide();\r\n\t\t} else if (value == \"");
          out.print("monthly");
          out.write("\") {\r\n\t\t\t$(\".weekly\").hide();\r\n\t\t\t$(\".monthly\").show();\r\n\t\t\t$(\".custom\").hide();\r\n\t\t} else if (value == \"");
          // In the custom branch only the year, month and day fields appear; these are the fields
          // validateCustom reads when the form is submitted.
          out.print("custom");
          out.write("\") {\r\n\t\t\t$(\".weekly\").hide();\r\n\t\t\t$(\".monthly\").hide();\r\n\t\t\t$(\".custom\").show();\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction changeStop(value) {\r\n\t\tif (value == \"");
          // changeStop compares with "until". Only that value hides the duration part; every other
          // value, an empty string included, shows it.
          out.print("until");
          // enableStop tests the truthiness of its argument: true enables #stop and false disables
          // it. A disabled select is left out of the form post, so with hasStopAfter false no stop
          // value is submitted.
          out.write("\") {\r\n\t\t\t$(\".durationList\").hide();\r\n\t\t} else {\r\n\t\t\t$(\".durationList\").show();\r\n\t\t} \r\n\t}\r\n\t\r\n\tfunction enableStop(value) {\r\n\t\tif (value) {\r\n\t\t\t$(\"#stop\").prop(\"disabled\", false);\r\n\t\t} else {\r\n\t\t\t$(\"#stop\").prop(\"disabled\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setMonthlyEnable(value) {\r\n\t\tif (value == \"");
          // setMonthlyEnable works on element ids, so it changes the date, occurrence and criteria
          // selects whether or not the monthly section is currently shown.
          out.print("date");
          // For "date" only the date select stays enabled. Occurrence and criteria become disabled
          // and are therefore not posted with the form.
          out.write("\") {\r\n\t\t\t$(\"#date\").prop(\"disabled\", false);\r\n\t\t\t$(\"#occurrence\").prop(\"disabled\", true);\r\n\t\t\t$(\"#criteria\").prop(\"disabled\", true);\r\n\t\t} else if (value == \"");
          // For "occurrence" the date select is disabled and both occurrence and criteria are
          // enabled, the reverse of the "date" case.
          out.print("occurrence");
          out.write("\") {\r\n\t\t\t$(\"#date\").prop(\"disabled\", true);\r\n\t\t\t$(\"#occurrence\").prop(\"disabled\", false);\r\n\t\t\t$(\"#criteria\").prop(\"disabled\", false);\r\n\t\t}\r\n\t}\r\n\t//-->\t\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div style=\"margin-left:5px;\">\r\n<h2>");
          // Each helper returns true only when its tag ended with SKIP_PAGE. The page then stops
          // at once instead of writing the rest of the form.
          if (_jspx_meth_bean_message_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n</div>\r\n");
          // The main container opened here is closed near the end of the page, after the
          // showStopItems block, so every field below sits inside it.
          out.write("<div class=\"cbs-main_container\">\r\n<h3>");
          if (_jspx_meth_bean_message_2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          // The hidden field is written before the visible inputs; its position among them does
          // not affect what the form posts.
          if (_jspx_meth_nested_hidden_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          // This caption belongs to the name text field written next.
          if (_jspx_meth_bean_message_3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested-priv:text
          com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
          // Every tag gets its page context and parent even when the same handler served the
          // previous request.
          _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Bound to the bean's name property. The name check is the first step of validateInput,
          // so an empty name stops validation before the other checks run.
          _jspx_th_nested_text_0.setProperty("name");
          // Size 50 is only the display width in characters; it does not limit the length of the
          // name.
          _jspx_th_nested_text_0.setSize("50");
          // This is the same privilege name passed to every editable field on the page except the
          // type select emitted when typeListEnable is not "true".
          _jspx_th_nested_text_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          // This tag has no body, so the value from doStartTag is not tested. Only doEndTag
          // decides whether the page goes on.
          int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
          // SKIP_PAGE from doEndTag asks for the rest of the page to be skipped. The handler is
          // still handed back to its pool before returning, so the pool does not lose it.
          if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_0);
            return;
          }
          // The handler goes back to the pool on the normal path too. From here on, it may serve
          // another request.
          _jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_0);
          out.write("\r\n");
          // Break divs only separate the rows of the form; they carry no data.
          out.write("<div class=\"cbs-break\"></div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // The equal tag is given the root as parent, so backupTypeList is resolved on the bean
          // itself.
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("backupTypeList");
          // Eight blocks compare the same backupTypeList property with eight different fixed
          // labels, so at most one of them renders. The BackupType heading and its radio group
          // therefore appear once. When no label matches, the page offers no backup-type choice.
          _jspx_th_nested_equal_0.setValue("Lotus Domino");
          // doStartTag returns SKIP_BODY unless the bean's backupTypeList equals this block's
          // label. For any other value the block writes nothing and goes straight to doEndTag.
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // The div id names this block; no script on this page looks it up.
              out.write("\r\n\t<div id=\"dominoBackupTypeList\">\r\n\t");
              // The label helper receives this equal tag as parent and, on SKIP_PAGE, makes the
              // whole service method return.
              if (_jspx_meth_bean_message_4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_0, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              // The iterate tag's parent is the equal tag, which sits under the root, so the list
              // property is still resolved against the bean.
              _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
              // Each element of the list is exposed as a page attribute under this name while the
              // body runs.
              _jspx_th_nested_iterate_0.setId("backupTypeOption");
              // Each block iterates its own list property, while all eight share the element id
              // backupTypeOption. That is harmless because at most one block runs, and no iterate
              // runs inside another.
              _jspx_th_nested_iterate_0.setProperty("dominoBackupTypeList");
              // This type only names the element class. The local variable is still declared as
              // Object and is cast by hand where it is used.
              _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
              // doStartTag returns SKIP_BODY for an empty list, and then no radio is written.
              int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
              if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // The local is declared inside this block so each backup-type block has its own
                // variable. Its name must equal the id set above, because findAttribute looks it
                // up by that name.
                java.lang.Object backupTypeOption = null;
                // A buffered body needs out swapped for a BodyContent, and doInitBody runs before
                // the first pass.
                if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_0.doInitBody();
                }
                // The current element is read from the page attribute named by setId before the
                // first pass. It is read again after each doAfterBody, because the iterate tag
                // moves that attribute to the next element. Each element must be a non-null
                // SelectOption, or the cast and the getValue call fail.
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                // One pass writes one radio, then the element's key, then four non-breaking
                // spaces. A list of three options gives three radio-and-caption pairs on one line.
                do {
                  out.write("\r\n\t");
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  // A fresh handler is taken for every option. Its parent is the iterate tag, so
                  // it sits inside the loop's nesting level.
                  _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
                  // The explicit bean name points the radio at EditScheduleBean's backupType.
                  // Every option in the list shares that property and therefore one input name, so
                  // the browser treats them as one group and at most one is checked.
                  _jspx_th_nested_radio_0.setName("EditScheduleBean");
                  _jspx_th_nested_radio_0.setProperty("backupType");
                  // The option's value is what the form posts. The key printed after the radio is
                  // only the visible text.
                  _jspx_th_nested_radio_0.setValue(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getValue());
                  // The write privilege is set again on every pass, because the handler comes back
                  // from the pool with whatever value it last held.
                  _jspx_th_nested_radio_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
                  // The radio tag has no body, so its doStartTag result is not examined.
                  int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
                  if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_0);
                    return;
                  }
                  _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_0);
                  out.write("\r\n\t");
                  // getKey gives the caption shown after the radio, while getValue set above is
                  // what the form posts.
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  // doAfterBody moves the iterator on. EVAL_BODY_AGAIN means another element
                  // remains and the body runs again.
                  int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
                  // Re-reading here is what moves the loop to the next option. Without it, every
                  // radio would repeat the first element's value.
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // popBody restores the outer writer before the enclosing block writes its closing
                // markup.
                if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              // doEndTag runs even when the body was skipped for an empty list. In that case the
              // block shows only its heading and the break div.
              if (_jspx_th_nested_iterate_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
                return;
              }
              // The iterate handler goes back before the block writes its closing markup, so it is
              // free for the next block's iterate.
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
              out.write("\r\n\t");
              out.write("<div class=\"cbs-break\"></div>\r\n\t");
              out.write("</div>\r\n");
              // Unless the equal tag asks for another pass, this loop exits after one pass and the
              // block is written once.
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // doEndTag runs whether or not the label matched, so this handler is returned to the
          // pool in both cases.
          if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("backupTypeList");
          // Second backup-type block: the same backupTypeList value is tested against a second
          // fixed label, so when the first block matched, this one writes nothing.
          _jspx_th_nested_equal_1.setValue("Microsoft SQL Server");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // Same layout as the first block, with its own div id and its own label helper; the
              // helper receives this block's equal tag as parent.
              out.write("\r\n\t<div id=\"mssqlBackupTypeList\">\r\n\t");
              if (_jspx_meth_bean_message_5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
              // The same attribute name as in the first block; any value left in page scope by the
              // first iterate does not matter, because findAttribute is read again after
              // doStartTag.
              _jspx_th_nested_iterate_1.setId("backupTypeOption");
              // Each list property is read only when its block's label matches, so the bean needs
              // to fill only the list for its own backup type.
              _jspx_th_nested_iterate_1.setProperty("mssqlBackupTypeList");
              _jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
              if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_1.doInitBody();
                }
                // The first element is read only after doStartTag and doInitBody, since the
                // iterate tag exposes it during doStartTag.
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write("\r\n\t");
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_1);
                  _jspx_th_nested_radio_1.setName("EditScheduleBean");
                  _jspx_th_nested_radio_1.setProperty("backupType");
                  // The cast to SelectOption is needed because the local is declared as Object; an
                  // element of any other class would fail here.
                  _jspx_th_nested_radio_1.setValue(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getValue());
                  _jspx_th_nested_radio_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
                  int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
                  if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_1);
                    return;
                  }
                  _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_1);
                  out.write("\r\n\t");
                  // Caption text for the radio just written; it comes from the same element as the
                  // radio's value.
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  // If doAfterBody returns anything other than EVAL_BODY_AGAIN, the loop stops and
                  // the current element is left unused.
                  int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              // Even for an empty list the iterate's doEndTag runs, so its handler returns to the
              // pool.
              if (_jspx_th_nested_iterate_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
              out.write("\r\n\t");
              out.write("<div class=\"cbs-break\"></div>\r\n\t");
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
          out.write("\r\n");
          out.write("\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("backupTypeList");
          // Third block, tested against a third label; only one of the eight labels can equal the
          // single backupTypeList value.
          _jspx_th_nested_equal_2.setValue("Microsoft SQL Server (ODBC)");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"mssqlOdbcBackupTypeList\">\r\n\t");
              if (_jspx_meth_bean_message_6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
              _jspx_th_nested_iterate_2.setId("backupTypeOption");
              // This block's options come from its own list property; an empty list leaves the
              // heading and the break div with no radios between them.
              _jspx_th_nested_iterate_2.setProperty("mssqlOdbcBackupTypeList");
              _jspx_th_nested_iterate_2.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
              if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_2.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_2.doInitBody();
                }
                // Reads the element the iterate tag placed in scope for the first pass of this
                // block.
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write("\r\n\t");
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_2 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_2);
                  _jspx_th_nested_radio_2.setName("EditScheduleBean");
                  _jspx_th_nested_radio_2.setProperty("backupType");
                  // The value posted when this radio is checked. The bean's backupType decides
                  // which radio starts out checked, since all of them are bound to that property.
                  _jspx_th_nested_radio_2.setValue(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getValue());
                  _jspx_th_nested_radio_2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
                  int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
                  if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_2);
                    return;
                  }
                  _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_2);
                  out.write("\r\n\t");
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Restores the enclosing writer only on the buffered path; with EVAL_BODY_INCLUDE
                // out was never swapped.
                if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              // SKIP_PAGE from the iterate ends the page here, after the handler has been
              // returned.
              if (_jspx_th_nested_iterate_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
              out.write("\r\n\t");
              out.write("<div class=\"cbs-break\"></div>\r\n\t");
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
          out.write("\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_3.setProperty("backupTypeList");
          // Fourth block and fourth label; its structure matches the earlier blocks line for line.
          _jspx_th_nested_equal_3.setValue("Oracle Database Server");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
          if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"oracleBackupTypeList\">\r\n\t");
              if (_jspx_meth_bean_message_7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
              _jspx_th_nested_iterate_3.setId("backupTypeOption");
              // The fourth block's list property, read only when this block's label matches
              // backupTypeList.
              _jspx_th_nested_iterate_3.setProperty("oracleBackupTypeList");
              _jspx_th_nested_iterate_3.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
              if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                // pushBody here stacks a buffer on top of any buffer the root tag pushed, and
                // popBody below removes only this one.
                if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_3.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_3.doInitBody();
                }
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write("\r\n\t");
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_3 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_3);
                  _jspx_th_nested_radio_3.setName("EditScheduleBean");
                  _jspx_th_nested_radio_3.setProperty("backupType");
                  // Each option's value is set fresh on the pooled radio handler; a stale value
                  // from an earlier use would post the wrong type.
                  _jspx_th_nested_radio_3.setValue(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getValue());
                  _jspx_th_nested_radio_3.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
                  int _jspx_eval_nested_radio_3 = _jspx_th_nested_radio_3.doStartTag();
                  if (_jspx_th_nested_radio_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_3);
                    return;
                  }
                  _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_3);
                  out.write("\r\n\t");
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // After popBody, out again points at the writer the root tag's body was using.
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_3);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_3);
              out.write("\r\n\t");
              out.write("<div class=\"cbs-break\"></div>\r\n\t");
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
          out.write("\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_4.setProperty("backupTypeList");
          // Fifth block and fifth label; a mismatch makes doStartTag return SKIP_BODY and nothing
          // of this block is written.
          _jspx_th_nested_equal_4.setValue("Microsoft Exchange Server");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"msExServerBackupTypeList\">\r\n\t");
              if (_jspx_meth_bean_message_8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_4 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
              _jspx_th_nested_iterate_4.setId("backupTypeOption");
              // This block's own list property; the element id stays backupTypeOption, as in every
              // block.
              _jspx_th_nested_iterate_4.setProperty("msExServerBackupTypeList");
              _jspx_th_nested_iterate_4.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_4 = _jspx_th_nested_iterate_4.doStartTag();
              if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // doInitBody is called only after setBodyContent, so the tag has its buffer
                  // before the first pass.
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_4.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_4.doInitBody();
                }
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write("\r\n\t");
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_4 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_nested_radio_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_4);
                  _jspx_th_nested_radio_4.setName("EditScheduleBean");
                  _jspx_th_nested_radio_4.setProperty("backupType");
                  // With several options in the list, the radios differ only in this value and in
                  // the caption printed after them.
                  _jspx_th_nested_radio_4.setValue(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getValue());
                  _jspx_th_nested_radio_4.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
                  int _jspx_eval_nested_radio_4 = _jspx_th_nested_radio_4.doStartTag();
                  if (_jspx_th_nested_radio_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_4);
                    return;
                  }
                  _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_4);
                  out.write("\r\n\t");
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_4.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // Restores the writer before the closing markup of this block is written.
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_4);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_4);
              out.write("\r\n\t");
              out.write("<div class=\"cbs-break\"></div>\r\n\t");
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
          out.write("\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_5.setProperty("backupTypeList");
          // Sixth block and sixth label, compared with backupTypeList like the rest.
          _jspx_th_nested_equal_5.setValue("Microsoft Exchange Server (VSS)");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
          if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"msExServerVSSBackupTypeList\">\r\n\t");
              if (_jspx_meth_bean_message_9((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_5 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
              _jspx_th_nested_iterate_5.setId("backupTypeOption");
              // The sixth list property, read through the bean only when this block's label
              // matches.
              _jspx_th_nested_iterate_5.setProperty("msExServerVSSBackupTypeList");
              _jspx_th_nested_iterate_5.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_5 = _jspx_th_nested_iterate_5.doStartTag();
              if (_jspx_eval_nested_iterate_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_5 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // This buffer is in use only while the loop below runs.
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_5.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_5.doInitBody();
                }
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write("\r\n\t");
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_5 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_nested_radio_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_5);
                  _jspx_th_nested_radio_5.setName("EditScheduleBean");
                  _jspx_th_nested_radio_5.setProperty("backupType");
                  // The option value set here is what the bean receives as backupType when this
                  // radio is checked.
                  _jspx_th_nested_radio_5.setValue(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getValue());
                  _jspx_th_nested_radio_5.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
                  int _jspx_eval_nested_radio_5 = _jspx_th_nested_radio_5.doStartTag();
                  if (_jspx_th_nested_radio_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_5);
                    return;
                  }
                  _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_5);
                  out.write("\r\n\t");
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_5.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_5 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // popBody pairs with the pushBody above; leaving it out would send the block's
                  // closing markup into a buffer that is no longer read.
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_5);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_5);
              out.write("\r\n\t");
              out.write("<div class=\"cbs-break\"></div>\r\n\t");
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
          out.write("\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_6.setProperty("backupTypeList");
          // Seventh block and seventh label; like the others, it contributes the BackupType
          // heading only when it matches.
          _jspx_th_nested_equal_6.setValue("ShadowProtect Bare Metal");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"shadowProtectBackupTypeList\">\r\n\t");
              if (_jspx_meth_bean_message_10((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_6 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
              _jspx_th_nested_iterate_6.setId("backupTypeOption");
              // The seventh list property; the elements must be SelectOption values, as in every
              // block.
              _jspx_th_nested_iterate_6.setProperty("shadowProtectBackupTypeList");
              _jspx_th_nested_iterate_6.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_6 = _jspx_th_nested_iterate_6.doStartTag();
              if (_jspx_eval_nested_iterate_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_6 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // Buffered path of the seventh iterate; the same push, init and pop order
                  // applies as in the other blocks.
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_6.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_6.doInitBody();
                }
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write("\r\n\t");
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_6 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_nested_radio_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_6);
                  _jspx_th_nested_radio_6.setName("EditScheduleBean");
                  _jspx_th_nested_radio_6.setProperty("backupType");
                  // Radio value for this option; all radios in the block share the backupType name
                  // and form a single group.
                  _jspx_th_nested_radio_6.setValue(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getValue());
                  _jspx_th_nested_radio_6.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
                  int _jspx_eval_nested_radio_6 = _jspx_th_nested_radio_6.doStartTag();
                  if (_jspx_th_nested_radio_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_6);
                    return;
                  }
                  _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_6);
                  out.write("\r\n\t");
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_6.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_6 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // The outer writer is back in place after this, ready for the closing divs.
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_6);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_6);
              out.write("\r\n\t");
              out.write("<div class=\"cbs-break\"></div>\r\n\t");
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
          out.write("\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_7.setProperty("backupTypeList");
          // Eighth and last block; when none of the eight labels equals backupTypeList, the page
          // goes from the name field straight to the type label with no backup-type choice.
          _jspx_th_nested_equal_7.setValue("VMware Virtualization");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
          if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"vmwareBackupTypeList\">\r\n\t");
              if (_jspx_meth_bean_message_11((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_7 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
              _jspx_th_nested_iterate_7.setId("backupTypeOption");
              // The eighth list property, read through the bean only when this label matches.
              _jspx_th_nested_iterate_7.setProperty("vmwareBackupTypeList");
              _jspx_th_nested_iterate_7.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_7 = _jspx_th_nested_iterate_7.doStartTag();
              if (_jspx_eval_nested_iterate_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_7 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // The last iterate's buffer, removed again by popBody after the loop.
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_7.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_7.doInitBody();
                }
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write("\r\n\t");
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_7 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_nested_radio_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_7);
                  _jspx_th_nested_radio_7.setName("EditScheduleBean");
                  _jspx_th_nested_radio_7.setProperty("backupType");
                  // Value posted for this option; the key printed after the radio is only the
                  // caption.
                  _jspx_th_nested_radio_7.setValue(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getValue());
                  _jspx_th_nested_radio_7.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
                  int _jspx_eval_nested_radio_7 = _jspx_th_nested_radio_7.doStartTag();
                  if (_jspx_th_nested_radio_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_7);
                    return;
                  }
                  _jspx_tagPool_nested_radio_writePrivileges_property_name_value_nobody.reuse(_jspx_th_nested_radio_7);
                  out.write("\r\n\t");
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_7.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_7 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  // Restores the outer writer before this block's closing markup.
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_7);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_7);
              out.write("\r\n\t");
              out.write("<div class=\"cbs-break\"></div>\r\n\t");
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // The last equal tag of the backup-type group ends here; its handler goes back whether
          // or not it matched.
          if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
          out.write("\r\n");
          // The type label is written in every case, before either type select, since it is
          // outside both the equal and the notEqual test.
          if (_jspx_meth_bean_message_12((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // typeListEnable decides which of the two type selects is written; this branch covers
          // the value "true".
          _jspx_th_nested_equal_8.setProperty("typeListEnable");
          // The comparison is against the string form of typeListEnable, so only a value that
          // renders as "true" selects this branch.
          _jspx_th_nested_equal_8.setValue(java.lang.Boolean.TRUE.toString());
          int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
          if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // The dropdown wrapper is written inside each branch, so exactly one wrapper appears
              // around the single type select.
              out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t");
              //  nested-priv:select
              com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
              _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
              // typeList supplies the choices and type is the bean value the select is bound to.
              // The same two properties are used by the select in the other branch.
              _jspx_th_nested_select_0.setOptionsProperty("typeList");
              _jspx_th_nested_select_0.setProperty("type");
              // Both type selects use the id "type", because the ready handler and both validators
              // read $("#type"). The equal and notEqual tests on typeListEnable exclude each
              // other, so only one select is emitted and the id stays unique.
              _jspx_th_nested_select_0.setStyleId("type");
              // The onchange handler keeps the visible section in step with later changes. The
              // ready handler covers the value the page was loaded with.
              _jspx_th_nested_select_0.setOnchange("changeType(this.value)");
              _jspx_th_nested_select_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
              int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
              if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_0);
                return;
              }
              _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_0);
              out.write("\r\n\t</div>\r\n");
              // The equal tag does not repeat its body unless it asks to, so one select is
              // written.
              int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // doEndTag runs even when typeListEnable is not "true" and this branch was skipped.
          if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
          out.write("\r\n");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // This is the complement of the test above. Exactly one of the two type selects is
          // emitted for any value of typeListEnable.
          _jspx_th_nested_notEqual_1.setProperty("typeListEnable");
          _jspx_th_nested_notEqual_1.setValue(java.lang.Boolean.TRUE.toString());
          int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
          if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t");
              // The helper writes the select for this branch; a true result means SKIP_PAGE and
              // _jspService returns without closing the wrapper div.
              if (_jspx_meth_nested_select_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_1, _jspx_page_context))
                return;
              out.write("\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
            return;
          }
          _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
          // The weekly div opens here and closes after the Saturday caption; changeType shows or
          // hides the whole group through its class.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"weekly\">\r\n");
          if (_jspx_meth_bean_message_13((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Each day's checkbox gets its own wrapper div, so the box and its empty label stay
          // together.
          out.write("<br>\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Every day uses a property and a style id of the same three-letter name, sun through
          // sat.
          _jspx_th_nested_checkbox_0.setProperty("sun");
          // A ticked box posts "true". An unticked box posts no parameter at all, so the bean
          // receives nothing for that day.
          _jspx_th_nested_checkbox_0.setValue("true");
          // The style id is the element id that validateWeekly reads and that the label's for
          // attribute points at. Without it, $("#sun") finds nothing and reads as unchecked, so a
          // weekly schedule could never pass validation.
          _jspx_th_nested_checkbox_0.setStyleId("sun");
          _jspx_th_nested_checkbox_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
          if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
            return;
          }
          _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
          // The label's for attribute must equal the checkbox id above. A click on the label then
          // toggles the box.
          out.write("\r\n<label for=\"sun\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_bean_message_14((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Four non-breaking spaces separate one day's caption from the next box.
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Monday follows the same pattern: property, id and label for value all read "mon".
          _jspx_th_nested_checkbox_1.setProperty("mon");
          _jspx_th_nested_checkbox_1.setValue("true");
          _jspx_th_nested_checkbox_1.setStyleId("mon");
          _jspx_th_nested_checkbox_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
          if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_1);
            return;
          }
          _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_1);
          out.write("\r\n<label for=\"mon\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_bean_message_15((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Tuesday box, bound to tue; its id is one of the seven validateWeekly reads.
          _jspx_th_nested_checkbox_2.setProperty("tue");
          _jspx_th_nested_checkbox_2.setValue("true");
          _jspx_th_nested_checkbox_2.setStyleId("tue");
          _jspx_th_nested_checkbox_2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
          if (_jspx_th_nested_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_2);
            return;
          }
          _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_2);
          out.write("\r\n<label for=\"tue\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_bean_message_16((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_3 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Wednesday box, bound to wed.
          _jspx_th_nested_checkbox_3.setProperty("wed");
          _jspx_th_nested_checkbox_3.setValue("true");
          _jspx_th_nested_checkbox_3.setStyleId("wed");
          _jspx_th_nested_checkbox_3.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_checkbox_3 = _jspx_th_nested_checkbox_3.doStartTag();
          if (_jspx_th_nested_checkbox_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_3);
            return;
          }
          _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_3);
          out.write("\r\n<label for=\"wed\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_bean_message_17((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_4 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Thursday box, bound to thu.
          _jspx_th_nested_checkbox_4.setProperty("thu");
          _jspx_th_nested_checkbox_4.setValue("true");
          _jspx_th_nested_checkbox_4.setStyleId("thu");
          _jspx_th_nested_checkbox_4.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_checkbox_4 = _jspx_th_nested_checkbox_4.doStartTag();
          if (_jspx_th_nested_checkbox_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_4);
            return;
          }
          _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_4);
          out.write("\r\n<label for=\"thu\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_bean_message_18((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_5 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Friday box, bound to fri.
          _jspx_th_nested_checkbox_5.setProperty("fri");
          _jspx_th_nested_checkbox_5.setValue("true");
          _jspx_th_nested_checkbox_5.setStyleId("fri");
          _jspx_th_nested_checkbox_5.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_checkbox_5 = _jspx_th_nested_checkbox_5.doStartTag();
          if (_jspx_th_nested_checkbox_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_5);
            return;
          }
          _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_5);
          out.write("\r\n<label for=\"fri\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_bean_message_19((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested-priv:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_6 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Saturday box, bound to sat; it is the last of the seven ids validateWeekly tests.
          _jspx_th_nested_checkbox_6.setProperty("sat");
          _jspx_th_nested_checkbox_6.setValue("true");
          _jspx_th_nested_checkbox_6.setStyleId("sat");
          _jspx_th_nested_checkbox_6.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_checkbox_6 = _jspx_th_nested_checkbox_6.doStartTag();
          if (_jspx_th_nested_checkbox_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_6);
            return;
          }
          _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_6);
          out.write("\r\n<label for=\"sat\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_bean_message_20((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          // Closes the weekly div, so the break div above is hidden along with the days.
          out.write("</div>\r\n");
          // The monthly div holds two rows, one radio with the date select and one radio with the
          // occurrence and criteria selects; changeType toggles the whole div.
          out.write("<div class=\"monthly\">\r\n");
          if (_jspx_meth_bean_message_21((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested-priv:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_8 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_onclick_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_8.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Both monthly radios share the property monthlyOption, so they form one group and at
          // most one is checked at a time.
          _jspx_th_nested_radio_8.setProperty("monthlyOption");
          // This value is posted as monthlyOption and is also the string setMonthlyEnable compares
          // with.
          _jspx_th_nested_radio_8.setValue("date");
          // A click passes the radio's own value to setMonthlyEnable. That is why the values
          // "date" and "occurrence" must equal the strings that function compares.
          _jspx_th_nested_radio_8.setOnclick("setMonthlyEnable(this.value)");
          _jspx_th_nested_radio_8.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_radio_8 = _jspx_th_nested_radio_8.doStartTag();
          if (_jspx_th_nested_radio_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_radio_value_property_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_radio_8);
            return;
          }
          _jspx_tagPool_nested_radio_value_property_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_radio_8);
          out.write("&nbsp;\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // dateList supplies the choices and date is the bean value this select is bound to.
          _jspx_th_nested_select_1.setOptionsProperty("dateList");
          _jspx_th_nested_select_1.setProperty("date");
          // The id "date" is one of the three ids setMonthlyEnable switches on and off.
          _jspx_th_nested_select_1.setStyleId("date");
          _jspx_th_nested_select_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
          if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_1);
            return;
          }
          _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_1);
          out.write("</div><br>\r\n");
          //  nested-priv:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_9 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_onclick_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_9.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_radio_9.setProperty("monthlyOption");
          // Same rule as the date radio: this value feeds both monthlyOption and setMonthlyEnable.
          _jspx_th_nested_radio_9.setValue("occurrence");
          _jspx_th_nested_radio_9.setOnclick("setMonthlyEnable(this.value)");
          _jspx_th_nested_radio_9.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_radio_9 = _jspx_th_nested_radio_9.doStartTag();
          if (_jspx_th_nested_radio_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_radio_value_property_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_radio_9);
            return;
          }
          _jspx_tagPool_nested_radio_value_property_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_radio_9);
          out.write("&nbsp;\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // occurrenceList supplies the choices for the occurrence select in the second monthly
          // row.
          _jspx_th_nested_select_2.setOptionsProperty("occurrenceList");
          _jspx_th_nested_select_2.setProperty("occurrence");
          // The id "occurrence" is switched together with criteria; choosing the date radio
          // disables both.
          _jspx_th_nested_select_2.setStyleId("occurrence");
          _jspx_th_nested_select_2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
          if (_jspx_th_nested_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_2);
            return;
          }
          _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_2);
          out.write("</div>\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_nested_select_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // criteriaList supplies the choices shown next to the occurrence select in the same row.
          _jspx_th_nested_select_3.setOptionsProperty("criteriaList");
          _jspx_th_nested_select_3.setProperty("criteria");
          // The id "criteria" is switched together with occurrence by setMonthlyEnable.
          _jspx_th_nested_select_3.setStyleId("criteria");
          _jspx_th_nested_select_3.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_select_3 = _jspx_th_nested_select_3.doStartTag();
          if (_jspx_th_nested_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_3);
            return;
          }
          _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_3);
          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
          // Closes the monthly div and opens the custom div, which holds the three fields
          // validateCustom reads.
          out.write("</div>\r\n<div class=\"custom\">\r\n");
          if (_jspx_meth_bean_message_22((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:text
          com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_writePrivileges_style_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
          _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Bound to the bean's year property; validateCustom parses the typed text in base 10.
          _jspx_th_nested_text_1.setProperty("year");
          // Size sets the field's display width in characters, not a limit on what can be typed.
          // The range check happens in validateCustom.
          _jspx_th_nested_text_1.setSize("5");
          // validateCustom reads the year through this id.
          _jspx_th_nested_text_1.setStyleId("year");
          _jspx_th_nested_text_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
          if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_writePrivileges_style_size_property_nobody.reuse(_jspx_th_nested_text_1);
            return;
          }
          _jspx_tagPool_nested_text_writePrivileges_style_size_property_nobody.reuse(_jspx_th_nested_text_1);
          out.write("</div>\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_nested_select_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // monthList supplies the month choices; their values must be month numbers, since
          // validateCustom parses them with parseInt.
          _jspx_th_nested_select_4.setOptionsProperty("monthList");
          _jspx_th_nested_select_4.setProperty("month");
          // validateCustom reads the month through this id and treats it as 1-based.
          _jspx_th_nested_select_4.setStyleId("month");
          _jspx_th_nested_select_4.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_select_4 = _jspx_th_nested_select_4.doStartTag();
          if (_jspx_th_nested_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_4);
            return;
          }
          _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_4);
          out.write("</div>\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_nested_select_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // dayList supplies the day choices; parseInt stops at the first non-digit, so a value
          // such as "5th" would read as 5.
          _jspx_th_nested_select_5.setOptionsProperty("dayList");
          _jspx_th_nested_select_5.setProperty("day");
          // validateCustom reads the day through this id.
          _jspx_th_nested_select_5.setStyleId("day");
          _jspx_th_nested_select_5.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_select_5 = _jspx_th_nested_select_5.doStartTag();
          if (_jspx_th_nested_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_5);
            return;
          }
          _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_5);
          out.write("</div>\r\n");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          out.write("</div>\r\n");
          // The start time row sits outside the weekly, monthly and custom divs, so changeType
          // never hides it.
          if (_jspx_meth_bean_message_23((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_nested_select_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // The hour and minute selects carry no style id. No script on this page looks them up,
          // so they are only posted with the form.
          _jspx_th_nested_select_6.setOptionsProperty("hourList");
          // Bound to the bean's hour value; the choices come from hourList.
          _jspx_th_nested_select_6.setProperty("hour");
          _jspx_th_nested_select_6.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_select_6 = _jspx_th_nested_select_6.doStartTag();
          if (_jspx_th_nested_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_6);
            return;
          }
          _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_6);
          out.write("</div>\r\n");
          // The separator caption goes between the hour and minute selects.
          if (_jspx_meth_bean_message_24((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_nested_select_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // minuteList supplies the minute choices, bound to the bean's minute value.
          _jspx_th_nested_select_7.setOptionsProperty("minuteList");
          _jspx_th_nested_select_7.setProperty("minute");
          _jspx_th_nested_select_7.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
          int _jspx_eval_nested_select_7 = _jspx_th_nested_select_7.doStartTag();
          if (_jspx_th_nested_select_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_7);
            return;
          }
          _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_7);
          out.write("</div>\r\n");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          out.write("\r\n");
          // Written one character at a time; together these give three line breaks with no effect
          // on layout.
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // showStopItems decides whether the whole stop block is written. When it is left out,
          // #stop does not exist and enableStop in the ready handler finds nothing to change.
          _jspx_th_nested_equal_9.setProperty("showStopItems");
          // Boolean.TRUE.toString() gives "true", and the test is against the string form of
          // showStopItems. Any other value leaves out the stop select, the duration, the space
          // checkbox and the retention text.
          _jspx_th_nested_equal_9.setValue(java.lang.Boolean.TRUE.toString());
          int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
          if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_bean_message_25((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_9, _jspx_page_context))
                return;
              // The stop select and the duration part sit in two cells of one table row, so they
              // appear side by side.
              out.write("<br>\r\n\t<table>\r\n\t\t<tr>\r\n\t\t\t<td>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
              //  nested-priv:select
              com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
              _jspx_th_nested_select_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_select_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
              // stopList supplies the stop choices; one of them must have the value "until" for
              // changeStop to hide the duration part.
              _jspx_th_nested_select_8.setOptionsProperty("stopList");
              _jspx_th_nested_select_8.setProperty("stop");
              // enableStop and changeStop find this select by the id "stop".
              _jspx_th_nested_select_8.setStyleId("stop");
              // The onchange handler keeps the duration part shown or hidden as the stop choice
              // changes after load.
              _jspx_th_nested_select_8.setOnchange("changeStop(this.value)");
              _jspx_th_nested_select_8.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
              int _jspx_eval_nested_select_8 = _jspx_th_nested_select_8.doStartTag();
              if (_jspx_th_nested_select_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_8);
                return;
              }
              _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_8);
              // The durationList div wraps both the duration select and its HR label, so
              // changeStop hides both when stop is "until".
              out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t\t<td>\r\n\t\t\t\t<div class=\"durationList\">\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
              //  nested-priv:select
              com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
              _jspx_th_nested_select_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_select_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
              // durationList supplies the duration choices. The select sits inside the div with
              // the class durationList, which is what changeStop shows and hides.
              _jspx_th_nested_select_9.setOptionsProperty("durationList");
              _jspx_th_nested_select_9.setProperty("duration");
              _jspx_th_nested_select_9.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
              int _jspx_eval_nested_select_9 = _jspx_th_nested_select_9.doStartTag();
              if (_jspx_th_nested_select_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_9);
                return;
              }
              _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_9);
              out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t");
              if (_jspx_meth_bean_message_26((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n\t");
              out.write("<div class=\"cbs-break\"></div>\r\n\t");
              out.write("<div class=\"cbs-checkbox\">\r\n\t");
              //  nested-priv:checkbox
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_7 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
              // Bound to spaceFreeUpEnable; like the weekday boxes it posts "true" when ticked and
              // nothing when clear.
              _jspx_th_nested_checkbox_7.setProperty("spaceFreeUpEnable");
              _jspx_th_nested_checkbox_7.setValue("true");
              // The id ties the checkbox to its label below; no script here reads it.
              _jspx_th_nested_checkbox_7.setStyleId("spaceFreeUpEnable");
              _jspx_th_nested_checkbox_7.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
              int _jspx_eval_nested_checkbox_7 = _jspx_th_nested_checkbox_7.doStartTag();
              if (_jspx_th_nested_checkbox_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_7);
                return;
              }
              _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_7);
              out.write("\r\n\t<label for=\"spaceFreeUpEnable\"><!-- label if wanted --></label>\r\n\t");
              out.write("</div>\r\n\t");
              // The caption after the space checkbox is the last item inside the showStopItems
              // block.
              if (_jspx_meth_bean_message_27((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // The block is written once unless the equal tag asks for another pass.
              int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
          out.write('\r');
          out.write('\n');
          // Closes the main container opened before the details heading.
          out.write("\r\n</div>\r\n");
          // Closes the outer tab body div opened at the start of the form markup.
          out.write("</div>\r\n\r\n");
          // validateInput stops at the first failing check, so a submit shows at most one message.
          // The order is name, then weekly days, then the custom start date.
          out.write("<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateInput()  {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateWeekly()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateCustom()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateWeekly() {\r\n\tvar type = $(\"#type\").val();\r\n\tif (type != \"");
          // This literal must match the weekly option value in typeList. If it differs,
          // validateWeekly returns true at once and never checks the day boxes.
          out.print("weekly");
          // validateWeekly checks only when the type is "weekly". It reads the seven day boxes
          // through the ids sun to sat, so those style ids must stay on the checkboxes. With none
          // ticked the submit is refused with an alert.
          out.write("\") {\r\n\t\treturn true;\r\n\t}\r\n\tvar sun = $(\"#sun\").is(\":checked\");\r\n\tvar mon = $(\"#mon\").is(\":checked\");\r\n\tvar tue = $(\"#tue\").is(\":checked\");\r\n\tvar wed = $(\"#wed\").is(\":checked\");\r\n\tvar thu = $(\"#thu\").is(\":checked\");\r\n\tvar fri = $(\"#fri\").is(\":checked\");\r\n\tvar sat = $(\"#sat\").is(\":checked\");\r\n\tif (!sun && !mon && !tue && !wed && !thu && !fri && !sat) {\r\n\t\talert(\"Please select at least one backup day\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateCustom() {\r\n\tvar type = $(\"#type\").val();\r\n\tif (type != \"");
          // This literal must match the custom option value in typeList. If it differs, the custom
          // start date is never checked.
          out.print("custom");
          // validateCustom builds a Date from the parsed parts and reads each part back. A day
          // past the end of its month rolls over: day 31 of a 30-day month becomes day 1 of the
          // next, so the month check fails and the input is refused. A year from 0 to 99 is placed
          // in the 1900s by Date, so "23" comes back as 1923 and fails the year check. Empty or
          // non-numeric fields parse to NaN, and every comparison with NaN is false. currentDate
          // is cut back to midnight, so today's date passes and only earlier days are refused. The
          // month field counts from 1 while Date months count from 0, hence m-1 on the way in and
          // getMonth()+1 on the way out.
          out.write("\") {\r\n\t\treturn true;\r\n\t}\r\n\tvar year = $(\"#year\").val();\r\n\tvar month = $(\"#month\").val();\r\n\tvar day = $(\"#day\").val();\r\n\tvar y = parseInt(year, 10);\r\n\tvar m = parseInt(month, 10);\r\n\tvar d = parseInt(day, 10);\t\r\n\tvar date = new Date(y, m-1, d);\r\n\tvar currentDate = new Date();\r\n\tcurrentDate.setHours(0,0,0,0);\r\n\tif (date.getFullYear() == y && date.getMonth() + 1 == m && date.getDate() == d && date >= currentDate) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(\"Invalid Start Time\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\t\r\n</script>\r\n");
          // Unless the root tag asks for another pass, the loop ends here and the form with both
          // scripts is written once per request.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the response writer before the root tag's doEndTag, so the closing text goes to
        // the response and not into a discarded buffer.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // A SKIP_PAGE from the root tag ends the page before the trailing line breaks.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // Two trailing line breaks after the root tag; a SKIP_PAGE from the root's doEndTag leaves
      // them out.
      out.write("\r\n\r\n");
    } catch (java.lang.Throwable t) {
      // A SkipPageException is a deliberate stop by a tag and is ignored. Anything else is
      // reported.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // The original writer is taken back here, because out may still point at a body buffer if
        // the failure came from inside a tag body.
        out = _jspx_out;
        // A buffer size of 0 means nothing is held back, so there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the bytes already sent cannot be recalled, so the
            // rest is flushed. Otherwise the partial page is discarded, so the error output is not
            // mixed into half a form.
            if (response.isCommitted()) {
              // Flushing sends the rest of the buffered partial page after the bytes already
              // delivered.
              out.flush();
            } else {
              // clearBuffer drops the buffered output; unlike clear, it does not fail when part of
              // the output was already flushed.
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context passes the throwable on to the error handling. If creating the context
        // itself failed, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes hasStopAfter as the argument of enableStop in the ready handler. Returns true only when
   * the write tag ended with SKIP_PAGE, which makes the caller stop the page.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The writer is fetched from the page context at call time, so while the root tag's buffer is
    // pushed this is that buffer, not the response writer.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // hasStopAfter is resolved under the root tag's nesting. Struts write filters HTML characters
    // by default, which leaves true and false unchanged.
    _jspx_th_nested_write_0.setProperty("hasStopAfter");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    // The write tag has no body, so only doEndTag matters.
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      // true tells the caller to return from _jspService at once; the handler is already back in
      // its pool.
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Emits the setMonthlyEnable call in the ready handler, but only when readOnly is not "true".
   * Returns true only on SKIP_PAGE, either from the notEqual tag or from the nested write inside
   * it.
   */
  private boolean _jspx_meth_nested_notEqual_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // Same writer rule as the hasStopAfter helper: this is the writer current when the call is
    // made.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // readOnly is compared as a string with "true". Any other value, including a missing one, lets
    // setMonthlyEnable run.
    _jspx_th_nested_notEqual_0.setProperty("readOnly");
    _jspx_th_nested_notEqual_0.setValue(java.lang.Boolean.TRUE.toString());
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    // The body is written only when readOnly differs from "true"; SKIP_BODY means the call is left
    // out entirely.
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The opening quote is written here and the closing quote after the value. For
        // monthlyOption "date" the line reads setMonthlyEnable("date");.
        out.write("\r\n\t\tsetMonthlyEnable(\"");
        // monthlyOption is written inside double quotes as the argument of setMonthlyEnable. Only
        // "date" and "occurrence" change anything. Any other value, including an empty one, leaves
        // all three monthly fields as rendered.
        if (_jspx_meth_nested_write_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_0, _jspx_page_context))
          return true;
        out.write("\");\r\n\t\t");
        // The notEqual tag does not repeat its body unless it asks to, so the call is written at
        // most once.
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag runs even when readOnly was "true" and the body was skipped, so the handler always
    // returns to the pool.
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes monthlyOption between the quotes of the setMonthlyEnable call. Returns true only on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_write_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // This helper runs inside the notEqual body, so the writer it fetches is whatever that body
    // writes to.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    // The parent is the notEqual tag, which sits under the root, so monthlyOption is still
    // resolved on the bean.
    _jspx_th_nested_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_nested_write_1.setProperty("monthlyOption");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes the page heading text for its message key. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The key is resolved against the application's message resources; the text it yields becomes
    // the page heading.
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.BackupSchedule");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the section heading text. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Heading of the details section, shown just above the hidden field and the name field.
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.backupSchedule.Details");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Posts scheduleId back with the form, so the submitted values can be matched to the schedule
   * being edited. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // scheduleId is written as a hidden input carrying the bean's current value, so it goes back
    // with every post of this form.
    _jspx_th_nested_hidden_0.setProperty("scheduleId");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Writes the label for the name field. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The key for the caption of the name field.
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.backupSchedule.Name");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * The backup-type label helpers, this one and the next seven, share one key. Each belongs to one
   * backup-type block, and only the block whose label matched calls its helper, so the text
   * appears once.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // All eight backup-type helpers use this same key, so changing the text changes every
    // backup-type heading at once.
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Label helper for the second backup-type block; its parent is that block's equal tag, matching
   * the place it is called from.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Label helper for the third block; its parent is the third equal tag.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Label helper for the fourth block; its parent is the fourth equal tag.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Label helper for the fifth block; its parent is the fifth equal tag.
   */
  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Label helper for the sixth block; its parent is the sixth equal tag.
   */
  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Label helper for the seventh block; its parent is the seventh equal tag.
   */
  private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Label helper for the eighth block; its parent is the eighth equal tag.
   */
  private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Writes the label above the schedule type select. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // This caption is written outside both typeListEnable branches, so it appears with either type
    // select.
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.backupSchedule.Type");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Emits the type select for the branch where typeListEnable is not "true". It uses the same pool
   * as the enabled select, since both carry the same attribute set. It keeps the id and onchange
   * handler the scripts depend on, and passes the literal "false" as its write privilege.
   */
  private boolean _jspx_meth_nested_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_1);
    // The same typeList and type properties as the other branch, so both selects offer the same
    // choices and bind to the same bean value.
    _jspx_th_nested_select_1.setOptionsProperty("typeList");
    _jspx_th_nested_select_1.setProperty("type");
    // This id must stay "type" to match the enabled branch; the ready handler and the validators
    // look the select up by it.
    _jspx_th_nested_select_1.setStyleId("type");
    // The same onchange as in the other branch, so changing the type updates the visible section
    // in both cases.
    _jspx_th_nested_select_1.setOnchange("changeType(this.value)");
    // This is the only field on the page that passes the literal "false" as its write privilege.
    // Every other editable field passes the schedule-settings write name. The select is emitted
    // only when typeListEnable is not "true", so the two type selects differ in this value and
    // must stay distinct from each other.
    _jspx_th_nested_select_1.setWritePrivileges("false");
    int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_1);
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_style_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_select_1);
    return false;
  }

  /**
   * Writes the heading over the weekday boxes. Each day helper that follows writes the text placed
   * right after its checkbox.
   */
  private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The heading sits inside the weekly div, so it is hidden together with the boxes.
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupWeek");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Writes the Sunday caption placed right after the sun checkbox.
   */
  private boolean _jspx_meth_bean_message_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sun");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Writes the Monday caption after the mon checkbox.
   */
  private boolean _jspx_meth_bean_message_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Mon");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Writes the Tuesday caption after the tue checkbox.
   */
  private boolean _jspx_meth_bean_message_16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Tue");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Writes the Wednesday caption after the wed checkbox.
   */
  private boolean _jspx_meth_bean_message_17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Wed");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Writes the Thursday caption after the thu checkbox.
   */
  private boolean _jspx_meth_bean_message_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Thu");
    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_18);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Writes the Friday caption after the fri checkbox.
   */
  private boolean _jspx_meth_bean_message_19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Fri");
    int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_19);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_19);
    return false;
  }

  /**
   * Writes the Saturday caption after the sat checkbox, the last item before the weekly div
   * closes.
   */
  private boolean _jspx_meth_bean_message_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sat");
    int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_20);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * Writes the heading of the monthly section. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The heading sits inside the monthly div, so changeType hides it together with the monthly
    // fields.
    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupMonth");
    int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_21);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * Writes the heading of the custom-date section. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The heading sits inside the custom div, so it is shown only for the custom type.
    _jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupCustom");
    int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_22);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * Writes the label before the hour select. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The caption for the start time row, which stays visible for every schedule type.
    _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.backupSchedule.StartBackupAt");
    int _jspx_eval_bean_message_23 = _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_23);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_23);
    return false;
  }

  /**
   * Writes the separator between the hour and minute selects, taken from a shared message key.
   * Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // Unlike the other keys on this page, this one is outside the backupSchedule prefix.
    _jspx_th_bean_message_24.setKey("GLOBAL.Label.Colon");
    int _jspx_eval_bean_message_24 = _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_24);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_24);
    return false;
  }

  /**
   * Writes the label before the stop select. It is called only when showStopItems is "true".
   */
  private boolean _jspx_meth_bean_message_25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_25.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_25.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    // The caption sits inside the showStopItems block, so it is absent whenever that block is left
    // out.
    _jspx_th_bean_message_25.setKey("jsp.obs.access.user.backupSets.backupSchedule.Stop");
    int _jspx_eval_bean_message_25 = _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_25);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_25);
    return false;
  }

  /**
   * Writes the text after the duration select. It sits inside the durationList div, so changeStop
   * hides it together with the select.
   */
  private boolean _jspx_meth_bean_message_26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_26.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    // The text placed after the duration select, inside the part changeStop hides for "until".
    _jspx_th_bean_message_26.setKey("jsp.obs.access.user.backupSets.backupSchedule.HR");
    int _jspx_eval_bean_message_26 = _jspx_th_bean_message_26.doStartTag();
    if (_jspx_th_bean_message_26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_26);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_26);
    return false;
  }

  /**
   * Writes the text after the space checkbox. It is called only when showStopItems is "true".
   */
  private boolean _jspx_meth_bean_message_27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_27.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    // The caption for the space checkbox; it sits outside the durationList div, so changeStop
    // leaves it visible.
    _jspx_th_bean_message_27.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
    int _jspx_eval_bean_message_27 = _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_27);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_27);
    return false;
  }
}
