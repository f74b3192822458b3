/*
 * Renders the HTML form for editing a backup schedule, bound through Struts nested tags to the
 * bean stored under the name EditScheduleBean. The form has fields for the schedule name, backup
 * type, frequency (daily, weekly, monthly or custom), start time and stop conditions, plus inline
 * jQuery scripts that show, hide and enable those fields and check them before submission.
 * _jspInit creates one tag-handler pool for each tag and attribute combination, _jspService writes
 * the markup in page order and hands each leaf tag to a private helper, and _jspDestroy releases
 * the pools. Each helper borrows a handler, sets its attributes, runs it and returns it to the
 * pool, then reports true if the tag asked to skip the rest of the page; every caller then returns
 * at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.schedule;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * Extends HttpJspBase, whose service method sends each request to _jspService and whose init and
 * destroy hooks call _jspInit and _jspDestroy. Implementing JspSourceDependent lets the container
 * ask getDependants which source files this page depends on.
 */
public final class editScheduleTop_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * One static factory shared by every instance. It supplies the PageContext for each request in
   * _jspService, takes it back in the finally block, and gives _jspInit the application context
   * that holds the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Static and never assigned anywhere in this class, so getDependants returns null.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * Each pool below holds reusable handlers for one tag class used with one exact set of
   * attributes. _jspInit creates it, every use pairs get with reuse, and _jspDestroy releases it.
   * A handler can come back holding values from an earlier request, so each use sets every
   * attribute it relies on before doStartTag. This pool serves only the single root tag, which
   * opens and closes the whole form.
   */
  private TagHandlerPool _jspx_tagPool_nested_root_name;

  /**
   * Serves both nested write helpers, the one for hasStopAfter and the one for monthlyOption.
   * These are the only places where bean values go straight into the inline script rather than
   * into form controls.
   */
  private TagHandlerPool _jspx_tagPool_bean_write_property_nobody;

  /**
   * Serves the two not-equal tests, one on readOnly and one on typeListEnable. Both compare
   * against the string true and both have a body.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  /**
   * Serves all twenty-six message helpers. Each helper resets the key on the handler it borrows,
   * so a handler that last printed another key prints only the key it was just given.
   */
  private TagHandlerPool _jspx_tagPool_atl_message_key;

  /**
   * Serves only the hidden scheduleId field.
   */
  private TagHandlerPool _jspx_tagPool_html_hidden_property_nobody;

  /**
   * Serves the schedule name field, which sets property, size and writePrivileges but no styleId.
   * The year field sets a styleId as well, so it draws from a different pool.
   */
  private TagHandlerPool _jspx_tagPool_html_text_writePrivileges_size_property_nobody;

  /**
   * Shared by all nine equal tests in _jspService: seven on backupTypeList, one on typeListEnable
   * and one on showStopItems. Each test is returned before the next one is taken, so they can use
   * one handler in turn.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;

  /**
   * Serves the seven iterate tags that list backup-type options. Each puts its current element
   * under the same id, backupTypeOption.
   */
  private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_parent_id;

  /**
   * Serves the seven radio helpers inside the iterate loops. They set name, property, value and
   * writePrivileges, and no onclick.
   */
  private TagHandlerPool _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody;

  /**
   * Serves the three selects that have both an onchange handler and a styleId: the two variants of
   * the type select and the stop select.
   */
  private TagHandlerPool _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody;

  /**
   * Serves all eight checkboxes: the seven weekday boxes and spaceFreeUpEnable.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody;

  /**
   * Serves the two monthly-option radios. They add an onclick that calls setMonthlyEnable and,
   * unlike the backup-type radios, set no bean name.
   */
  private TagHandlerPool _jspx_tagPool_nested_radio_onclick_writePrivileges_value_property_nobody;

  /**
   * Serves the date, occurrence, criteria, month and day selects. Each has a styleId that the
   * inline scripts look up, and none has an onchange.
   */
  private TagHandlerPool _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody;

  /**
   * Serves only the year text field, whose styleId lets validateCustom read it.
   */
  private TagHandlerPool _jspx_tagPool_html_text_writePrivileges_styleId_size_property_nobody;

  /**
   * Serves the hour, minute and duration selects, which set neither a styleId nor an onchange, so
   * no script on the page can find them by id.
   */
  private TagHandlerPool _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody;

  private ExpressionFactory _el_expressionfactory;

  private InstanceManager _jsp_instancemanager;

  /**
   * Called by the container to learn this page's source dependencies; the result is whatever the
   * static field holds.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. Every pool must exist before _jspService or a helper calls
   * get on it, or that call throws a NullPointerException. A tag with a new attribute combination
   * needs its own pool field, created here and released in _jspDestroy.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_text_writePrivileges_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_parent_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_onclick_writePrivileges_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_text_writePrivileges_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Reads the EL expression factory from the JspApplicationContext of this servlet's context.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, one call per field, in the same order as they were
   * created. The container calls this once when it takes the page out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_bean_write_property_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_atl_message_key.release();
    _jspx_tagPool_html_hidden_property_nobody.release();
    _jspx_tagPool_html_text_writePrivileges_size_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_nested_iterate_type_property_parent_id.release();
    _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.release();
    _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody.release();
    _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.release();
    _jspx_tagPool_nested_radio_onclick_writePrivileges_value_property_nobody.release();
    _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.release();
    _jspx_tagPool_html_text_writePrivileges_styleId_size_property_nobody.release();
    _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody.release();
  }

  /**
   * Handles each request. It gets a PageContext, writes the form inside the root tag's body, and
   * passes any throwable other than SkipPageException to the page context's error handling. The
   * finally block releases the page context on every exit: normal completion, an early return
   * after SKIP_PAGE, or a throw.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals are declared before the try so the catch and finally blocks can see them. out
    // is replaced each time a tag body is pushed or popped, while _jspx_out keeps the writer that
    // existed before any push; the catch block falls back to it.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context and its writer are created, so UTF-8 applies to all output
      // below.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page URL, a session is required (one is created if absent), an
      // 8192-character buffer, and autoflush on. After more than 8192 characters have been
      // written, the response may already be committed, which limits what the catch block can
      // still undo.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines written ahead of the root tag; they add only whitespace to the response.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n \r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // Page context and parent are set on every request because the handler comes from the pool
      // and may still hold an earlier request's context. The root has no parent tag.
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Every nested property below, such as name, type, sun or stop, is looked up on the bean
      // stored under this name.
      _jspx_th_nested_root_0.setName("EditScheduleBean");
      // The return code is kept because it is checked again after the body loop, to decide whether
      // a pushed body has to be popped.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY leaves out the whole form and both scripts; only the surrounding whitespace is
      // written.
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Any result other than EVAL_BODY_INCLUDE is treated as a request to buffer the body. out
        // becomes a BodyContent handed to the tag, and everything written before popBody goes into
        // that buffer rather than the response.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // Writes the body once per pass; the loop repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          // The ready handler runs after the document is parsed, so the #type and #stop elements
          // written further down exist by then. The functions it calls are declared later in the
          // same script block, which works because function declarations are hoisted. It first
          // matches section visibility to the preselected type and stop values.
          out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\tchangeType($(\"#type\").val());\r\n\t\tchangeStop($(\"#stop\").val());\r\n\t\tenableStop(");
          // hasStopAfter is written unquoted between the parentheses of enableStop, so its text
          // becomes a script expression. The text true enables #stop, false disables it, and an
          // empty value gives enableStop() with an undefined argument, which also disables it.
          if (_jspx_meth_bean_write_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write(");\r\n\t\t");
          // When readOnly is anything other than the string true, this adds a setMonthlyEnable
          // call with the bean's monthlyOption to the ready handler. When readOnly is true, the
          // monthly controls keep the disabled state they were rendered with.
          if (_jspx_meth_nested_notEqual_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // changeType toggles the .weekly, .monthly and .custom blocks. A value that matches none
          // of the four literals below changes nothing, so whatever blocks were visible stay
          // visible.
          out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeType(value) {\r\n\t\tif (value == \"");
          // Worked cases: daily hides all three blocks; weekly shows only .weekly; monthly only
          // .monthly; custom only .custom. The type select's option values must match these
          // literals exactly.
          out.print("daily");
          out.write("\") {\r\n\t\t\t$(\".weekly\").hide();\r\n\t\t\t$(\".monthly\").hide();\r\n\t\t\t$(\".custom\").hide();\r\n\t\t} else if (value == \"");
          out.print("weekly");
          out.write("\") {\r\n\t\t\t$(\".weekly\").show();\r\n\t\t\t$(\".monthly\").hide();\r\n\t\t\t$(\".custom\").hide();\r\n\t\t} else if (value == \"");
          out.print("monthly");
          out.write("\") {\r\n\t\t\t$(\".weekly\").hide();\r\n\t\t\t$(\".monthly\").show();\r\n\t\t\t$(\".custom\").hide();\r\n\t\t} else if (value == \"");
          out.print("custom");
          // changeStop hides the duration block only for the exact value until. Any other value
          // shows it, including undefined when no stop select was rendered.
          out.write("\") {\r\n\t\t\t$(\".weekly\").hide();\r\n\t\t\t$(\".monthly\").hide();\r\n\t\t\t$(\".custom\").show();\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction changeStop(value) {\r\n\t\tif (value == \"");
          out.print("until");
          // enableStop uses plain truthiness. Because hasStopAfter is inserted unquoted, the text
          // false arrives as the boolean false; a quoted string "false" would be truthy and would
          // enable #stop.
          out.write("\") {\r\n\t\t\t$(\".durationList\").hide();\r\n\t\t} else {\r\n\t\t\t$(\".durationList\").show();\r\n\t\t} \r\n\t}\r\n\t\r\n\tfunction enableStop(value) {\r\n\t\tif (value) {\r\n\t\t\t$(\"#stop\").prop(\"disabled\", false);\r\n\t\t} else {\r\n\t\t\t$(\"#stop\").prop(\"disabled\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setMonthlyEnable(value) {\r\n\t\tif (value == \"");
          out.print("date");
          // setMonthlyEnable enables only #date for the value date, and enables #occurrence
          // together with #criteria for the value occurrence. Any other value leaves all three
          // unchanged.
          out.write("\") {\r\n\t\t\t$(\"#date\").prop(\"disabled\", false);\r\n\t\t\t$(\"#occurrence\").prop(\"disabled\", true);\r\n\t\t\t$(\"#criteria\").prop(\"disabled\", true);\r\n\t\t} else if (value == \"");
          out.print("occurrence");
          // Closes the script and opens the tab-body and main-container divs. Those two divs are
          // closed only by the markup written after the stop section, so any early return leaves
          // them open.
          out.write("\") {\r\n\t\t\t$(\"#date\").prop(\"disabled\", true);\r\n\t\t\t$(\"#occurrence\").prop(\"disabled\", false);\r\n\t\t\t$(\"#criteria\").prop(\"disabled\", false);\r\n\t\t}\r\n\t}\r\n\t//-->\t\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div style=\"margin-left:5px;\">\r\n<h2>");
          // Heading text for the h2, from the BackupSchedule key.
          if (_jspx_meth_atl_message_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          // Sub-heading of the details area, inside the h3 that the following literal closes.
          if (_jspx_meth_atl_message_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          // Hidden scheduleId input, written before the visible inputs so it is submitted with
          // them.
          if (_jspx_meth_html_hidden_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          // Label for the name field, then a line break.
          if (_jspx_meth_atl_message_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Name text input. validateInput checks a field called name before anything else.
          if (_jspx_meth_html_text_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          // The parent is the root tag, so the property is resolved against EditScheduleBean.
          _jspx_th_nested_equal_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("backupTypeList");
          _jspx_th_nested_equal_0.setValue("Lotus Domino");
          // Returns SKIP_BODY when the value differs. Unlike the root and iterate tags, this
          // result is never checked for buffering, so the body's writes go straight to the current
          // out.
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // Each block that renders wraps its radios in a div with its own id.
              out.write("\r\n\t<div id=\"dominoBackupTypeList\">\r\n\t");
              if (_jspx_meth_atl_message_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_0, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_parent_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
              // id names the page attribute that holds each element in turn, property names the
              // bean collection iterated, and type records the element class. The local below is
              // still declared as Object and cast at each use.
              _jspx_th_nested_iterate_0.setId("backupTypeOption");
              _jspx_th_nested_iterate_0.setProperty("dominoBackupTypeList");
              _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
              // SKIP_BODY here means the collection has no elements, so only the label and the
              // break are written for this block.
              int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
              if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // Declared inside the if, so each of the seven blocks has its own variable of this
                // name, starting at null.
                java.lang.Object backupTypeOption = null;
                // doInitBody runs only in the buffered case, once before the first pass. Pushed
                // bodies nest, so inside a buffered root this buffer sits on top of the root's
                // buffer.
                if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_0.doInitBody();
                }
                // Read after doStartTag, because that is when the tag stores the first element
                // under backupTypeOption.
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // The radio helper reads the same attribute itself to get its value, so the
                  // radio and the printed key always come from the same element.
                  if (_jspx_meth_nested_radio_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_iterate_0, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // The key is printed as visible text after its radio, while the radio submits
                  // the element's value. The cast throws ClassCastException if an element is not a
                  // SelectOption.
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  // Four non-breaking spaces separate options, so the radios are laid out in one
                  // line.
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  // doAfterBody moves to the next element and returns EVAL_BODY_AGAIN while
                  // elements remain. The attribute is read again right after, so the next pass
                  // sees the new element. With three options the body runs three times, and the
                  // third doAfterBody ends the loop.
                  int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Restores out to the writer that was current before the push. This has to happen
                // before the block's closing div is written, or that markup would land in the
                // iterate tag's buffer.
                if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              // If the iterate tag ends the page, its handler still goes back to the pool before
              // _jspService returns; the finally block then releases the page context.
              if (_jspx_th_nested_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_0);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_0);
              // Closing markup for this block, written only after the iterate has finished.
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n");
              // The equal tag's body runs once unless doAfterBody asks for a repeat.
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // The equal handler returns to the shared pool here, so the next block can take the same
          // instance.
          if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Second type block. Every attribute, including the parent, is set again because the
          // handler may be the very instance just returned after the first block.
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("backupTypeList");
          _jspx_th_nested_equal_1.setValue("Microsoft SQL Server");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"mssqlBackupTypeList\">\r\n\t");
              if (_jspx_meth_atl_message_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_parent_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
              // Reuses the id backupTypeOption. The first loop finished before this one starts, so
              // the page attribute is simply overwritten by this loop's elements.
              _jspx_th_nested_iterate_1.setId("backupTypeOption");
              // Iterates the bean's second per-type option collection. Its radio helper binds to
              // the same backupType property as the other six blocks.
              _jspx_th_nested_iterate_1.setProperty("mssqlBackupTypeList");
              _jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
              if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_1.doInitBody();
                }
                // Same first read as in the first block. Without it the local is still null on the
                // first pass, and the getKey call below would throw.
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_nested_radio_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_iterate_1, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Option text, read from the local that is refreshed at the end of each pass.
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  // This inner evalDoAfterBody lives in the loop body, so the equal tag's later
                  // variable of the same name does not clash with it.
                  int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Skipped when the tag chose EVAL_BODY_INCLUDE, because nothing was pushed in that
                // case.
                if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              // A page skip here returns out of _jspService, so nothing after this block is
              // written, including the validation script.
              if (_jspx_th_nested_iterate_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_1);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_1);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n");
              // Ends this block's single pass unless the equal tag asks for another.
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // After this test the handler returns to the shared pool and the third block takes one
          // from it.
          if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Third type block, with the same structure as the first. Only the compared literal, the
          // div id, the label helper and the iterated collection differ, so a layout change to one
          // block usually has to be made in all seven.
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("backupTypeList");
          _jspx_th_nested_equal_2.setValue("Oracle Database Server");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"oracleBackupTypeList\">\r\n\t");
              if (_jspx_meth_atl_message_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_parent_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
              _jspx_th_nested_iterate_2.setId("backupTypeOption");
              _jspx_th_nested_iterate_2.setProperty("oracleBackupTypeList");
              _jspx_th_nested_iterate_2.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
              if (_jspx_eval_nested_iterate_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // A fresh local initialised to null, so this loop cannot see an element left over
                // from an earlier block.
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_2.doInitBody();
                }
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // The helper gets the iterate tag as parent; the label helper above got the
                  // equal tag.
                  if (_jspx_meth_nested_radio_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_iterate_2, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  // When the collection is used up, doAfterBody returns SKIP_BODY and the break
                  // leaves the loop. The attribute read just after is then never used.
                  int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Returns out to the writer of the enclosing body, which is the root's buffer when
                // the root buffered, not the response itself.
                if (_jspx_eval_nested_iterate_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (_jspx_th_nested_iterate_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_2);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_2);
              // The break and the closing div sit inside the equal body, so when this test fails
              // neither is written.
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // Third test handler returned; the fourth block reuses it.
          if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Fourth type block; its parent is the root tag, like the other six, so the blocks are
          // siblings rather than nested.
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_3.setProperty("backupTypeList");
          _jspx_th_nested_equal_3.setValue("Microsoft Exchange Server");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
          if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"msExServerBackupTypeList\">\r\n\t");
              if (_jspx_meth_atl_message_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_parent_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
              _jspx_th_nested_iterate_3.setId("backupTypeOption");
              // The fourth per-type option collection; each element has to be a SelectOption for
              // the casts below.
              _jspx_th_nested_iterate_3.setProperty("msExServerBackupTypeList");
              _jspx_th_nested_iterate_3.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
              if (_jspx_eval_nested_iterate_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_3.doInitBody();
                }
                // First element taken from page scope, where the iterate tag has just stored it.
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Radio for the current option of the fourth block; a true result means the page
                  // was skipped and _jspService must stop.
                  if (_jspx_meth_nested_radio_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_iterate_3, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Pops only what this iterate pushed, so the pushes and pops here stay balanced
                // with those of the root.
                if (_jspx_eval_nested_iterate_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (_jspx_th_nested_iterate_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_3);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_3);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // Handler back to the pool before any return, on both the skip path and the normal path.
          if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Fifth type block, comparing against its own fixed literal; the comparison is
          // case-sensitive, so a value that differs only in case renders none of the seven blocks.
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_4.setProperty("backupTypeList");
          _jspx_th_nested_equal_4.setValue("Microsoft Exchange Server (VSS)");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"msExServerVSSBackupTypeList\">\r\n\t");
              if (_jspx_meth_atl_message_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_4 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_parent_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
              // Same exposed id again; the radio helper looks it up by this exact name, so the two
              // must match.
              _jspx_th_nested_iterate_4.setId("backupTypeOption");
              _jspx_th_nested_iterate_4.setProperty("msExServerVSSBackupTypeList");
              _jspx_th_nested_iterate_4.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_4 = _jspx_th_nested_iterate_4.doStartTag();
              if (_jspx_eval_nested_iterate_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_4.doInitBody();
                }
                // The iterate has stored its first element by now; doInitBody, if run, comes
                // before this read.
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_nested_radio_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_iterate_4, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  // The next element becomes visible only through the attribute, so the local is
                  // refreshed here rather than advanced in place.
                  int evalDoAfterBody = _jspx_th_nested_iterate_4.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // When the body was included rather than buffered, out already points at the outer
                // writer and is left unchanged.
                if (_jspx_eval_nested_iterate_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (_jspx_th_nested_iterate_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_4);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_4);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // Fifth test handler returned; the sixth block takes its handler from the same pool.
          if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Sixth type block; with the seventh it completes the fixed set of values compared
          // against backupTypeList.
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_5.setProperty("backupTypeList");
          _jspx_th_nested_equal_5.setValue("ShadowProtect Bare Metal");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
          if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"shadowProtectBackupTypeList\">\r\n\t");
              if (_jspx_meth_atl_message_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_5 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_parent_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
              _jspx_th_nested_iterate_5.setId("backupTypeOption");
              _jspx_th_nested_iterate_5.setProperty("shadowProtectBackupTypeList");
              _jspx_th_nested_iterate_5.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_5 = _jspx_th_nested_iterate_5.doStartTag();
              if (_jspx_eval_nested_iterate_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // Local for this block's loop; never shared with the other blocks' locals.
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_5.doInitBody();
                }
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Radio for the sixth block's current option, bound like the others to
                  // backupType.
                  if (_jspx_meth_nested_radio_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_iterate_5, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_5.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  // One pass per element; with a single element, the first doAfterBody ends the
                  // loop.
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              // If this iterate ends the page, its handler is returned before the early return.
              if (_jspx_th_nested_iterate_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_5);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_5);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // Sixth equal handler returned to the shared pool.
          if (_jspx_th_nested_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Last of the seven type blocks; after it the form continues with the frequency select,
          // whatever the backup type.
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_6.setProperty("backupTypeList");
          _jspx_th_nested_equal_6.setValue("VMware Virtualization");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div id=\"vmwareBackupTypeList\">\r\n\t");
              if (_jspx_meth_atl_message_9((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_6 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_parent_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
              // The last iterate to use the shared id; no later code reads backupTypeOption.
              _jspx_th_nested_iterate_6.setId("backupTypeOption");
              _jspx_th_nested_iterate_6.setProperty("vmwareBackupTypeList");
              _jspx_th_nested_iterate_6.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_6 = _jspx_th_nested_iterate_6.doStartTag();
              if (_jspx_eval_nested_iterate_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                java.lang.Object backupTypeOption = null;
                if (_jspx_eval_nested_iterate_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_6.doInitBody();
                }
                backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Radio for the seventh block; the helper casts the page attribute just as the
                  // print below casts the local.
                  if (_jspx_meth_nested_radio_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_iterate_6, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.print(((com.ixdaria.atl.jsp.SelectOption) backupTypeOption).getKey());
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_6.doAfterBody();
                  backupTypeOption = (java.lang.Object) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Last pop of an iterate body; from here on only the root's body, if buffered, is
                // current.
                if (_jspx_eval_nested_iterate_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              // A skip here leaves out the frequency, start-time and stop fields and both scripts
              // that follow.
              if (_jspx_th_nested_iterate_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_6);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_parent_id.reuse(_jspx_th_nested_iterate_6);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // Seventh test handler returned; the same pool then serves the typeListEnable and
          // showStopItems tests.
          if (_jspx_th_nested_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
          out.write('\r');
          out.write('\n');
          // Label before the frequency select, written whatever the bean's state.
          if (_jspx_meth_atl_message_10((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // When typeListEnable is exactly true, the editable type select is written inside a
          // dropdown div. The not-equal test after it writes the other variant, so exactly one
          // element with id type ends up on the page for changeType, validateWeekly and
          // validateCustom to read.
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_7.setProperty("typeListEnable");
          _jspx_th_nested_equal_7.setValue("true");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
          if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t");
              if (_jspx_meth_atl_select_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write("\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
          out.write('\r');
          out.write('\n');
          // Writes the type select variant for any typeListEnable other than true.
          if (_jspx_meth_nested_notEqual_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Opens the .weekly block, which changeType shows only for weekly. It holds one checkbox
          // per weekday from Sunday to Saturday, each followed by an empty label whose for
          // attribute matches the box's styleId.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"weekly\">\r\n");
          if (_jspx_meth_atl_message_11((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n<div class=\"cbs-checkbox\">\r\n");
          // Sunday box; validateWeekly reads it by the id sun.
          if (_jspx_meth_nested_checkbox_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<label for=\"sun\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_atl_message_12((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          // Monday box. When the type is weekly, at least one of the seven boxes must be checked
          // or validateWeekly stops the submission.
          if (_jspx_meth_nested_checkbox_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<label for=\"mon\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_atl_message_13((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          if (_jspx_meth_nested_checkbox_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<label for=\"tue\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_atl_message_14((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          // Wednesday box, bound to wed; the label that follows uses the same id.
          if (_jspx_meth_nested_checkbox_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<label for=\"wed\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_atl_message_15((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          if (_jspx_meth_nested_checkbox_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<label for=\"thu\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_atl_message_16((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          if (_jspx_meth_nested_checkbox_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<label for=\"fri\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_atl_message_17((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          // Saturday box, the last of the seven ids that validateWeekly checks.
          if (_jspx_meth_nested_checkbox_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<label for=\"sat\"><!-- label if wanted --></label>\r\n</div>\r\n");
          if (_jspx_meth_atl_message_18((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Closes .weekly and opens .monthly, which offers two choices: a day-of-month select, or
          // an occurrence and criteria pair. A radio picks between them.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n</div>\r\n<div class=\"monthly\">\r\n");
          if (_jspx_meth_atl_message_19((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Radio for the date choice; clicking it calls setMonthlyEnable with its value, date.
          if (_jspx_meth_nested_radio_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("&nbsp;\r\n<div class=\"cbs-dropdown\">");
          // Select with id date. It is enabled only while the date choice is selected, once the
          // ready handler or a radio click has run setMonthlyEnable.
          if (_jspx_meth_atl_select_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</div><br>\r\n");
          // Radio for the occurrence choice, in the same monthlyOption group as the date radio.
          if (_jspx_meth_nested_radio_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("&nbsp;\r\n<div class=\"cbs-dropdown\">");
          // The occurrence and criteria selects sit next to each other and are enabled or disabled
          // together.
          if (_jspx_meth_atl_select_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</div>\r\n<div class=\"cbs-dropdown\">");
          if (_jspx_meth_atl_select_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Closes .monthly and opens .custom, shown only for custom. Its year field and month and
          // day selects carry the ids that validateCustom reads.
          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n</div>\r\n<div class=\"custom\">\r\n");
          if (_jspx_meth_atl_message_20((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n<div class=\"cbs-dropdown\">");
          if (_jspx_meth_html_text_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</div>\r\n<div class=\"cbs-dropdown\">");
          if (_jspx_meth_atl_select_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</div>\r\n<div class=\"cbs-dropdown\">");
          if (_jspx_meth_atl_select_9((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n</div>\r\n");
          // Start-time row, outside every frequency block, so it shows for all four types: hour
          // select, a colon label, then the minute select.
          if (_jspx_meth_atl_message_21((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n<div class=\"cbs-dropdown\">");
          if (_jspx_meth_atl_select_10((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          if (_jspx_meth_atl_message_22((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-dropdown\">");
          if (_jspx_meth_atl_select_11((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_8.setProperty("showStopItems");
          _jspx_th_nested_equal_8.setValue("true");
          int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
          if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_atl_message_23((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_8, _jspx_page_context))
                return;
              // Table row: the stop select in the first cell. The second cell holds the
              // .durationList block with the duration select and its HR label, which changeStop
              // hides for until.
              out.write("<br>\r\n\t<table>\r\n\t\t<tr>\r\n\t\t\t<td>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
              if (_jspx_meth_atl_select_12((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_8, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t\t<td>\r\n\t\t\t\t<div class=\"durationList\">\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
              if (_jspx_meth_atl_select_13((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_8, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t");
              if (_jspx_meth_atl_message_24((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_8, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              // spaceFreeUpEnable checkbox, followed by the RunRetentionPolicy text.
              if (_jspx_meth_nested_checkbox_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_8, _jspx_page_context))
                return;
              out.write("\r\n\t<label for=\"spaceFreeUpEnable\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              if (_jspx_meth_atl_message_25((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_8, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
            return;
          }
          // Last equal handler returned; only the closing markup and the validation script remain.
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
          out.write('\r');
          out.write('\n');
          // Closes the main-container and tab-body divs opened before the headings, then writes
          // the validation script. validateInput runs three checks in order and stops at the first
          // failure: the name field through validateField with EMPTY_NAME, then the weekdays, then
          // the custom start date.
          out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateInput()  {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateWeekly()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateCustom()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateWeekly() {\r\n\tvar type = $(\"#type\").val();\r\n\tif (type != \"");
          out.print("weekly");
          // validateWeekly returns true at once unless the type select holds weekly. Otherwise it
          // reads the seven boxes by id and shows an alert if none is checked; with all seven
          // unchecked, every variable is false and the alert appears.
          out.write("\") {\r\n\t\treturn true;\r\n\t}\r\n\tvar sun = $(\"#sun\").is(\":checked\");\r\n\tvar mon = $(\"#mon\").is(\":checked\");\r\n\tvar tue = $(\"#tue\").is(\":checked\");\r\n\tvar wed = $(\"#wed\").is(\":checked\");\r\n\tvar thu = $(\"#thu\").is(\":checked\");\r\n\tvar fri = $(\"#fri\").is(\":checked\");\r\n\tvar sat = $(\"#sat\").is(\":checked\");\r\n\tif (!sun && !mon && !tue && !wed && !thu && !fri && !sat) {\r\n\t\talert(\"Please select at least one backup day\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateCustom() {\r\n\tvar type = $(\"#type\").val();\r\n\tif (type != \"");
          out.print("custom");
          // validateCustom parses year, month and day in base 10 and builds a Date, which rolls
          // invalid days over. Month 4 with day 31 becomes day 1 of month 5, so getMonth()+1 gives
          // 5, not 4, and the alert appears. A non-numeric year gives NaN, which fails every
          // comparison. Any date before today's midnight is rejected; today itself passes, because
          // currentDate is set to 00:00.
          out.write("\") {\r\n\t\treturn true;\r\n\t}\r\n\tvar year = $(\"#year\").val();\r\n\tvar month = $(\"#month\").val();\r\n\tvar day = $(\"#day\").val();\r\n\tvar y = parseInt(year, 10);\r\n\tvar m = parseInt(month, 10);\r\n\tvar d = parseInt(day, 10);\t\r\n\tvar date = new Date(y, m-1, d);\r\n\tvar currentDate = new Date();\r\n\tcurrentDate.setHours(0,0,0,0);\r\n\tif (date.getFullYear() == y && date.getMonth() + 1 == m && date.getDate() == d && date >= currentDate) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(\"Invalid Start Time\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\t\r\n</script>\r\n");
          // Returning EVAL_BODY_AGAIN would write the whole form and both scripts a second time.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Ends the root's buffering; out goes back to the page writer.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // A skip at the root's end returns before the trailing whitespace is written; the handler is
      // still returned first.
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // Trailing whitespace after the root tag.
      out.write("\r\n\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException asks to stop the page quietly, so it passes without an error response;
      // any other throwable goes through the steps below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Resets out to the top-level writer, because a pushed BodyContent may still be current
        // when the throwable came from inside a tag body.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the partial page cannot be withdrawn, so the buffer
            // is flushed. Before a commit, the buffered output is discarded so the error output is
            // not mixed with half a form. An IOException here is ignored so that the first
            // throwable is still reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context's error handling takes the throwable; without a page context it is
        // wrapped in a ServletException and rethrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, and hands the page
      // context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the bean's hasStopAfter value into the ready handler's enableStop call. The tag has no
   * body, so doStartTag's result is ignored and only doEndTag is checked. Returns true only when
   * doEndTag asked to skip the rest of the page, after the handler is back in the pool;
   * _jspService then returns at once.
   */
  private boolean _jspx_meth_bean_write_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_bean_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_bean_write_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_write_0.setProperty("hasStopAfter");
    _jspx_th_bean_write_0.doStartTag();
    if (_jspx_th_bean_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_bean_write_0);
      return true;
    }
    _jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_bean_write_0);
    return false;
  }

  /**
   * Adds the monthly-option call to the ready handler unless readOnly equals true. The comparison
   * is case-sensitive string equality, so a readOnly of TRUE or false still lets the body render.
   * out is taken from the page context at call time because the root may have pushed a
   * BodyContent; writing there keeps this script text in order with the rest of the body.
   */
  private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_notEqual_0.setProperty("readOnly");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\tsetMonthlyEnable(\"");
        // A page skip from the nested write goes straight back to the caller, before this tag's
        // doEndTag runs.
        if (_jspx_meth_bean_write_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_0, _jspx_page_context))
          return true;
        out.write("\");\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes monthlyOption between the quotes of setMonthlyEnable. Only date and occurrence change
   * the monthly controls; any other text leaves them as rendered. The parent is the not-equal tag,
   * but the property still resolves against the root bean, because logic tags add no nesting
   * level.
   */
  private boolean _jspx_meth_bean_write_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_bean_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_bean_write_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_write_1.setProperty("monthlyOption");
    _jspx_th_bean_write_1.doStartTag();
    if (_jspx_th_bean_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_bean_write_1);
      return true;
    }
    _jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_bean_write_1);
    return false;
  }

  /**
   * Prints the resource message for the BackupSchedule key inside the h2. Like every message
   * helper, it sets only the key, so the default message resources and the user's locale choose
   * the text. Returns true only if doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_atl_message_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_0.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_0.setKey("jsp.obs.access.user.backupSets.BackupSchedule");
    _jspx_th_atl_message_0.doStartTag();
    if (_jspx_th_atl_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_0);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_0);
    return false;
  }

  /**
   * Reuses a pooled message handler with the Details key, for the h3 above the form fields.
   */
  private boolean _jspx_meth_atl_message_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_1.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_1.setKey("jsp.obs.access.user.backupSets.backupSchedule.Details");
    _jspx_th_atl_message_1.doStartTag();
    if (_jspx_th_atl_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_1);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_1);
    return false;
  }

  /**
   * Writes a hidden input holding the bean's scheduleId so it is submitted with the visible
   * fields. No styleId or writePrivileges is set, so the scripts cannot find it by id.
   */
  private boolean _jspx_meth_html_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_html_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_html_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_html_hidden_0.setProperty("scheduleId");
    _jspx_th_html_hidden_0.doStartTag();
    if (_jspx_th_html_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_hidden_property_nobody.reuse(_jspx_th_html_hidden_0);
      return true;
    }
    _jspx_tagPool_html_hidden_property_nobody.reuse(_jspx_th_html_hidden_0);
    return false;
  }

  /**
   * Label text for the name input, written just before a line break and the field.
   */
  private boolean _jspx_meth_atl_message_2(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_2.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_2.setKey("jsp.obs.access.user.backupSets.backupSchedule.Name");
    _jspx_th_atl_message_2.doStartTag();
    if (_jspx_th_atl_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_2);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_2);
    return false;
  }

  /**
   * Renders the name input, 50 characters wide. writePrivileges gets the write name of the
   * BackupScheduleSettings privilege, the same value given to every editable control on the page
   * except one type-select variant. What the tag does with that value is decided inside TextTag.
   */
  private boolean _jspx_meth_html_text_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    TextTag _jspx_th_html_text_0 = (TextTag) _jspx_tagPool_html_text_writePrivileges_size_property_nobody.get(TextTag.class);
    _jspx_th_html_text_0.setPageContext(_jspx_page_context);
    _jspx_th_html_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_html_text_0.setProperty("name");
    _jspx_th_html_text_0.setSize("50");
    _jspx_th_html_text_0.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_writePrivileges_size_property_nobody.reuse(_jspx_th_html_text_0);
      return true;
    }
    _jspx_tagPool_html_text_writePrivileges_size_property_nobody.reuse(_jspx_th_html_text_0);
    return false;
  }

  /**
   * BackupType label for the first type block. The equal tag is passed as parent, which affects
   * nesting but not the key lookup.
   */
  private boolean _jspx_meth_atl_message_3(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_3.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_3.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    _jspx_th_atl_message_3.doStartTag();
    if (_jspx_th_atl_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_3);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_3);
    return false;
  }

  /**
   * Radio for one option in the first type block, bound to backupType. Its value comes from the
   * page attribute backupTypeOption. findAttribute searches page scope first, where the enclosing
   * iterate stores the current element, so an attribute of the same name in request or session
   * scope is hidden.
   */
  private boolean _jspx_meth_nested_radio_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    RadioTag _jspx_th_nested_radio_0 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    // The bean name is set explicitly here, while the two monthly radios rely on nesting alone.
    _jspx_th_nested_radio_0.setName("EditScheduleBean");
    _jspx_th_nested_radio_0.setProperty("backupType");
    _jspx_th_nested_radio_0.setValue(((com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption")).getValue());
    _jspx_th_nested_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_radio_0.doStartTag();
    if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_0);
      return true;
    }
    _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_0);
    return false;
  }

  /**
   * Radio for the second block. It differs from the first only in its parent, so every group
   * writes to the same backupType property; since at most one block renders, the form holds one
   * backupType group.
   */
  private boolean _jspx_meth_nested_radio_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    RadioTag _jspx_th_nested_radio_1 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_radio_1.setName("EditScheduleBean");
    _jspx_th_nested_radio_1.setProperty("backupType");
    _jspx_th_nested_radio_1.setValue(((com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption")).getValue());
    _jspx_th_nested_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_radio_1.doStartTag();
    if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_1);
      return true;
    }
    _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_1);
    return false;
  }

  /**
   * Same BackupType key as the first block's label, printed in the second block.
   */
  private boolean _jspx_meth_atl_message_4(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_4.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_4.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    _jspx_th_atl_message_4.doStartTag();
    if (_jspx_th_atl_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_4);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_4);
    return false;
  }

  /**
   * Radio for the third block. The cast of backupTypeOption to SelectOption throws
   * ClassCastException if the iterated collection holds anything else.
   */
  private boolean _jspx_meth_nested_radio_2(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    RadioTag _jspx_th_nested_radio_2 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_radio_2.setName("EditScheduleBean");
    _jspx_th_nested_radio_2.setProperty("backupType");
    _jspx_th_nested_radio_2.setValue(((com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption")).getValue());
    _jspx_th_nested_radio_2.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_radio_2.doStartTag();
    if (_jspx_th_nested_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_2);
      return true;
    }
    _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_2);
    return false;
  }

  /**
   * BackupType label for the third block. All seven blocks share this key, so renaming it means
   * changing seven helpers.
   */
  private boolean _jspx_meth_atl_message_5(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_5.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_5.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    _jspx_th_atl_message_5.doStartTag();
    if (_jspx_th_atl_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_5);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_5);
    return false;
  }

  /**
   * Radio for the fourth block. Its value comes from getValue of the current SelectOption, while
   * the printed text comes from getKey, so the visible text and the submitted value can differ.
   */
  private boolean _jspx_meth_nested_radio_3(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    RadioTag _jspx_th_nested_radio_3 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_radio_3.setName("EditScheduleBean");
    _jspx_th_nested_radio_3.setProperty("backupType");
    _jspx_th_nested_radio_3.setValue(((com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption")).getValue());
    _jspx_th_nested_radio_3.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_radio_3.doStartTag();
    if (_jspx_th_nested_radio_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_3);
      return true;
    }
    _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_3);
    return false;
  }

  /**
   * Label for the fourth block; its handler goes back to the pool before the block's iterate
   * handler is taken from a different pool.
   */
  private boolean _jspx_meth_atl_message_6(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_6.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_6.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    _jspx_th_atl_message_6.doStartTag();
    if (_jspx_th_atl_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_6);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_6);
    return false;
  }

  /**
   * Radio for the fifth block. It must be called while the iterate body is active; outside the
   * loop, findAttribute can return null and the getValue call would throw.
   */
  private boolean _jspx_meth_nested_radio_4(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    RadioTag _jspx_th_nested_radio_4 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_radio_4.setName("EditScheduleBean");
    _jspx_th_nested_radio_4.setProperty("backupType");
    _jspx_th_nested_radio_4.setValue(((com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption")).getValue());
    _jspx_th_nested_radio_4.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_radio_4.doStartTag();
    if (_jspx_th_nested_radio_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_4);
      return true;
    }
    _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_4);
    return false;
  }

  /**
   * Label for the fifth block; the equal tag passed as parent is the one that decided the block
   * renders.
   */
  private boolean _jspx_meth_atl_message_7(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_7.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_7.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    _jspx_th_atl_message_7.doStartTag();
    if (_jspx_th_atl_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_7);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_7);
    return false;
  }

  /**
   * Radio for the sixth block; writePrivileges is the same BackupScheduleSettings write name used
   * by the other type radios.
   */
  private boolean _jspx_meth_nested_radio_5(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    RadioTag _jspx_th_nested_radio_5 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_radio_5.setName("EditScheduleBean");
    _jspx_th_nested_radio_5.setProperty("backupType");
    _jspx_th_nested_radio_5.setValue(((com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption")).getValue());
    _jspx_th_nested_radio_5.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_radio_5.doStartTag();
    if (_jspx_th_nested_radio_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_5);
      return true;
    }
    _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_5);
    return false;
  }

  /**
   * Label for the sixth block, written before its option loop begins.
   */
  private boolean _jspx_meth_atl_message_8(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_8.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_8.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    _jspx_th_atl_message_8.doStartTag();
    if (_jspx_th_atl_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_8);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_8);
    return false;
  }

  /**
   * Radio for the seventh block, the last use of the shared backupTypeOption attribute.
   */
  private boolean _jspx_meth_nested_radio_6(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    RadioTag _jspx_th_nested_radio_6 = (RadioTag) _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_radio_6.setName("EditScheduleBean");
    _jspx_th_nested_radio_6.setProperty("backupType");
    _jspx_th_nested_radio_6.setValue(((com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption")).getValue());
    _jspx_th_nested_radio_6.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_radio_6.doStartTag();
    if (_jspx_th_nested_radio_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_6);
      return true;
    }
    _jspx_tagPool_nested_radio_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_6);
    return false;
  }

  /**
   * Label for the seventh block, the last of the seven identical BackupType labels.
   */
  private boolean _jspx_meth_atl_message_9(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_9.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_9.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupType");
    _jspx_th_atl_message_9.doStartTag();
    if (_jspx_th_atl_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_9);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_9);
    return false;
  }

  /**
   * Radio for the date choice in the monthly block, bound to monthlyOption with the value date.
   * Clicking it passes date to setMonthlyEnable, which enables #date and disables #occurrence and
   * #criteria. No bean name is set, so the property resolves through the root tag's nesting.
   */
  private boolean _jspx_meth_nested_radio_7(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    RadioTag _jspx_th_nested_radio_7 = (RadioTag) _jspx_tagPool_nested_radio_onclick_writePrivileges_value_property_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_radio_7.setProperty("monthlyOption");
    _jspx_th_nested_radio_7.setValue("date");
    _jspx_th_nested_radio_7.setOnclick("setMonthlyEnable(this.value)");
    _jspx_th_nested_radio_7.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_radio_7.doStartTag();
    if (_jspx_th_nested_radio_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_onclick_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_7);
      return true;
    }
    _jspx_tagPool_nested_radio_onclick_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_7);
    return false;
  }

  /**
   * Select bound to date, with options from dateList. The styleId date gives it the id that
   * setMonthlyEnable toggles.
   */
  private boolean _jspx_meth_atl_select_4(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_4 = (SelectTag) _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_4.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_4.setOptionsProperty("dateList");
    _jspx_th_atl_select_4.setProperty("date");
    _jspx_th_atl_select_4.setStyleId("date");
    _jspx_th_atl_select_4.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_atl_select_4.doStartTag();
    if (_jspx_th_atl_select_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_4);
      return true;
    }
    _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_4);
    return false;
  }

  /**
   * Radio for the occurrence choice. Clicking it passes occurrence to setMonthlyEnable, which
   * enables #occurrence and #criteria and disables #date.
   */
  private boolean _jspx_meth_nested_radio_8(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    RadioTag _jspx_th_nested_radio_8 = (RadioTag) _jspx_tagPool_nested_radio_onclick_writePrivileges_value_property_nobody.get(RadioTag.class);
    _jspx_th_nested_radio_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_radio_8.setProperty("monthlyOption");
    _jspx_th_nested_radio_8.setValue("occurrence");
    _jspx_th_nested_radio_8.setOnclick("setMonthlyEnable(this.value)");
    _jspx_th_nested_radio_8.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_radio_8.doStartTag();
    if (_jspx_th_nested_radio_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_onclick_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_8);
      return true;
    }
    _jspx_tagPool_nested_radio_onclick_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_radio_8);
    return false;
  }

  /**
   * Select bound to occurrence, with options from occurrenceList. Its id, occurrence, is one of
   * the two that setMonthlyEnable enables together.
   */
  private boolean _jspx_meth_atl_select_5(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_5 = (SelectTag) _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_5.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_5.setOptionsProperty("occurrenceList");
    _jspx_th_atl_select_5.setProperty("occurrence");
    _jspx_th_atl_select_5.setStyleId("occurrence");
    _jspx_th_atl_select_5.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_atl_select_5.doStartTag();
    if (_jspx_th_atl_select_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_5);
      return true;
    }
    _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_5);
    return false;
  }

  /**
   * Select bound to criteria, with options from criteriaList, enabled and disabled together with
   * the occurrence select.
   */
  private boolean _jspx_meth_atl_select_6(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_6 = (SelectTag) _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_6.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_6.setOptionsProperty("criteriaList");
    _jspx_th_atl_select_6.setProperty("criteria");
    _jspx_th_atl_select_6.setStyleId("criteria");
    _jspx_th_atl_select_6.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_atl_select_6.doStartTag();
    if (_jspx_th_atl_select_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_6);
      return true;
    }
    _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_6);
    return false;
  }

  /**
   * Label written before the frequency select, from the Type key.
   */
  private boolean _jspx_meth_atl_message_10(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_10.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_10.setKey("jsp.obs.access.user.backupSets.backupSchedule.Type");
    _jspx_th_atl_message_10.doStartTag();
    if (_jspx_th_atl_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_10);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_10);
    return false;
  }

  /**
   * Editable frequency select, bound to type with options from typeList. Its id, type, is read by
   * the ready handler and both validators, and onchange calls changeType so the sections follow
   * the selection at once.
   */
  private boolean _jspx_meth_atl_select_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_0 = (SelectTag) _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_0.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_0.setOptionsProperty("typeList");
    _jspx_th_atl_select_0.setProperty("type");
    _jspx_th_atl_select_0.setStyleId("type");
    _jspx_th_atl_select_0.setOnchange("changeType(this.value)");
    _jspx_th_atl_select_0.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_atl_select_0.doStartTag();
    if (_jspx_th_atl_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_0);
      return true;
    }
    _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_0);
    return false;
  }

  /**
   * Writes the second type-select variant when typeListEnable is not the string true. It is
   * exactly the complement of the equal test in _jspService, so the page always ends up with one
   * of the two variants.
   */
  private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_notEqual_1.setProperty("typeListEnable");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t");
        if (_jspx_meth_atl_select_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_1, _jspx_page_context))
          return true;
        out.write("\r\n\t</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Second type-select variant, with the same options, id and onchange as the editable one, so the
   * scripts treat both alike.
   */
  private boolean _jspx_meth_atl_select_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_1 = (SelectTag) _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_1.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_1.setOptionsProperty("typeList");
    _jspx_th_atl_select_1.setProperty("type");
    _jspx_th_atl_select_1.setStyleId("type");
    _jspx_th_atl_select_1.setOnchange("changeType(this.value)");
    // Passes the literal false instead of a privilege write name; this is the only difference from
    // the editable variant.
    _jspx_th_atl_select_1.setWritePrivileges("false");
    _jspx_th_atl_select_1.doStartTag();
    if (_jspx_th_atl_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_1);
      return true;
    }
    _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_1);
    return false;
  }

  /**
   * Heading above the weekday checkboxes, from the BackupWeek key.
   */
  private boolean _jspx_meth_atl_message_11(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_11.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_11.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupWeek");
    _jspx_th_atl_message_11.doStartTag();
    if (_jspx_th_atl_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_11);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_11);
    return false;
  }

  /**
   * Sunday box, bound to sun with the value true, so a checked box submits true for sun. The
   * styleId sun is the id used by both the empty label and validateWeekly.
   */
  private boolean _jspx_meth_nested_checkbox_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.get(CheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_checkbox_0.setProperty("sun");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("sun");
    _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Sunday's text, printed after its checkbox wrapper.
   */
  private boolean _jspx_meth_atl_message_12(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_12.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_12.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sun");
    _jspx_th_atl_message_12.doStartTag();
    if (_jspx_th_atl_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_12);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_12);
    return false;
  }

  /**
   * Monday box, bound to mon with the value true; its id mon matches the label and the validator.
   */
  private boolean _jspx_meth_nested_checkbox_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    CheckboxTag _jspx_th_nested_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.get(CheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_checkbox_1.setProperty("mon");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setStyleId("mon");
    _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_1);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  /**
   * Monday's text after its box.
   */
  private boolean _jspx_meth_atl_message_13(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_13.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_13.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Mon");
    _jspx_th_atl_message_13.doStartTag();
    if (_jspx_th_atl_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_13);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_13);
    return false;
  }

  /**
   * Tuesday box, bound to tue; the property name and styleId are the same string, as for every
   * weekday box.
   */
  private boolean _jspx_meth_nested_checkbox_2(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    CheckboxTag _jspx_th_nested_checkbox_2 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.get(CheckboxTag.class);
    _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_checkbox_2.setProperty("tue");
    _jspx_th_nested_checkbox_2.setValue("true");
    _jspx_th_nested_checkbox_2.setStyleId("tue");
    _jspx_th_nested_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_checkbox_2.doStartTag();
    if (_jspx_th_nested_checkbox_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_2);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_2);
    return false;
  }

  /**
   * Tuesday's text after its box.
   */
  private boolean _jspx_meth_atl_message_14(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_14.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_14.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Tue");
    _jspx_th_atl_message_14.doStartTag();
    if (_jspx_th_atl_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_14);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_14);
    return false;
  }

  /**
   * Wednesday box, bound to wed, id wed.
   */
  private boolean _jspx_meth_nested_checkbox_3(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    CheckboxTag _jspx_th_nested_checkbox_3 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.get(CheckboxTag.class);
    _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_checkbox_3.setProperty("wed");
    _jspx_th_nested_checkbox_3.setValue("true");
    _jspx_th_nested_checkbox_3.setStyleId("wed");
    _jspx_th_nested_checkbox_3.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_checkbox_3.doStartTag();
    if (_jspx_th_nested_checkbox_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_3);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_3);
    return false;
  }

  /**
   * Wednesday's text after its box.
   */
  private boolean _jspx_meth_atl_message_15(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_15.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_15.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Wed");
    _jspx_th_atl_message_15.doStartTag();
    if (_jspx_th_atl_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_15);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_15);
    return false;
  }

  /**
   * Thursday box, bound to thu, id thu.
   */
  private boolean _jspx_meth_nested_checkbox_4(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    CheckboxTag _jspx_th_nested_checkbox_4 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.get(CheckboxTag.class);
    _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_checkbox_4.setProperty("thu");
    _jspx_th_nested_checkbox_4.setValue("true");
    _jspx_th_nested_checkbox_4.setStyleId("thu");
    _jspx_th_nested_checkbox_4.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_checkbox_4.doStartTag();
    if (_jspx_th_nested_checkbox_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_4);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_4);
    return false;
  }

  /**
   * Thursday's text after its box.
   */
  private boolean _jspx_meth_atl_message_16(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_16.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_16.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Thu");
    _jspx_th_atl_message_16.doStartTag();
    if (_jspx_th_atl_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_16);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_16);
    return false;
  }

  /**
   * Friday box, bound to fri, id fri.
   */
  private boolean _jspx_meth_nested_checkbox_5(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    CheckboxTag _jspx_th_nested_checkbox_5 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.get(CheckboxTag.class);
    _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_checkbox_5.setProperty("fri");
    _jspx_th_nested_checkbox_5.setValue("true");
    _jspx_th_nested_checkbox_5.setStyleId("fri");
    _jspx_th_nested_checkbox_5.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_checkbox_5.doStartTag();
    if (_jspx_th_nested_checkbox_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_5);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_5);
    return false;
  }

  /**
   * Friday's text after its box.
   */
  private boolean _jspx_meth_atl_message_17(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_17.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_17.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Fri");
    _jspx_th_atl_message_17.doStartTag();
    if (_jspx_th_atl_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_17);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_17);
    return false;
  }

  /**
   * Saturday box, bound to sat, id sat; the last of the seven that validateWeekly checks.
   */
  private boolean _jspx_meth_nested_checkbox_6(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    CheckboxTag _jspx_th_nested_checkbox_6 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.get(CheckboxTag.class);
    _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_checkbox_6.setProperty("sat");
    _jspx_th_nested_checkbox_6.setValue("true");
    _jspx_th_nested_checkbox_6.setStyleId("sat");
    _jspx_th_nested_checkbox_6.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_checkbox_6.doStartTag();
    if (_jspx_th_nested_checkbox_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_6);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_6);
    return false;
  }

  /**
   * Saturday's text, followed by the markup that closes the .weekly block.
   */
  private boolean _jspx_meth_atl_message_18(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_18.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_18.setKey("jsp.obs.access.user.backupSets.backupSchedule.backupWeek.Sat");
    _jspx_th_atl_message_18.doStartTag();
    if (_jspx_th_atl_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_18);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_18);
    return false;
  }

  /**
   * Heading of the .monthly block, from the BackupMonth key.
   */
  private boolean _jspx_meth_atl_message_19(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_19.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_19.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupMonth");
    _jspx_th_atl_message_19.doStartTag();
    if (_jspx_th_atl_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_19);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_19);
    return false;
  }

  /**
   * Heading of the .custom block, from the BackupCustom key.
   */
  private boolean _jspx_meth_atl_message_20(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_20.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_20.setKey("jsp.obs.access.user.backupSets.backupSchedule.BackupCustom");
    _jspx_th_atl_message_20.doStartTag();
    if (_jspx_th_atl_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_20);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_20);
    return false;
  }

  /**
   * Free-text year field, 5 characters wide, with id year. validateCustom parses it in base 10 and
   * rejects anything that does not yield a real date from today onward.
   */
  private boolean _jspx_meth_html_text_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    TextTag _jspx_th_html_text_1 = (TextTag) _jspx_tagPool_html_text_writePrivileges_styleId_size_property_nobody.get(TextTag.class);
    _jspx_th_html_text_1.setPageContext(_jspx_page_context);
    _jspx_th_html_text_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_html_text_1.setProperty("year");
    _jspx_th_html_text_1.setSize("5");
    _jspx_th_html_text_1.setStyleId("year");
    _jspx_th_html_text_1.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_html_text_1.doStartTag();
    if (_jspx_th_html_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_writePrivileges_styleId_size_property_nobody.reuse(_jspx_th_html_text_1);
      return true;
    }
    _jspx_tagPool_html_text_writePrivileges_styleId_size_property_nobody.reuse(_jspx_th_html_text_1);
    return false;
  }

  /**
   * Select bound to month, with options from monthList and id month. validateCustom subtracts 1
   * from its value when building the Date.
   */
  private boolean _jspx_meth_atl_select_8(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_8 = (SelectTag) _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_8.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_8.setOptionsProperty("monthList");
    _jspx_th_atl_select_8.setProperty("month");
    _jspx_th_atl_select_8.setStyleId("month");
    _jspx_th_atl_select_8.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_atl_select_8.doStartTag();
    if (_jspx_th_atl_select_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_8);
      return true;
    }
    _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_8);
    return false;
  }

  /**
   * Select bound to day, with options from dayList and id day. A day that does not exist in the
   * chosen month is caught by the round-trip check in validateCustom.
   */
  private boolean _jspx_meth_atl_select_9(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_9 = (SelectTag) _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_9.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_9.setOptionsProperty("dayList");
    _jspx_th_atl_select_9.setProperty("day");
    _jspx_th_atl_select_9.setStyleId("day");
    _jspx_th_atl_select_9.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_atl_select_9.doStartTag();
    if (_jspx_th_atl_select_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_9);
      return true;
    }
    _jspx_tagPool_atl_select_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_9);
    return false;
  }

  /**
   * Label for the start-time row, from the StartBackupAt key.
   */
  private boolean _jspx_meth_atl_message_21(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_21.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_21.setKey("jsp.obs.access.user.backupSets.backupSchedule.StartBackupAt");
    _jspx_th_atl_message_21.doStartTag();
    if (_jspx_th_atl_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_21);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_21);
    return false;
  }

  /**
   * Hour select bound to hour, with options from hourList. It has no styleId, and no script on the
   * page reads it.
   */
  private boolean _jspx_meth_atl_select_10(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_10 = (SelectTag) _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_10.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_10.setOptionsProperty("hourList");
    _jspx_th_atl_select_10.setProperty("hour");
    _jspx_th_atl_select_10.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_atl_select_10.doStartTag();
    if (_jspx_th_atl_select_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_10);
      return true;
    }
    _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_10);
    return false;
  }

  /**
   * Separator printed between the hour and minute selects, from the GLOBAL.Label.Colon key rather
   * than a page-specific key.
   */
  private boolean _jspx_meth_atl_message_22(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_22.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_22.setKey("GLOBAL.Label.Colon");
    _jspx_th_atl_message_22.doStartTag();
    if (_jspx_th_atl_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_22);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_22);
    return false;
  }

  /**
   * Minute select bound to minute, with options from minuteList; like the hour select, it has no
   * id.
   */
  private boolean _jspx_meth_atl_select_11(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_11 = (SelectTag) _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_11.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_11.setOptionsProperty("minuteList");
    _jspx_th_atl_select_11.setProperty("minute");
    _jspx_th_atl_select_11.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_atl_select_11.doStartTag();
    if (_jspx_th_atl_select_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_11);
      return true;
    }
    _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_11);
    return false;
  }

  /**
   * Label for the stop section, from the Stop key.
   */
  private boolean _jspx_meth_atl_message_23(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_23.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_23.setKey("jsp.obs.access.user.backupSets.backupSchedule.Stop");
    _jspx_th_atl_message_23.doStartTag();
    if (_jspx_th_atl_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_23);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_23);
    return false;
  }

  /**
   * Select bound to stop, with options from stopList. Its id, stop, is read by the ready handler
   * and by enableStop, and onchange calls changeStop, which hides the duration block for until.
   */
  private boolean _jspx_meth_atl_select_12(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_12 = (SelectTag) _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_12.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_12.setOptionsProperty("stopList");
    _jspx_th_atl_select_12.setProperty("stop");
    _jspx_th_atl_select_12.setStyleId("stop");
    _jspx_th_atl_select_12.setOnchange("changeStop(this.value)");
    _jspx_th_atl_select_12.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_atl_select_12.doStartTag();
    if (_jspx_th_atl_select_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_12);
      return true;
    }
    _jspx_tagPool_atl_select_onchange_styleId_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_12);
    return false;
  }

  /**
   * Duration select bound to duration, with options from durationList. It sits inside
   * .durationList, so it is hidden along with that block.
   */
  private boolean _jspx_meth_atl_select_13(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_atl_select_13 = (SelectTag) _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody.get(SelectTag.class);
    _jspx_th_atl_select_13.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_select_13.setOptionsProperty("durationList");
    _jspx_th_atl_select_13.setProperty("duration");
    _jspx_th_atl_select_13.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_atl_select_13.doStartTag();
    if (_jspx_th_atl_select_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_13);
      return true;
    }
    _jspx_tagPool_atl_select_optionsProperty_writePrivileges_property_nobody.reuse(_jspx_th_atl_select_13);
    return false;
  }

  /**
   * HR label after the duration select, inside .durationList, so it hides and shows together with
   * the select.
   */
  private boolean _jspx_meth_atl_message_24(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_24.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_24.setKey("jsp.obs.access.user.backupSets.backupSchedule.HR");
    _jspx_th_atl_message_24.doStartTag();
    if (_jspx_th_atl_message_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_24);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_24);
    return false;
  }

  /**
   * Checkbox bound to spaceFreeUpEnable with the value true. Its id matches the empty label
   * written after it.
   */
  private boolean _jspx_meth_nested_checkbox_7(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    CheckboxTag _jspx_th_nested_checkbox_7 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.get(CheckboxTag.class);
    _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_checkbox_7.setProperty("spaceFreeUpEnable");
    _jspx_th_nested_checkbox_7.setValue("true");
    _jspx_th_nested_checkbox_7.setStyleId("spaceFreeUpEnable");
    _jspx_th_nested_checkbox_7.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    _jspx_th_nested_checkbox_7.doStartTag();
    if (_jspx_th_nested_checkbox_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_7);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_writePrivileges_value_property_nobody.reuse(_jspx_th_nested_checkbox_7);
    return false;
  }

  /**
   * Text printed after the spaceFreeUpEnable box, from the RunRetentionPolicy key; it is the last
   * helper the stop section calls.
   */
  private boolean _jspx_meth_atl_message_25(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_atl_message_25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_atl_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_atl_message_25.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_atl_message_25.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
    _jspx_th_atl_message_25.doStartTag();
    if (_jspx_th_atl_message_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_25);
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_25);
    return false;
  }
}
