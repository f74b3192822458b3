package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.retentionPolicy;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The servlet the container drives through HttpJspBase: _jspInit runs once before any request,
 * _jspService runs for each request, and _jspDestroy runs when the instance is taken out of
 * service. No request-specific state is kept in fields. Everything that belongs to one request
 * lives in locals and the PageContext. The tag pools are instance fields and are shared by all
 * requests this instance serves.
 */
public final class editRetentionPolicyTop_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * The default JspFactory. It supplies and releases the PageContext of each request, and in
   * _jspInit it supplies the application's expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Static map from the paths of two pages to Long values, exposed through getDependants. It is
   * filled once when the class loads, and the shown code never changes it afterwards.
   */
  private static Map<String, Long> _jspx_dependants;

  static {
    _jspx_dependants = new HashMap<String, Long>(2);
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1504375732772L));
    _jspx_dependants.put("/obs-access/user/backupSet/retentionPolicy/retentionPolicy.jsp", Long.valueOf(1471951379194L));
  }

  /**
   * Each pool caches handlers for one tag used with one exact combination of attributes, which the
   * field name spells out after the tag name. The checkbox pools, for example, are split into one
   * without disabled and one with it. Every method here takes a handler with get, configures it
   * with setters, runs it, and gives it back with reuse on each normal or SKIP_PAGE exit. If a tag
   * throws, the reuse is skipped and the exception propagates up to the catch block in
   * _jspService.
   */
  private TagHandlerPool _jspx_tagPool_nested_root;
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_write_property;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private TagHandlerPool _jspx_tagPool_nested_hidden_property;
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_onchange;
  private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_disabled;
  private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property;
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property_disabled;
  private TagHandlerPool _jspx_tagPool_nested_radio_value_styleId_property;
  private TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id;
  private TagHandlerPool _jspx_tagPool_bean_define_type_value_toScope_id;
  private TagHandlerPool _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_onclick;
  private TagHandlerPool _jspx_tagPool_nested_priv_select_writePrivileges_styleId_property_optionsProperty;
  private TagHandlerPool _jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, not a copy. Every caller sees the same entries for every
   * instance and could alter them.
   */
  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates one pool per field from this servlet's ServletConfig. This must run before the first
   * request. _jspService and the helpers dereference the pool fields without a null check, so a
   * request served without this step would fail with a NullPointerException at the first tag.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_value_toScope_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_writePrivileges_styleId_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory is taken from the JspApplicationContext of this servlet's
    // ServletContext, through the same default factory that serves page contexts.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, one call per field and in the same order. A pool field
   * added later needs a line in both methods, or its cached handlers are never released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_nested_select_property_optionsProperty_onchange.release();
    _jspx_tagPool_nested_select_property_optionsProperty_disabled.release();
    _jspx_tagPool_nested_hidden_styleId_property.release();
    _jspx_tagPool_nested_checkbox_styleId_value_property.release();
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.release();
    _jspx_tagPool_nested_radio_value_styleId_property.release();
    _jspx_tagPool_bean_define_toScope_name_id.release();
    _jspx_tagPool_bean_define_type_value_toScope_id.release();
    _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_onclick.release();
    _jspx_tagPool_nested_priv_select_writePrivileges_styleId_property_optionsProperty.release();
    _jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty.release();
  }

  /**
   * Writes the whole page for one request, in a fixed order. First the content type, then the
   * PageContext, the opening container divs, the nested:root tag whose body holds the form, and
   * finally the closing divs. If a helper returns true, or an inline tag's doEndTag yields
   * SKIP_PAGE, this method returns at once and nothing after that point is written, including the
   * closing divs. The finally block still releases the PageContext on every path.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    JspWriter out = null;
    final java.lang.Object page = this;
    // Keeps the page-level writer. When out has been switched to a pushed body buffer, the catch
    // block can still get back to the real response writer through this variable.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the PageContext and its writer exist, so the UTF-8 charset applies to
      // everything written afterwards.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are this servlet, the request and response, no error page URL, a required
      // session, an 8192-character buffer and auto-flush. The buffer is what lets the catch block
      // discard partial output when an error happens before the response is committed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Opens the tab body and main container divs. Their closing tags are written only when the
      // root tag finishes without a SKIP_PAGE.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      //  nested:root
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root.get(NestedRootTag.class);
      // The root tag names EditRetentionPolicyBean as the bean against which every nested property
      // path below is resolved, such as appliedModules.type or retentionType. Its parent is null
      // because it is the outermost tag on the page.
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditRetentionPolicyBean");
      // If doStartTag returns SKIP_BODY, the whole form is left out and control goes straight to
      // doEndTag. EVAL_BODY_INCLUDE writes the body directly to the page writer. Any other result
      // pushes a BodyContent, points out at it and hands it to the tag before doInitBody, so
      // everything written up to popBody goes into that buffer instead.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body is written once. It is written again only while the root tag's doAfterBody
        // returns EVAL_BODY_AGAIN, which is tested at the bottom of the loop.
        do {
          out.write("\r\n");
          out.write("\t<h2>");
          // Heading text from the retention policy title key. Every helper call in this body
          // passes the root tag, or an inner tag, as parent and returns true when its tag
          // requested SKIP_PAGE, which ends the request right there.
          if (_jspx_meth_bean_message_0((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n");
          out.write("\t");
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // Starts the first script block. Its document-ready handler is assembled at render time
          // from two conditional parts. The functions after the handler are fixed text, apart from
          // the platform names printed into changeOS.
          out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n");
          out.write("\t$(document).ready(function() {\r\n");
          out.write("\t\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          // The ready handler gets a changeOS call only when appliedModules.type equals the name
          // of ValueType.DEFAULT. The argument is the bean's current appliedModules.osBean.os,
          // written by nested_write_0 between the quotes. On load, the module boxes are therefore
          // adjusted as if the user had just picked that platform. For any other type no call is
          // emitted and the boxes stay as rendered.
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("appliedModules.type");
          _jspx_th_nested_equal_0.setValue(ValueType.DEFAULT.getName());
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("\t\tchangeOS(\"");
              if (_jspx_meth_nested_write_0((JspTag) _jspx_th_nested_equal_0, _jspx_page_context))
                return;
              out.write("\");\r\n");
              out.write("\t\t");
              // The tag body repeats only if doAfterBody returns EVAL_BODY_AGAIN. Any other value,
              // including SKIP_BODY, ends the loop after one pass.
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // A SKIP_PAGE result still returns the handler to its pool before the method exits, so
          // the early exit leaves no handler checked out.
          if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n");
          out.write("\t\t");
          // Adds script lines that disable the three mode radios when
          // appliedModules.modeBean.enable is not "true". The radios exist only for the PREEMPTED
          // type further down. For other types the selectors find no element and the lines do
          // nothing.
          if (_jspx_meth_nested_notEqual_0((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t});\r\n");
          out.write("\t\r\n");
          // changeOS compares its argument with the names of Policy.OS WINDOWS, MAC and LINUX,
          // which are printed into the script at render time. For a match it calls setModule for
          // all fifteen module ids with that platform's allow flag. A value matching none of the
          // three names changes nothing, so an option value in the OS list has an effect only if
          // it equals one of these names.
          out.write("\tfunction changeOS(value) {\r\n");
          out.write("\t\tif (value == \"");
          // The name is written with out.print, so whatever getName returns becomes literal text
          // inside the double-quoted script string.
          out.print(Policy.OS.WINDOWS.getName());
          out.write("\") {\r\n");
          // Under WINDOWS every module is allowed. Each box therefore ends up enabled exactly when
          // its hidden <id>Show input holds "true", and disabled otherwise.
          out.write("\t\t\tsetModule(\"file\", true);\r\n");
          out.write("\t\t\tsetModule(\"domino\", true);\r\n");
          out.write("\t\t\tsetModule(\"notes\", true);\r\n");
          out.write("\t\t\tsetModule(\"msExServer\", true);\r\n");
          out.write("\t\t\tsetModule(\"msExMail\", true);\r\n");
          out.write("\t\t\tsetModule(\"mssql\", true);\r\n");
          out.write("\t\t\tsetModule(\"msHyperV\", true);\r\n");
          out.write("\t\t\tsetModule(\"msSysBkp\", true);\r\n");
          out.write("\t\t\tsetModule(\"mysql\", true);\r\n");
          out.write("\t\t\tsetModule(\"oracle\", true);\r\n");
          out.write("\t\t\tsetModule(\"shadowProtect\", true);\r\n");
          out.write("\t\t\tsetModule(\"msSysStateBkp\", true);\r\n");
          out.write("\t\t\tsetModule(\"vmware\", true);\r\n");
          out.write("\t\t\t");
          out.write("\r\n");
          out.write("\t\t\tsetModule(\"cloudFile\", true);\r\n");
          out.write("\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n");
          // Under MAC seven modules are allowed: file, domino, mysql, oracle, vmware, cloudFile
          // and office365ExchangeOnline. The other eight are disabled and unchecked. Example:
          // WINDOWS is selected and the notes box is checked. Choosing MAC runs setModule("notes",
          // false), which clears the check, so notes no longer counts in validateAppliedModules
          // and sends nothing on submit.
          out.write("\t\t} else if (value == \"");
          out.print(Policy.OS.MAC.getName());
          out.write("\") {\r\n");
          out.write("\t\t\tsetModule(\"file\", true);\r\n");
          out.write("\t\t\tsetModule(\"domino\", true);\r\n");
          out.write("\t\t\tsetModule(\"notes\", false);\r\n");
          out.write("\t\t\tsetModule(\"msExServer\", false);\r\n");
          out.write("\t\t\tsetModule(\"msExMail\", false);\r\n");
          out.write("\t\t\tsetModule(\"mssql\", false);\r\n");
          out.write("\t\t\tsetModule(\"msHyperV\", false);\r\n");
          out.write("\t\t\tsetModule(\"msSysBkp\", false);\r\n");
          out.write("\t\t\tsetModule(\"mysql\", true);\r\n");
          out.write("\t\t\tsetModule(\"oracle\", true);\r\n");
          out.write("\t\t\tsetModule(\"shadowProtect\", false);\r\n");
          out.write("\t\t\tsetModule(\"msSysStateBkp\", false);\r\n");
          out.write("\t\t\tsetModule(\"vmware\", true);\r\n");
          out.write("\t\t\tsetModule(\"cloudFile\", true);\r\n");
          out.write("\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n");
          // Under LINUX the list matches MAC except that domino is also disabled, leaving six
          // allowed modules. Switching back to WINDOWS re-enables boxes but never re-checks them,
          // because setModule only removes the disabled attribute.
          out.write("\t\t} else if (value == \"");
          out.print(Policy.OS.LINUX.getName());
          out.write("\") {\r\n");
          out.write("\t\t\tsetModule(\"file\", true);\r\n");
          out.write("\t\t\tsetModule(\"domino\", false);\r\n");
          out.write("\t\t\tsetModule(\"notes\", false);\r\n");
          out.write("\t\t\tsetModule(\"msExServer\", false);\r\n");
          out.write("\t\t\tsetModule(\"msExMail\", false);\r\n");
          out.write("\t\t\tsetModule(\"mssql\", false);\r\n");
          out.write("\t\t\tsetModule(\"msHyperV\", false);\r\n");
          out.write("\t\t\tsetModule(\"msSysBkp\", false);\r\n");
          out.write("\t\t\tsetModule(\"mysql\", true);\r\n");
          out.write("\t\t\tsetModule(\"oracle\", true);\r\n");
          out.write("\t\t\tsetModule(\"shadowProtect\", false);\r\n");
          out.write("\t\t\tsetModule(\"msSysStateBkp\", false);\r\n");
          out.write("\t\t\tsetModule(\"vmware\", true);\r\n");
          out.write("\t\t\tsetModule(\"cloudFile\", true);\r\n");
          out.write("\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n");
          out.write("\t\t}\r\n");
          out.write("\t}\r\n");
          out.write("\t\r\n");
          // setModule enables the box with the given id only when enable is true and the hidden
          // input with id id + "Show" has the value "true". In every other case it disables the
          // box and clears its check. Example: setModule("mysql", true) with #mysqlShow holding
          // "false" still disables mysql. If no Show input exists, val() yields undefined, which
          // never equals "true", so the box is disabled.
          out.write("\tfunction setModule(id, enable) {\r\n");
          out.write("\t\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n");
          out.write("\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n");
          out.write("\t\t} else {\r\n");
          out.write("\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n");
          out.write("\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n");
          out.write("\t\t}\r\n");
          out.write("\t}\r\n");
          out.write("\t\r\n");
          // validateName passes the id appliedModulesName and the EMPTY_NAME message to
          // validateFieldByID, and returns false when that call does. nested_text_0 sets this id
          // on the name box.
          out.write("\tfunction validateName()  {\r\n");
          out.write("\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n");
          out.write("\t\t\treturn false;\r\n");
          out.write("\t\t}\r\n");
          out.write("\t\treturn true;\r\n");
          out.write("\t}\r\n");
          out.write("\t\r\n");
          out.write("\t");
          out.write("\r\n");
          // validateAppliedModules counts the checked inputs inside the first table element in the
          // document and fails when the count is zero. Example: two boxes checked gives 2 and
          // returns true. With none checked it shows the NO_APPLIED_MODULE alert and returns
          // false. Boxes that setModule disabled and unchecked are not counted. The count is only
          // meaningful while the module grid is the first table on the page.
          out.write("\tfunction validateAppliedModules(){\r\n");
          out.write("\t\tvar iAppliedModules = 0;\r\n");
          out.write("\t\t// first table is the applied module table\r\n");
          out.write("\t\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n");
          out.write("\t\t\tiAppliedModules = iAppliedModules + 1;\r\n");
          out.write("\t\t});\r\n");
          out.write("\t\tif (iAppliedModules == 0) {\r\n");
          out.write("\t\t\talert(NO_APPLIED_MODULE);\r\n");
          out.write("\t\t\treturn false;\r\n");
          out.write("\t\t}\r\n");
          out.write("\t\treturn true;\r\n");
          out.write("\t}\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t//-->\r\n");
          out.write("</script>\r\n");
          out.write("\t\r\n");
          // These two hidden fields post appliedModules.id and appliedModules.type back with the
          // form. The type is also the value that the DEFAULT and PREEMPTED tests in this method
          // compare.
          if (_jspx_meth_nested_hidden_0((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Characters 13 and 10 are a carriage return and a line feed written between the two
          // hidden inputs.
          out.write(13);
          out.write(10);
          if (_jspx_meth_nested_hidden_1((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\r\n");
          // Label for the name field, followed by a br and the name text box that validateName
          // checks.
          if (_jspx_meth_bean_message_1((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          if (_jspx_meth_nested_text_0((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write(13);
          out.write(10);
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          // Platform section, present only for the DEFAULT type. It is a div hidden by inline
          // style unless osBean.show is "true", holding the platform label and one of two OS
          // selects.
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("appliedModules.type");
          _jspx_th_nested_equal_1.setValue(ValueType.DEFAULT.getName());
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              // The div start tag is left open here, so nested_notEqual_1 can insert a style
              // attribute before the closing > is written.
              out.write("<div");
              if (_jspx_meth_nested_notEqual_1((JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("> \r\n");
              out.write("<div class=\"cbs-break\"></div>\r\n");
              out.write("");
              if (_jspx_meth_bean_message_2((JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              out.write("");
              // Exactly one of the next two helpers writes a select, because they test
              // osBean.enable for equal and not equal to "true". The result is either the live
              // select wired to changeOS or a disabled copy the user cannot change.
              if (_jspx_meth_nested_equal_2((JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              out.write("");
              if (_jspx_meth_nested_notEqual_2((JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          out.write("\r\n");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          out.write("");
          // Heading above the module grid, the grid whose checked boxes validateAppliedModules
          // counts.
          if (_jspx_meth_bean_message_3((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Module grid of five rows with three cells each. Every cell follows one pattern: a
          // hidden <id>Show input, then the enabled checkbox if that module's show is "true" or
          // the disabled one otherwise, both with styleId <id>, then a label element and the
          // message text. These ids must match the setModule calls above, or changeOS will not
          // reach the box.
          out.write("<table width=\"100%\">\t\r\n");
          // Row one holds file, msExServer and mssql.
          out.write("\t<tr>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_hidden_2((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_equal_3((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\t\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_notEqual_3((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_4((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_hidden_3((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_equal_4((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_notEqual_4((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_5((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t</div>\t\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_hidden_4((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_equal_5((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_notEqual_5((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t\t</div>\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_bean_message_6((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t</td>\t\t\r\n");
          out.write("\t</tr>\r\n");
          // Row two holds mysql, oracle and domino.
          out.write("\t<tr>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_hidden_5((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_equal_6((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_notEqual_6((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_7((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t</td>\t\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t\r\n");
          out.write("\t\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_hidden_6((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_equal_7((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_notEqual_7((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t\t</div>\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_bean_message_8((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_hidden_7((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_equal_8((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_notEqual_8((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_9((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t</tr>\r\n");
          // Row three holds notes, msSysBkp and msSysStateBkp.
          out.write("\t<tr>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_hidden_8((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_equal_9((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_notEqual_9((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_bean_message_10((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_hidden_9((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_equal_10((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_notEqual_10((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_11((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t</td>\t\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_hidden_10((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_equal_11((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_notEqual_11((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_12((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t</tr>\r\n");
          // Row four holds vmware, msHyperV and msExMail.
          out.write("\t<tr>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_hidden_11((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_equal_12((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_notEqual_12((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_13((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\t\t\t\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_hidden_12((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_equal_13((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_notEqual_13((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\t\r\n");
          out.write("\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_14((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_hidden_13((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_equal_14((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_notEqual_14((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_15((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t</td>\t\t\r\n");
          out.write("\t</tr>\r\n");
          // Row five holds shadowProtect, cloudFile and office365ExchangeOnline.
          out.write("\t<tr>\r\n");
          out.write("\t\t<td>\t\t\t\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_hidden_14((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_equal_15((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_notEqual_15((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\t\r\n");
          out.write("\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_16((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\t\t\t\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t\t<td>\t\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_hidden_15((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_equal_16((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_notEqual_16((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"cloudFile\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_17((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t\t<td>\r\n");
          out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_hidden_16((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_equal_17((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_notEqual_17((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t<label for=\"office365ExchangeOnline\"><!-- label if wanted --></label>\r\n");
          out.write("\t\t\t</div>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_bean_message_18((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t\t\r\n");
          out.write("\t\t</td>\r\n");
          out.write("\t</tr>\r\n");
          out.write("</table>\r\n");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          // The mode radios appear only when appliedModules.type equals the name of
          // ValueType.PREEMPTED. A DEFAULT value shows the platform section instead, and any other
          // type shows neither. All three radios bind to appliedModules.modeBean.mode, so they
          // share one name, and the one whose value equals the current mode is rendered checked.
          _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_18.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_18.setProperty("appliedModules.type");
          _jspx_th_nested_equal_18.setValue(ValueType.PREEMPTED.getName());
          int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
          if (_jspx_eval_nested_equal_18 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_19((JspTag) _jspx_th_nested_equal_18, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property.get(NestedRadioTag.class);
              // The value is the name of ValueMode.PREPEND. The styleId prepend is the id the
              // ready script targets when modeBean.enable is not "true".
              _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_18);
              _jspx_th_nested_radio_0.setProperty("appliedModules.modeBean.mode");
              _jspx_th_nested_radio_0.setValue(AbstractValueSettings$ValueMode.PREPEND.getName());
              _jspx_th_nested_radio_0.setStyleId("prepend");
              // The radio has no body, so the result of doStartTag is not used. Only doEndTag can
              // stop the page.
              _jspx_th_nested_radio_0.doStartTag();
              if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_0);
                return;
              }
              _jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_0);
              out.write("&nbsp;");
              if (_jspx_meth_bean_message_20((JspTag) _jspx_th_nested_equal_18, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property.get(NestedRadioTag.class);
              // Second radio, for ValueMode.APPEND, with id append. It is bound to the same mode
              // property, so checking it unchecks prepend.
              _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_18);
              _jspx_th_nested_radio_1.setProperty("appliedModules.modeBean.mode");
              _jspx_th_nested_radio_1.setValue(AbstractValueSettings$ValueMode.APPEND.getName());
              _jspx_th_nested_radio_1.setStyleId("append");
              _jspx_th_nested_radio_1.doStartTag();
              if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_1);
                return;
              }
              _jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_1);
              out.write("&nbsp;");
              if (_jspx_meth_bean_message_21((JspTag) _jspx_th_nested_equal_18, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property.get(NestedRadioTag.class);
              // Third radio, for ValueMode.OVERRIDE, with id override. Its label is followed by a
              // line break rather than a br.
              _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_18);
              _jspx_th_nested_radio_2.setProperty("appliedModules.modeBean.mode");
              _jspx_th_nested_radio_2.setValue(AbstractValueSettings$ValueMode.OVERRIDE.getName());
              _jspx_th_nested_radio_2.setStyleId("override");
              _jspx_th_nested_radio_2.doStartTag();
              if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_2);
                return;
              }
              _jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_2);
              out.write("&nbsp;");
              if (_jspx_meth_bean_message_22((JspTag) _jspx_th_nested_equal_18, _jspx_page_context))
                return;
              out.write(13);
              out.write(10);
              int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
          out.write("\r\n");
          out.write("\t<div class=\"cbs-break\"></div>\r\n");
          out.write("\t");
          //  bean:define
          DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_toScope_name_id.get(DefineTag.class);
          // Stores the EditRetentionPolicyBean bean in request scope under the name
          // ListTableBeanRoot. The next define stores the String "listAdvancedPolicies" there as
          // ListTableBeanNest. Both are set before /atl/listTable.jsp is included further down.
          // That include runs with the same request object, so both attributes are present in
          // request scope while it executes.
          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_bean_define_0.setId("ListTableBeanRoot");
          _jspx_th_bean_define_0.setName("EditRetentionPolicyBean");
          _jspx_th_bean_define_0.setToScope("request");
          int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
          if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
            return;
          }
          _jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
          java.lang.Object _jspx_th_bean_define_0_reuse = null;
          // findAttribute searches the page, request, session and application scopes in that order
          // and returns the first match, here the object just placed in request scope.
          _jspx_th_bean_define_0_reuse = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
          // Characters 13, 10 and 9 are a carriage return, a line feed and a tab between the two
          // defines.
          out.write(13);
          out.write(10);
          out.write(9);
          //  bean:define
          DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_bean_define_type_value_toScope_id.get(DefineTag.class);
          // The value attribute is a literal, so the stored object is the String
          // listAdvancedPolicies itself, declared as java.lang.String, rather than a bean looked
          // up by name.
          _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_bean_define_1.setId("ListTableBeanNest");
          _jspx_th_bean_define_1.setValue("listAdvancedPolicies");
          _jspx_th_bean_define_1.setType("java.lang.String");
          _jspx_th_bean_define_1.setToScope("request");
          int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
          if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_define_type_value_toScope_id.reuse(_jspx_th_bean_define_1);
            return;
          }
          _jspx_tagPool_bean_define_type_value_toScope_id.reuse(_jspx_th_bean_define_1);
          java.lang.String _jspx_th_bean_define_1_reuse = null;
          _jspx_th_bean_define_1_reuse = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write(13);
          out.write(10);
          out.write(9);
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
          out.write("\r\n\r\n");
          out.write(13);
          out.write(10);
          out.write(13);
          out.write(10);
          // Second script block. changeRetentionType shows #simpleRetentionPolicy and hides
          // #advRetentionPolicy for "SIMPLE", does the reverse for "ADVANCED", and leaves both
          // divs alone for any other value. The retention-type radios call it on click with their
          // own value.
          out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t");
          out.write("\r\n\tfunction changeRetentionType(value) {\r\n\t\tif (value == \"");
          out.print("SIMPLE");
          out.write("\") {\r\n\t\t\t$(\"#simpleRetentionPolicy\").show();\r\n\t\t\t$(\"#advRetentionPolicy\").hide();\r\n\t\t} else if (value == \"");
          out.print("ADVANCED");
          out.write("\") {\r\n\t\t\t$(\"#simpleRetentionPolicy\").hide();\r\n\t\t\t$(\"#advRetentionPolicy\").show();\r\n\t\t}\r\n\t}\r\n\r\n\t$(function() {\r\n\t\t");
          // The ready handler passes #period to change2Combobox. It runs after the document is
          // parsed, so the period select written further down already exists when the call
          // happens.
          out.write("\r\n\t\tchange2Combobox($(\"#period\"));\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div id=\"retentionPolicy\">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          if (_jspx_meth_bean_message_23((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          out.write(13);
          out.write(10);
          //  nested:notEqual
          NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
          // The two retention-type radios are rendered only when clientType is not "ACB". When it
          // is "ACB", the user has no control for switching types and sees only whichever div the
          // server left visible.
          _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_notEqual_0.setProperty("clientType");
          _jspx_th_nested_notEqual_0.setValue("ACB");
          int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
          if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n    ");
              out.write("\r\n    ");
              //  nested-priv:radio
              RadioTag _jspx_th_nested_priv_radio_0 = (RadioTag) _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_onclick.get(RadioTag.class);
              // Privilege-aware radio for retentionType "SIMPLE". setWritePrivileges passes the
              // write name of Privilege.RetentionPolicySettings, and onclick calls
              // changeRetentionType with the radio's value, so the visible div changes without a
              // round trip.
              _jspx_th_nested_priv_radio_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_priv_radio_0.setParent(_jspx_th_nested_notEqual_0);
              _jspx_th_nested_priv_radio_0.setProperty("retentionType");
              _jspx_th_nested_priv_radio_0.setValue("SIMPLE");
              _jspx_th_nested_priv_radio_0.setOnclick("changeRetentionType(this.value)");
              _jspx_th_nested_priv_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
              _jspx_th_nested_priv_radio_0.doStartTag();
              if (_jspx_th_nested_priv_radio_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_onclick.reuse(_jspx_th_nested_priv_radio_0);
                return;
              }
              _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_onclick.reuse(_jspx_th_nested_priv_radio_0);
              out.write("&nbsp;\r\n    ");
              if (_jspx_meth_bean_message_24((JspTag) _jspx_th_nested_notEqual_0, _jspx_page_context))
                return;
              out.write("<br>\r\n    ");
              out.write("\r\n    ");
              //  nested-priv:radio
              RadioTag _jspx_th_nested_priv_radio_1 = (RadioTag) _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_onclick.get(RadioTag.class);
              // The "ADVANCED" radio. It has the same binding, onclick and privilege name as the
              // first, so the two form a single group on retentionType.
              _jspx_th_nested_priv_radio_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_priv_radio_1.setParent(_jspx_th_nested_notEqual_0);
              _jspx_th_nested_priv_radio_1.setProperty("retentionType");
              _jspx_th_nested_priv_radio_1.setValue("ADVANCED");
              _jspx_th_nested_priv_radio_1.setOnclick("changeRetentionType(this.value)");
              _jspx_th_nested_priv_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
              _jspx_th_nested_priv_radio_1.doStartTag();
              if (_jspx_th_nested_priv_radio_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_onclick.reuse(_jspx_th_nested_priv_radio_1);
                return;
              }
              _jspx_tagPool_nested_priv_radio_writePrivileges_value_property_onclick.reuse(_jspx_th_nested_priv_radio_1);
              out.write("&nbsp;\r\n    ");
              if (_jspx_meth_bean_message_25((JspTag) _jspx_th_nested_notEqual_0, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("    <br>\r\n");
              int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
            return;
          }
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
          out.write("\r\n");
          out.write("<div id=\"simpleRetentionPolicy\"");
          //  nested:notEqual
          NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
          // The simple div gets display:none unless retentionType is exactly "SIMPLE". Example:
          // with "ADVANCED", this div is hidden and the next test leaves the advanced div visible.
          // With a value that is neither, both divs start hidden until a radio click calls
          // changeRetentionType.
          _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_notEqual_1.setProperty("retentionType");
          _jspx_th_nested_notEqual_1.setValue("SIMPLE");
          int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
          if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
            return;
          }
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
          // Character 62 is the > that closes the div start tag after the optional style
          // attribute. Characters 13 and 10 end the line.
          out.write(62);
          out.write(13);
          out.write(10);
          if (_jspx_meth_bean_message_26((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          out.write(13);
          out.write(10);
          // The combobox wrapper carries the current period in its value attribute, written by
          // nested_write_1. The quote and > that close the attribute and the tag are written as
          // characters 34 and 62.
          out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
          if (_jspx_meth_nested_write_1((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write(34);
          out.write(62);
          //  nested-priv:select
          SelectTag _jspx_th_nested_priv_select_2 = (SelectTag) _jspx_tagPool_nested_priv_select_writePrivileges_styleId_property_optionsProperty.get(SelectTag.class);
          // Period select bound to period, with options from dayList and styleId period. It is the
          // element handed to change2Combobox on load. validateRetentionPolicy falls back to the
          // field name period when no input named retentionPolicy.period exists.
          _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_priv_select_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_priv_select_2.setOptionsProperty("dayList");
          _jspx_th_nested_priv_select_2.setProperty("period");
          _jspx_th_nested_priv_select_2.setStyleId("period");
          _jspx_th_nested_priv_select_2.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          _jspx_th_nested_priv_select_2.doStartTag();
          if (_jspx_th_nested_priv_select_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_priv_select_writePrivileges_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_2);
            return;
          }
          _jspx_tagPool_nested_priv_select_writePrivileges_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_2);
          out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_priv_select_3 = (SelectTag) _jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty.get(SelectTag.class);
          // Unit select bound to unit, with options from unitList. It has no styleId, so no script
          // on this page addresses it by id.
          _jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_priv_select_3.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_priv_select_3.setOptionsProperty("unitList");
          _jspx_th_nested_priv_select_3.setProperty("unit");
          _jspx_th_nested_priv_select_3.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          _jspx_th_nested_priv_select_3.doStartTag();
          if (_jspx_th_nested_priv_select_3.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty.reuse(_jspx_th_nested_priv_select_3);
            return;
          }
          _jspx_tagPool_nested_priv_select_writePrivileges_property_optionsProperty.reuse(_jspx_th_nested_priv_select_3);
          out.write("</div>\r\n");
          out.write("</div>\r\n");
          out.write("\r\n");
          out.write("<div id=\"advRetentionPolicy\"");
          //  nested:notEqual
          NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
          // The advanced div gets display:none unless retentionType is exactly "ADVANCED",
          // mirroring the test on the simple div.
          _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_notEqual_2.setProperty("retentionType");
          _jspx_th_nested_notEqual_2.setValue("ADVANCED");
          int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
          if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
            return;
          }
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
          out.write(">\r\n");
          out.write("<div class=\"cbs-main_container\">\r\n");
          out.write("<h3>");
          if (_jspx_meth_bean_message_27((JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          // Includes /atl/listTable.jsp at this point with flush set to false. It passes the
          // current out, so the included output lands in sequence in whatever writer the root tag
          // body is using. The two ListTableBean request attributes are already set by now.
          JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          out.write("\r\n");
          out.write("</div>\r\n");
          out.write("</div>\r\n");
          out.write("</div>\r\n");
          out.write("</div>\r\n");
          out.write("\r\n");
          // Third script block, holding validateRetentionPolicy. The function returns true when
          // the retention settings are acceptable, and otherwise shows an alert and returns false.
          out.write("<script language=\"JavaScript\" >\t\r\n");
          out.write("<!--\r\n");
          out.write("function validateRetentionPolicy()  {\r\n");
          // Reads the checked radio named retentionPolicy.retentionType inside #retentionPolicy.
          // With no such radio checked, for instance when clientType was "ACB", type is undefined
          // and the else branch validates the period instead.
          out.write("\tvar type = $(\"#retentionPolicy input:radio[name=retentionPolicy.retentionType]:checked\").val();\r\n");
          out.write("\tif (type == \"");
          out.print("ADVANCED");
          out.write("\") {\r\n");
          // ADVANCED passes only when the table has at least one tr carrying a rowid attribute.
          // Example: a table holding only header rows counts zero, shows
          // NO_ADVANCED_RETENTION_POLICY and returns false.
          out.write("\t\tvar rowCount = 0;\r\n");
          out.write("\t\t$(\"#\" + \"");
          // TableID is read from the request at this point, after the include above has run. If
          // the attribute is absent, print writes the text null, and the selector then refers to
          // an element whose id is null.
          out.print(request.getAttribute("TableID"));
          out.write("\" + \" tr\").each(function() {\r\n");
          out.write("\t\t\tvar id = $(this).attr(\"rowid\");\r\n");
          out.write("\t\t\tif (id != null) {\r\n");
          out.write("\t\t\t\trowCount++;\r\n");
          out.write("\t\t\t}\r\n");
          out.write("\t\t});\r\n");
          out.write("\t\tif (rowCount > 0) {\r\n");
          out.write("\t\t\treturn true;\r\n");
          out.write("\t\t} else {\r\n");
          out.write("\t\t\talert(NO_ADVANCED_RETENTION_POLICY);\r\n");
          out.write("\t\t\treturn false;\r\n");
          out.write("\t\t}\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t} else {\r\n");
          // Uses the field name retentionPolicy.period when an input with that name exists, and
          // period otherwise. It then requires the field to be filled, failing with
          // EMPTY_SIMPLE_RETENTION_POLICY, and its value to pass validateDecimal, failing with
          // INVALID_SIMPLE_RETENTION_POLICY. Example: with only an input named period holding
          // "30", sPeriod becomes period and both checks run on "30".
          out.write("\t\tvar sPeriod = \"retentionPolicy.period\";\r\n");
          out.write("\t\tif ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n");
          out.write("\t\t\tsPeriod = \"period\";\r\n");
          out.write("\t\t}\r\n");
          out.write("\t\tif (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n");
          out.write("\t\t\treturn false;\r\n");
          out.write("\t\t}\r\n");
          out.write("\t\tvar iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n");
          out.write("\t\tif (!validateDecimal(iPeriod)) {\r\n");
          out.write("\t\t\talert(INVALID_SIMPLE_RETENTION_POLICY);\r\n");
          out.write("\t\t\treturn false;\r\n");
          out.write("\t\t}\r\n");
          out.write("\t}\r\n");
          out.write("\treturn true;\r\n");
          out.write("}\r\n");
          out.write("//-->\r\n");
          out.write("</script>");
          out.write(13);
          out.write(10);
        } while (_jspx_th_nested_root_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        // popBody runs only when a body was pushed. It restores out to the enclosing writer before
        // doEndTag, so the closing divs go to the page and not into the root's buffer.
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // SKIP_PAGE from the root tag still returns its handler to the pool, but the closing
      // container divs are then not written.
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
      out.write("\r\n");
      out.write("</div>\r\n");
      out.write("</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is the signal that a tag chose to end the page, so it is absorbed
      // without further handling. For any other throwable, out is reset to the page writer even if
      // a body buffer was pushed. The buffer is then flushed if the response is already committed,
      // or cleared if not. An IOException from that step is ignored, so the original error is the
      // one that gets reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // With a PageContext, the error goes to handlePageException. If getPageContext itself
        // failed there is none, and the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, and hands the PageContext
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }


  /**
   * Writes the retention policy title text inside the h2. This helper shows the pattern every
   * _jspx_meth_ method follows. The parent tag and the page context come in, and out is fetched
   * from the page context, so it is the current body writer. A handler is borrowed from a pool,
   * configured, run and returned. The result is true only when doEndTag asked for SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.RetentionPolicy");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }


  /**
   * Writes appliedModules.osBean.os between the double quotes of the changeOS call in the ready
   * handler. Its parent is the DEFAULT-type equal tag, so for other types neither the call nor
   * this value appears.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_write_0.setProperty("appliedModules.osBean.os");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }


  /**
   * The body is three script lines that disable #prepend, #append and #override, emitted when
   * appliedModules.modeBean.enable is anything other than "true", unset included. The lines run
   * inside the ready handler, so the radios, which come later in the markup, already exist when
   * they execute.
   */
  private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_0.setProperty("appliedModules.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n");
        out.write("\t\t$(\"#append\").attr('disabled', true);\r\n");
        out.write("\t\t$(\"#override\").attr('disabled', true);\r\n");
        out.write("\t\t");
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
   * Hidden field for appliedModules.id with no styleId. It only carries the value back on submit,
   * and no script looks it up.
   */
  private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_0.setProperty("appliedModules.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }


  /**
   * Hidden field for appliedModules.type. Because it is submitted, the form carries back the same
   * type that chose between the DEFAULT and PREEMPTED sections when the page was rendered.
   */
  private boolean _jspx_meth_nested_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModules.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
    return false;
  }


  /**
   * Label text from jsp.obs.policy.Name, written just before the br and the name text box.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }


  /**
   * Name text box bound to appliedModules.name, 50 characters wide, with styleId
   * appliedModulesName. validateName finds it by that id, so the id and the script must change
   * together.
   */
  private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_0.setProperty("appliedModules.name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModulesName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }


  /**
   * Writes style display:none into the open platform div tag when appliedModules.osBean.show is
   * not "true". The selects inside are still rendered, only hidden, so the platform value is still
   * on the page.
   */
  private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_1.setProperty("appliedModules.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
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
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }


  /**
   * Platform label text. Its parent is the DEFAULT-type equal tag, so it appears only in that
   * section.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }


  /**
   * Wraps the live OS select in a dropdown div when appliedModules.osBean.enable is "true". A true
   * result from the select helper is passed straight up, which ends the request in _jspService.
   */
  private boolean _jspx_meth_nested_equal_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_equal_2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_equal_2.setValue("true");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        out.write("");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
    return false;
  }


  /**
   * Live OS select bound to appliedModules.osBean.os, with options from osBean.optionList. Its
   * onchange calls changeOS with the chosen value, so option values must equal the Policy.OS names
   * printed in changeOS for a change to update the module boxes.
   */
  private boolean _jspx_meth_nested_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_select_0 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_select_0.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_select_0.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_0);
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_select_0);
    return false;
  }


  /**
   * Wraps a disabled OS select when osBean.enable is anything but "true". This is the complement
   * of nested_equal_2, so the page has exactly one OS select.
   */
  private boolean _jspx_meth_nested_notEqual_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_notEqual_2.setValue("true");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_2, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        out.write("");
        int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }


  /**
   * Disabled OS select with the same binding and options but no onchange. Browsers do not submit
   * disabled controls, so no os value is posted from it.
   */
  private boolean _jspx_meth_nested_select_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_select_1 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled.get(SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_2);
    _jspx_th_nested_select_1.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_select_1.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_select_1.setDisabled(true);
    int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_1);
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_1);
    return false;
  }


  /**
   * Heading text above the module grid, under the message key for applied modules.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModules");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }


  /**
   * Hidden input fileShow holding appliedModules.file.show. setModule("file", …) reads this value,
   * so the id must stay fileShow. It is written before the box in the same cell.
   */
  private boolean _jspx_meth_nested_hidden_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_2 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_2.setProperty("appliedModules.file.show");
    _jspx_th_nested_hidden_2.setStyleId("fileShow");
    int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_2);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_2);
    return false;
  }


  /**
   * Renders the enabled file checkbox when file.show is exactly "true". nested_notEqual_3 renders
   * the disabled one in every other case, so the page has exactly one element with id file.
   */
  private boolean _jspx_meth_nested_equal_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_3.setProperty("appliedModules.file.show");
    _jspx_th_nested_equal_3.setValue("true");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" \r\n");
        out.write("\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
    return false;
  }


  /**
   * Enabled file checkbox bound to appliedModules.file.enable with value "true" and id file. It is
   * rendered checked when the bound value equals "true". File is allowed under all three
   * platforms, so changeOS never forces it off. Only its Show value can do that.
   */
  private boolean _jspx_meth_nested_checkbox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_checkbox_0.setProperty("appliedModules.file.enable");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("file");
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }


  /**
   * Complement of nested_equal_3. When file.show is not "true", such as "false", unset or "True"
   * with a capital letter, the disabled box is written instead.
   */
  private boolean _jspx_meth_nested_notEqual_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_3.setProperty("appliedModules.file.show");
    _jspx_th_nested_notEqual_3.setValue("true");
    int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
    if (_jspx_eval_nested_notEqual_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_3, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
    return false;
  }


  /**
   * Disabled file checkbox with the same id and binding. In this branch fileShow does not hold
   * "true", so setModule keeps the box disabled under every platform.
   */
  private boolean _jspx_meth_nested_checkbox_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_checkbox_1.setProperty("appliedModules.file.enable");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setDisabled(true);
    _jspx_th_nested_checkbox_1.setStyleId("file");
    int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_1);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }


  /**
   * Label text for the file cell, written after its label element.
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }


  /**
   * Hidden input msExServerShow with appliedModules.msExServer.show. setModule reads it when
   * deciding whether the msExServer box may be enabled.
   */
  private boolean _jspx_meth_nested_hidden_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_3 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_3.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_hidden_3.setStyleId("msExServerShow");
    int _jspx_eval_nested_hidden_3 = _jspx_th_nested_hidden_3.doStartTag();
    if (_jspx_th_nested_hidden_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_3);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_3);
    return false;
  }


  /**
   * Chooses the enabled msExServer box when msExServer.show is "true".
   */
  private boolean _jspx_meth_nested_equal_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_4.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_equal_4.setValue("true");
    int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
    if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_4, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
    return false;
  }


  /**
   * Enabled msExServer checkbox bound to appliedModules.msExServer.enable. Only WINDOWS allows it.
   * Picking MAC or LINUX disables and unchecks it even when show is "true", and it then sends
   * nothing on submit.
   */
  private boolean _jspx_meth_nested_checkbox_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_checkbox_2.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_checkbox_2.setValue("true");
    _jspx_th_nested_checkbox_2.setStyleId("msExServer");
    int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
    if (_jspx_th_nested_checkbox_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_2);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_2);
    return false;
  }


  /**
   * Renders the disabled msExServer box whenever msExServer.show is not "true".
   */
  private boolean _jspx_meth_nested_notEqual_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_4.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_notEqual_4.setValue("true");
    int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
    if (_jspx_eval_nested_notEqual_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
    return false;
  }


  /**
   * Disabled msExServer box with the same id and binding. Its Show value is not "true", so no
   * platform choice can enable it.
   */
  private boolean _jspx_meth_nested_checkbox_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_3 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_nested_checkbox_3.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_checkbox_3.setValue("true");
    _jspx_th_nested_checkbox_3.setDisabled(true);
    _jspx_th_nested_checkbox_3.setStyleId("msExServer");
    int _jspx_eval_nested_checkbox_3 = _jspx_th_nested_checkbox_3.doStartTag();
    if (_jspx_th_nested_checkbox_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_3);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_3);
    return false;
  }


  /**
   * Label text for the msExServer cell, the middle of row one.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }


  /**
   * Hidden input mssqlShow holding appliedModules.mssql.show, the value setModule compares with
   * "true".
   */
  private boolean _jspx_meth_nested_hidden_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_4 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_4.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_hidden_4.setStyleId("mssqlShow");
    int _jspx_eval_nested_hidden_4 = _jspx_th_nested_hidden_4.doStartTag();
    if (_jspx_th_nested_hidden_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_4);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_4);
    return false;
  }


  /**
   * Chooses the enabled mssql box when mssql.show is "true".
   */
  private boolean _jspx_meth_nested_equal_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_5.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_equal_5.setValue("true");
    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
    if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_5, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
    return false;
  }


  /**
   * Enabled mssql checkbox bound to appliedModules.mssql.enable. Only WINDOWS allows it. Example:
   * rendered checked on a DEFAULT page whose os is the MAC name, it is unchecked and disabled on
   * load by the ready handler's changeOS call.
   */
  private boolean _jspx_meth_nested_checkbox_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_4 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_checkbox_4.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_checkbox_4.setValue("true");
    _jspx_th_nested_checkbox_4.setStyleId("mssql");
    int _jspx_eval_nested_checkbox_4 = _jspx_th_nested_checkbox_4.doStartTag();
    if (_jspx_th_nested_checkbox_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_4);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_4);
    return false;
  }


  /**
   * Disabled-branch test for mssql, the complement of nested_equal_5.
   */
  private boolean _jspx_meth_nested_notEqual_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_5.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_notEqual_5.setValue("true");
    int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
    if (_jspx_eval_nested_notEqual_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
    return false;
  }


  /**
   * Disabled mssql box. With mssqlShow not "true", it stays disabled and unchecked for every
   * platform.
   */
  private boolean _jspx_meth_nested_checkbox_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_5 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_nested_checkbox_5.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_checkbox_5.setValue("true");
    _jspx_th_nested_checkbox_5.setDisabled(true);
    _jspx_th_nested_checkbox_5.setStyleId("mssql");
    int _jspx_eval_nested_checkbox_5 = _jspx_th_nested_checkbox_5.doStartTag();
    if (_jspx_th_nested_checkbox_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_5);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_5);
    return false;
  }


  /**
   * Label text for the mssql cell. Unlike the two cells before it, it is written after the cell's
   * div has been closed.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }


  /**
   * Hidden input mysqlShow with appliedModules.mysql.show, in the first cell of row two.
   */
  private boolean _jspx_meth_nested_hidden_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_5 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_5.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_hidden_5.setStyleId("mysqlShow");
    int _jspx_eval_nested_hidden_5 = _jspx_th_nested_hidden_5.doStartTag();
    if (_jspx_th_nested_hidden_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_5);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_5);
    return false;
  }


  /**
   * Selects the enabled mysql box when mysql.show is "true".
   */
  private boolean _jspx_meth_nested_equal_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_6.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_equal_6.setValue("true");
    int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
    if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
    return false;
  }


  /**
   * Enabled mysql checkbox bound to appliedModules.mysql.enable. All three platforms allow it, so
   * only its Show value decides whether changeOS leaves it enabled.
   */
  private boolean _jspx_meth_nested_checkbox_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_6 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_checkbox_6.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_checkbox_6.setValue("true");
    _jspx_th_nested_checkbox_6.setStyleId("mysql");
    int _jspx_eval_nested_checkbox_6 = _jspx_th_nested_checkbox_6.doStartTag();
    if (_jspx_th_nested_checkbox_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_6);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_6);
    return false;
  }


  /**
   * Renders the disabled mysql box when mysql.show is not "true".
   */
  private boolean _jspx_meth_nested_notEqual_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_6.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_notEqual_6.setValue("true");
    int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
    if (_jspx_eval_nested_notEqual_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_6, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
    return false;
  }


  /**
   * Disabled mysql box with the same id. setModule finds this element by the id mysql, reads a
   * Show value other than "true" and keeps it disabled.
   */
  private boolean _jspx_meth_nested_checkbox_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_7 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_nested_checkbox_7.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_checkbox_7.setValue("true");
    _jspx_th_nested_checkbox_7.setDisabled(true);
    _jspx_th_nested_checkbox_7.setStyleId("mysql");
    int _jspx_eval_nested_checkbox_7 = _jspx_th_nested_checkbox_7.doStartTag();
    if (_jspx_th_nested_checkbox_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_7);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_7);
    return false;
  }


  /**
   * Label text for the mysql cell.
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }


  /**
   * Hidden input oracleShow holding appliedModules.oracle.show, in the middle cell of row two.
   */
  private boolean _jspx_meth_nested_hidden_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_6 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_6.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_hidden_6.setStyleId("oracleShow");
    int _jspx_eval_nested_hidden_6 = _jspx_th_nested_hidden_6.doStartTag();
    if (_jspx_th_nested_hidden_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_6);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_6);
    return false;
  }


  /**
   * Selects the enabled oracle box when oracle.show is "true".
   */
  private boolean _jspx_meth_nested_equal_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_7.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_equal_7.setValue("true");
    int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
    if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_7, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
    return false;
  }


  /**
   * Enabled oracle checkbox bound to appliedModules.oracle.enable with value "true". WINDOWS, MAC
   * and LINUX all allow it.
   */
  private boolean _jspx_meth_nested_checkbox_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_8 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_checkbox_8.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_checkbox_8.setValue("true");
    _jspx_th_nested_checkbox_8.setStyleId("oracle");
    int _jspx_eval_nested_checkbox_8 = _jspx_th_nested_checkbox_8.doStartTag();
    if (_jspx_th_nested_checkbox_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_8);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_8);
    return false;
  }


  /**
   * Complement test that sends every oracle.show value other than "true" to the disabled box.
   */
  private boolean _jspx_meth_nested_notEqual_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_7.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_notEqual_7.setValue("true");
    int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
    if (_jspx_eval_nested_notEqual_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_9((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_7, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
    return false;
  }


  /**
   * Disabled oracle box with the same binding and id. The field name is the same in both branches,
   * but only the enabled box can be submitted.
   */
  private boolean _jspx_meth_nested_checkbox_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_9 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_7);
    _jspx_th_nested_checkbox_9.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_checkbox_9.setValue("true");
    _jspx_th_nested_checkbox_9.setDisabled(true);
    _jspx_th_nested_checkbox_9.setStyleId("oracle");
    int _jspx_eval_nested_checkbox_9 = _jspx_th_nested_checkbox_9.doStartTag();
    if (_jspx_th_nested_checkbox_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_9);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_9);
    return false;
  }


  /**
   * Label text for the oracle cell.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }


  /**
   * Hidden input dominoShow holding appliedModules.domino.show, in the last cell of row two.
   */
  private boolean _jspx_meth_nested_hidden_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_7 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_7.setProperty("appliedModules.domino.show");
    _jspx_th_nested_hidden_7.setStyleId("dominoShow");
    int _jspx_eval_nested_hidden_7 = _jspx_th_nested_hidden_7.doStartTag();
    if (_jspx_th_nested_hidden_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_7);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_7);
    return false;
  }


  /**
   * Selects the enabled domino box when domino.show is "true".
   */
  private boolean _jspx_meth_nested_equal_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_8.setProperty("appliedModules.domino.show");
    _jspx_th_nested_equal_8.setValue("true");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_10((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_8, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
    return false;
  }


  /**
   * Enabled domino checkbox bound to appliedModules.domino.enable. It is the only module whose
   * treatment differs between MAC and LINUX: WINDOWS and MAC allow it, while LINUX disables and
   * unchecks it.
   */
  private boolean _jspx_meth_nested_checkbox_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_10 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_checkbox_10.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_checkbox_10.setValue("true");
    _jspx_th_nested_checkbox_10.setStyleId("domino");
    int _jspx_eval_nested_checkbox_10 = _jspx_th_nested_checkbox_10.doStartTag();
    if (_jspx_th_nested_checkbox_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_10);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_10);
    return false;
  }


  /**
   * Renders the disabled domino box when domino.show is not "true".
   */
  private boolean _jspx_meth_nested_notEqual_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_8 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_8.setProperty("appliedModules.domino.show");
    _jspx_th_nested_notEqual_8.setValue("true");
    int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
    if (_jspx_eval_nested_notEqual_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_11((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_8, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
    return false;
  }


  /**
   * Disabled domino box. In this branch dominoShow is not "true", so a switch from LINUX to MAC
   * cannot enable it.
   */
  private boolean _jspx_meth_nested_checkbox_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_11 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_8);
    _jspx_th_nested_checkbox_11.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_checkbox_11.setValue("true");
    _jspx_th_nested_checkbox_11.setDisabled(true);
    _jspx_th_nested_checkbox_11.setStyleId("domino");
    int _jspx_eval_nested_checkbox_11 = _jspx_th_nested_checkbox_11.doStartTag();
    if (_jspx_th_nested_checkbox_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_11);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_11);
    return false;
  }


  /**
   * Label text for the domino cell.
   */
  private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }


  /**
   * Hidden input notesShow holding appliedModules.notes.show, in the first cell of row three.
   */
  private boolean _jspx_meth_nested_hidden_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_8 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_8.setProperty("appliedModules.notes.show");
    _jspx_th_nested_hidden_8.setStyleId("notesShow");
    int _jspx_eval_nested_hidden_8 = _jspx_th_nested_hidden_8.doStartTag();
    if (_jspx_th_nested_hidden_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_8);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_8);
    return false;
  }


  /**
   * Selects the enabled notes box when notes.show is "true".
   */
  private boolean _jspx_meth_nested_equal_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_9.setProperty("appliedModules.notes.show");
    _jspx_th_nested_equal_9.setValue("true");
    int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
    if (_jspx_eval_nested_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_12((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_9, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
    return false;
  }


  /**
   * Enabled notes checkbox bound to appliedModules.notes.enable. Only WINDOWS allows it, so
   * passing the MAC or LINUX name to changeOS disables and unchecks it.
   */
  private boolean _jspx_meth_nested_checkbox_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_12 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_checkbox_12.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_checkbox_12.setValue("true");
    _jspx_th_nested_checkbox_12.setStyleId("notes");
    int _jspx_eval_nested_checkbox_12 = _jspx_th_nested_checkbox_12.doStartTag();
    if (_jspx_th_nested_checkbox_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_12);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_12);
    return false;
  }


  /**
   * Complement test for notes.show, which writes the disabled box instead.
   */
  private boolean _jspx_meth_nested_notEqual_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_9 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_9.setProperty("appliedModules.notes.show");
    _jspx_th_nested_notEqual_9.setValue("true");
    int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
    if (_jspx_eval_nested_notEqual_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_13((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
    return false;
  }


  /**
   * Disabled notes box with the same id and binding, left disabled by every platform choice.
   */
  private boolean _jspx_meth_nested_checkbox_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_13 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_nested_checkbox_13.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_checkbox_13.setValue("true");
    _jspx_th_nested_checkbox_13.setDisabled(true);
    _jspx_th_nested_checkbox_13.setStyleId("notes");
    int _jspx_eval_nested_checkbox_13 = _jspx_th_nested_checkbox_13.doStartTag();
    if (_jspx_th_nested_checkbox_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_13);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_13);
    return false;
  }


  /**
   * Label text for the notes cell.
   */
  private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }


  /**
   * Hidden input msSysBkpShow holding appliedModules.msSysBkp.show.
   */
  private boolean _jspx_meth_nested_hidden_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_9 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_9.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_hidden_9.setStyleId("msSysBkpShow");
    int _jspx_eval_nested_hidden_9 = _jspx_th_nested_hidden_9.doStartTag();
    if (_jspx_th_nested_hidden_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_9);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_9);
    return false;
  }


  /**
   * Selects the enabled msSysBkp box when msSysBkp.show is "true".
   */
  private boolean _jspx_meth_nested_equal_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_10.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_equal_10.setValue("true");
    int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
    if (_jspx_eval_nested_equal_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_14((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_10, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
    return false;
  }


  /**
   * Enabled msSysBkp checkbox bound to appliedModules.msSysBkp.enable, with value "true". Only
   * WINDOWS allows it.
   */
  private boolean _jspx_meth_nested_checkbox_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_14 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_checkbox_14.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_checkbox_14.setValue("true");
    _jspx_th_nested_checkbox_14.setStyleId("msSysBkp");
    int _jspx_eval_nested_checkbox_14 = _jspx_th_nested_checkbox_14.doStartTag();
    if (_jspx_th_nested_checkbox_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_14);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_14);
    return false;
  }


  /**
   * Complement test that writes the disabled msSysBkp box for any show value other than "true".
   */
  private boolean _jspx_meth_nested_notEqual_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_10 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_10.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_notEqual_10.setValue("true");
    int _jspx_eval_nested_notEqual_10 = _jspx_th_nested_notEqual_10.doStartTag();
    if (_jspx_eval_nested_notEqual_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_15((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_10, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_10.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_10);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_10);
    return false;
  }


  /**
   * Disabled msSysBkp box. It shares its id with the enabled variant, so changeOS addresses
   * whichever one was rendered.
   */
  private boolean _jspx_meth_nested_checkbox_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_15 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_10);
    _jspx_th_nested_checkbox_15.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_checkbox_15.setValue("true");
    _jspx_th_nested_checkbox_15.setDisabled(true);
    _jspx_th_nested_checkbox_15.setStyleId("msSysBkp");
    int _jspx_eval_nested_checkbox_15 = _jspx_th_nested_checkbox_15.doStartTag();
    if (_jspx_th_nested_checkbox_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_15);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_15);
    return false;
  }


  /**
   * Label text for the msSysBkp cell.
   */
  private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }


  /**
   * Hidden input msSysStateBkpShow holding appliedModules.msSysStateBkp.show, in the last cell of
   * row three.
   */
  private boolean _jspx_meth_nested_hidden_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_10 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_10.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_hidden_10.setStyleId("msSysStateBkpShow");
    int _jspx_eval_nested_hidden_10 = _jspx_th_nested_hidden_10.doStartTag();
    if (_jspx_th_nested_hidden_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_10);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_10);
    return false;
  }


  /**
   * Selects the enabled msSysStateBkp box when its show value is "true".
   */
  private boolean _jspx_meth_nested_equal_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_11.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_equal_11.setValue("true");
    int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
    if (_jspx_eval_nested_equal_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_16((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
    return false;
  }


  /**
   * Enabled msSysStateBkp checkbox bound to appliedModules.msSysStateBkp.enable. Like msSysBkp
   * beside it, only WINDOWS allows it.
   */
  private boolean _jspx_meth_nested_checkbox_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_16 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_checkbox_16.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_checkbox_16.setValue("true");
    _jspx_th_nested_checkbox_16.setStyleId("msSysStateBkp");
    int _jspx_eval_nested_checkbox_16 = _jspx_th_nested_checkbox_16.doStartTag();
    if (_jspx_th_nested_checkbox_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_16);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_16);
    return false;
  }


  /**
   * Sends an msSysStateBkp.show value other than "true" to the disabled box.
   */
  private boolean _jspx_meth_nested_notEqual_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_11 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_11.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_notEqual_11.setValue("true");
    int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
    if (_jspx_eval_nested_notEqual_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_17((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_11, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_11);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_11);
    return false;
  }


  /**
   * Disabled msSysStateBkp box with the same id and binding.
   */
  private boolean _jspx_meth_nested_checkbox_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_17 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_11);
    _jspx_th_nested_checkbox_17.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_checkbox_17.setValue("true");
    _jspx_th_nested_checkbox_17.setDisabled(true);
    _jspx_th_nested_checkbox_17.setStyleId("msSysStateBkp");
    int _jspx_eval_nested_checkbox_17 = _jspx_th_nested_checkbox_17.doStartTag();
    if (_jspx_th_nested_checkbox_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_17);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_17);
    return false;
  }


  /**
   * Label text for the msSysStateBkp cell.
   */
  private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }


  /**
   * Hidden input vmwareShow holding appliedModules.vmware.show, in the first cell of row four.
   */
  private boolean _jspx_meth_nested_hidden_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_11 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_11.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_hidden_11.setStyleId("vmwareShow");
    int _jspx_eval_nested_hidden_11 = _jspx_th_nested_hidden_11.doStartTag();
    if (_jspx_th_nested_hidden_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_11);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_11);
    return false;
  }


  /**
   * Selects the enabled vmware box when vmware.show is "true".
   */
  private boolean _jspx_meth_nested_equal_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_12.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_equal_12.setValue("true");
    int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
    if (_jspx_eval_nested_equal_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_18((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
    return false;
  }


  /**
   * Enabled vmware checkbox bound to appliedModules.vmware.enable. All three platforms allow it.
   */
  private boolean _jspx_meth_nested_checkbox_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_18 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_checkbox_18.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_checkbox_18.setValue("true");
    _jspx_th_nested_checkbox_18.setStyleId("vmware");
    int _jspx_eval_nested_checkbox_18 = _jspx_th_nested_checkbox_18.doStartTag();
    if (_jspx_th_nested_checkbox_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_18);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_18);
    return false;
  }


  /**
   * Complement test for vmware.show, which chooses the disabled variant.
   */
  private boolean _jspx_meth_nested_notEqual_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_12 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_12.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_notEqual_12.setValue("true");
    int _jspx_eval_nested_notEqual_12 = _jspx_th_nested_notEqual_12.doStartTag();
    if (_jspx_eval_nested_notEqual_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_19((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_12, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_12.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
    return false;
  }


  /**
   * Disabled vmware box with the same id and binding.
   */
  private boolean _jspx_meth_nested_checkbox_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_19 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_12);
    _jspx_th_nested_checkbox_19.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_checkbox_19.setValue("true");
    _jspx_th_nested_checkbox_19.setDisabled(true);
    _jspx_th_nested_checkbox_19.setStyleId("vmware");
    int _jspx_eval_nested_checkbox_19 = _jspx_th_nested_checkbox_19.doStartTag();
    if (_jspx_th_nested_checkbox_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_19);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_19);
    return false;
  }


  /**
   * Label text for the vmware cell.
   */
  private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_13 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }


  /**
   * Hidden input msHyperVShow holding appliedModules.msHyperV.show.
   */
  private boolean _jspx_meth_nested_hidden_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_12 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_12.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_hidden_12.setStyleId("msHyperVShow");
    int _jspx_eval_nested_hidden_12 = _jspx_th_nested_hidden_12.doStartTag();
    if (_jspx_th_nested_hidden_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_12);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_12);
    return false;
  }


  /**
   * Selects the enabled msHyperV box when msHyperV.show is "true".
   */
  private boolean _jspx_meth_nested_equal_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_13.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_equal_13.setValue("true");
    int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
    if (_jspx_eval_nested_equal_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_20((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
    return false;
  }


  /**
   * Enabled msHyperV checkbox bound to appliedModules.msHyperV.enable. Only WINDOWS allows it.
   * Example: with show "true" and os set to the LINUX name, the ready handler's changeOS call
   * disables and unchecks it on load, even if enable was "true" in the bean.
   */
  private boolean _jspx_meth_nested_checkbox_20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_20 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_checkbox_20.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_checkbox_20.setValue("true");
    _jspx_th_nested_checkbox_20.setStyleId("msHyperV");
    int _jspx_eval_nested_checkbox_20 = _jspx_th_nested_checkbox_20.doStartTag();
    if (_jspx_th_nested_checkbox_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_20);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_20);
    return false;
  }


  /**
   * Complement test for msHyperV.show.
   */
  private boolean _jspx_meth_nested_notEqual_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_13 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_13.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_notEqual_13.setValue("true");
    int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
    if (_jspx_eval_nested_notEqual_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_21((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_13, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_13.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_13);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_13);
    return false;
  }


  /**
   * Disabled msHyperV box with the same id and binding.
   */
  private boolean _jspx_meth_nested_checkbox_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_21 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_13);
    _jspx_th_nested_checkbox_21.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_checkbox_21.setValue("true");
    _jspx_th_nested_checkbox_21.setDisabled(true);
    _jspx_th_nested_checkbox_21.setStyleId("msHyperV");
    int _jspx_eval_nested_checkbox_21 = _jspx_th_nested_checkbox_21.doStartTag();
    if (_jspx_th_nested_checkbox_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_21);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_21);
    return false;
  }


  /**
   * Label text for the msHyperV cell.
   */
  private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }


  /**
   * Hidden input msExMailShow holding appliedModules.msExMail.show, in the last cell of row four.
   */
  private boolean _jspx_meth_nested_hidden_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_13 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_13.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_hidden_13.setStyleId("msExMailShow");
    int _jspx_eval_nested_hidden_13 = _jspx_th_nested_hidden_13.doStartTag();
    if (_jspx_th_nested_hidden_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_13);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_13);
    return false;
  }


  /**
   * Selects the enabled msExMail box when msExMail.show is "true".
   */
  private boolean _jspx_meth_nested_equal_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_14.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_equal_14.setValue("true");
    int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
    if (_jspx_eval_nested_equal_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_22((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_14, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
    return false;
  }


  /**
   * Enabled msExMail checkbox bound to appliedModules.msExMail.enable. Only WINDOWS allows it.
   */
  private boolean _jspx_meth_nested_checkbox_22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_22 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_22.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_checkbox_22.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_checkbox_22.setValue("true");
    _jspx_th_nested_checkbox_22.setStyleId("msExMail");
    int _jspx_eval_nested_checkbox_22 = _jspx_th_nested_checkbox_22.doStartTag();
    if (_jspx_th_nested_checkbox_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_22);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_22);
    return false;
  }


  /**
   * Complement test that writes the disabled msExMail box.
   */
  private boolean _jspx_meth_nested_notEqual_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_14 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_14.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_notEqual_14.setValue("true");
    int _jspx_eval_nested_notEqual_14 = _jspx_th_nested_notEqual_14.doStartTag();
    if (_jspx_eval_nested_notEqual_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_23((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_14, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_14.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_14);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_14);
    return false;
  }


  /**
   * Disabled msExMail box with the same id and binding.
   */
  private boolean _jspx_meth_nested_checkbox_23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_23 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_23.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_14);
    _jspx_th_nested_checkbox_23.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_checkbox_23.setValue("true");
    _jspx_th_nested_checkbox_23.setDisabled(true);
    _jspx_th_nested_checkbox_23.setStyleId("msExMail");
    int _jspx_eval_nested_checkbox_23 = _jspx_th_nested_checkbox_23.doStartTag();
    if (_jspx_th_nested_checkbox_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_23);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_23);
    return false;
  }


  /**
   * Label text for the msExMail cell.
   */
  private boolean _jspx_meth_bean_message_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_15 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }


  /**
   * Hidden input shadowProtectShow holding appliedModules.shadowProtect.show, in the first cell of
   * row five.
   */
  private boolean _jspx_meth_nested_hidden_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_14 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_14.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_hidden_14.setStyleId("shadowProtectShow");
    int _jspx_eval_nested_hidden_14 = _jspx_th_nested_hidden_14.doStartTag();
    if (_jspx_th_nested_hidden_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_14);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_14);
    return false;
  }


  /**
   * Selects the enabled shadowProtect box when its show value is "true".
   */
  private boolean _jspx_meth_nested_equal_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_15.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_equal_15.setValue("true");
    int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
    if (_jspx_eval_nested_equal_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_24((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_15, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
    return false;
  }


  /**
   * Enabled shadowProtect checkbox bound to appliedModules.shadowProtect.enable. Only WINDOWS
   * allows it.
   */
  private boolean _jspx_meth_nested_checkbox_24(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_24 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_24.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_checkbox_24.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_checkbox_24.setValue("true");
    _jspx_th_nested_checkbox_24.setStyleId("shadowProtect");
    int _jspx_eval_nested_checkbox_24 = _jspx_th_nested_checkbox_24.doStartTag();
    if (_jspx_th_nested_checkbox_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_24);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_24);
    return false;
  }


  /**
   * Complement test that writes the disabled shadowProtect box.
   */
  private boolean _jspx_meth_nested_notEqual_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_15 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_15.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_notEqual_15.setValue("true");
    int _jspx_eval_nested_notEqual_15 = _jspx_th_nested_notEqual_15.doStartTag();
    if (_jspx_eval_nested_notEqual_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_25((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_15, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_15.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_15);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_15);
    return false;
  }


  /**
   * Disabled shadowProtect box with the same id and binding.
   */
  private boolean _jspx_meth_nested_checkbox_25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_25 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_25.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_15);
    _jspx_th_nested_checkbox_25.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_checkbox_25.setValue("true");
    _jspx_th_nested_checkbox_25.setDisabled(true);
    _jspx_th_nested_checkbox_25.setStyleId("shadowProtect");
    int _jspx_eval_nested_checkbox_25 = _jspx_th_nested_checkbox_25.doStartTag();
    if (_jspx_th_nested_checkbox_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_25);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_25);
    return false;
  }


  /**
   * Label text for the shadowProtect cell.
   */
  private boolean _jspx_meth_bean_message_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_16 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
    _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }


  /**
   * Hidden input cloudFileShow holding appliedModules.cloudFile.show.
   */
  private boolean _jspx_meth_nested_hidden_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_15 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_15.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_hidden_15.setStyleId("cloudFileShow");
    int _jspx_eval_nested_hidden_15 = _jspx_th_nested_hidden_15.doStartTag();
    if (_jspx_th_nested_hidden_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_15);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_15);
    return false;
  }


  /**
   * Selects the enabled cloudFile box when cloudFile.show is "true".
   */
  private boolean _jspx_meth_nested_equal_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_16.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_equal_16.setValue("true");
    int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
    if (_jspx_eval_nested_equal_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_26((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_16, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
    return false;
  }


  /**
   * Enabled cloudFile checkbox bound to appliedModules.cloudFile.enable. All three platforms allow
   * it.
   */
  private boolean _jspx_meth_nested_checkbox_26(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_26 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_26.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_checkbox_26.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_checkbox_26.setValue("true");
    _jspx_th_nested_checkbox_26.setStyleId("cloudFile");
    int _jspx_eval_nested_checkbox_26 = _jspx_th_nested_checkbox_26.doStartTag();
    if (_jspx_th_nested_checkbox_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_26);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_26);
    return false;
  }


  /**
   * Complement test for cloudFile.show.
   */
  private boolean _jspx_meth_nested_notEqual_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_16 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_16.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_notEqual_16.setValue("true");
    int _jspx_eval_nested_notEqual_16 = _jspx_th_nested_notEqual_16.doStartTag();
    if (_jspx_eval_nested_notEqual_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_27((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_16, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_16.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_16);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_16);
    return false;
  }


  /**
   * Disabled cloudFile box with the same id and binding.
   */
  private boolean _jspx_meth_nested_checkbox_27(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_16, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_27 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_27.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_16);
    _jspx_th_nested_checkbox_27.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_checkbox_27.setValue("true");
    _jspx_th_nested_checkbox_27.setDisabled(true);
    _jspx_th_nested_checkbox_27.setStyleId("cloudFile");
    int _jspx_eval_nested_checkbox_27 = _jspx_th_nested_checkbox_27.doStartTag();
    if (_jspx_th_nested_checkbox_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_27);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_27);
    return false;
  }


  /**
   * Label text for the cloudFile cell.
   */
  private boolean _jspx_meth_bean_message_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_17 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.CloudFileBackup");
    _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }


  /**
   * Hidden input office365ExchangeOnlineShow holding appliedModules.office365ExchangeOnline.show,
   * in the last cell of the grid.
   */
  private boolean _jspx_meth_nested_hidden_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_16 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_16.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_hidden_16.setStyleId("office365ExchangeOnlineShow");
    int _jspx_eval_nested_hidden_16 = _jspx_th_nested_hidden_16.doStartTag();
    if (_jspx_th_nested_hidden_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_16);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_16);
    return false;
  }


  /**
   * Selects the enabled office365ExchangeOnline box when its show value is "true".
   */
  private boolean _jspx_meth_nested_equal_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_17.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_equal_17.setValue("true");
    int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
    if (_jspx_eval_nested_equal_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_28((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
    return false;
  }


  /**
   * Enabled office365ExchangeOnline checkbox bound to
   * appliedModules.office365ExchangeOnline.enable. All three platforms allow it.
   */
  private boolean _jspx_meth_nested_checkbox_28(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_28 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_28.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_nested_checkbox_28.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_nested_checkbox_28.setValue("true");
    _jspx_th_nested_checkbox_28.setStyleId("office365ExchangeOnline");
    int _jspx_eval_nested_checkbox_28 = _jspx_th_nested_checkbox_28.doStartTag();
    if (_jspx_th_nested_checkbox_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_28);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_28);
    return false;
  }


  /**
   * Complement test that writes the disabled office365ExchangeOnline box.
   */
  private boolean _jspx_meth_nested_notEqual_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_17 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_17.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_notEqual_17.setValue("true");
    int _jspx_eval_nested_notEqual_17 = _jspx_th_nested_notEqual_17.doStartTag();
    if (_jspx_eval_nested_notEqual_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_checkbox_29((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_17, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_17.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_17);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_17);
    return false;
  }


  /**
   * Disabled office365ExchangeOnline box. Its setters run in a different order from the other
   * disabled boxes, but the attribute set is the same, so it comes from the same pool.
   */
  private boolean _jspx_meth_nested_checkbox_29(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_29 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_29.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_17);
    _jspx_th_nested_checkbox_29.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_nested_checkbox_29.setDisabled(true);
    _jspx_th_nested_checkbox_29.setValue("true");
    _jspx_th_nested_checkbox_29.setStyleId("office365ExchangeOnline");
    int _jspx_eval_nested_checkbox_29 = _jspx_th_nested_checkbox_29.doStartTag();
    if (_jspx_th_nested_checkbox_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_29);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_29);
    return false;
  }


  /**
   * Label text for the last grid cell. Unlike the other module labels, its key sits under
   * GLOBAL.Software rather than under the addOnModules keys.
   */
  private boolean _jspx_meth_bean_message_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_18 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_18.setKey("GLOBAL.Software.Office365Mail");
    _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }


  /**
   * Mode heading of the PREEMPTED section. Its parent is that section's equal tag, so the heading
   * appears only together with the radios.
   */
  private boolean _jspx_meth_bean_message_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_19 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_message_19.setKey("jsp.obs.policy.Mode");
    _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
    return false;
  }


  /**
   * Prepend label, written after the prepend radio and a non-breaking space.
   */
  private boolean _jspx_meth_bean_message_20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_20 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_message_20.setKey("jsp.obs.policy.mode.Prepend");
    _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
    return false;
  }


  /**
   * Append label, written after the append radio.
   */
  private boolean _jspx_meth_bean_message_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_21 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_message_21.setKey("jsp.obs.policy.mode.Append");
    _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
    return false;
  }


  /**
   * Override label, the last item in the mode section.
   */
  private boolean _jspx_meth_bean_message_22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_22 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_message_22.setKey("jsp.obs.policy.mode.Override");
    _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
    return false;
  }


  /**
   * Description text inside the h3 that opens the retention section.
   */
  private boolean _jspx_meth_bean_message_23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_23 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
    _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
    return false;
  }


  /**
   * Label for the SIMPLE radio. Its parent is the clientType test, so the label disappears
   * together with the radio for "ACB".
   */
  private boolean _jspx_meth_bean_message_24(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_24 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
    _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
    return false;
  }


  /**
   * Label for the ADVANCED radio, subject to the same clientType test.
   */
  private boolean _jspx_meth_bean_message_25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_25 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_25.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_message_25.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
    _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
    return false;
  }


  /**
   * Label inside the simple div, written above the period and unit selects.
   */
  private boolean _jspx_meth_bean_message_26(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_26 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_26.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_26.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
    _jspx_th_bean_message_26.doStartTag();
    if (_jspx_th_bean_message_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_26);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_26);
    return false;
  }


  /**
   * Writes the current period into the value attribute of the combobox wrapper div, between the
   * quote written by the caller and the closing quote written as character 34.
   */
  private boolean _jspx_meth_nested_write_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_1.setProperty("period");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }


  /**
   * Heading inside the advanced div, written just before the list-table include.
   */
  private boolean _jspx_meth_bean_message_27(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_27 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_27.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_27.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
    _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
    return false;
  }
}
