/*
 * Renders an HTML fragment for editing one backup set's other settings: a policy name field, a
 * platform dropdown, thirteen module checkboxes, policy mode radios and an encryption section,
 * plus inline jQuery that enables, disables, shows and hides those controls. _jspService finds the
 * bean "EditOthersBean", opens a nested root on it and a nested property "encryption", so each
 * relative nested path below resolves under encryption, while tags given the name
 * "EditTabsBeanRoot" read the root bean directly. Tag handlers come from per-attribute-set pools
 * built in _jspInit, are borrowed with get and returned with reuse, and the pools are released in
 * _jspDestroy. Each private _jspx_meth helper renders one tag, together with any tags nested in
 * it, and returns true when that tag asks to end the page; every caller then returns at once, so
 * rendering stops without writing anything more.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Page servlet driven through HttpJspBase: the container calls _jspInit once before any request,
 * _jspService once per request and _jspDestroy when the page is taken out of service. The class is
 * final, so no subclass can change that call sequence or the pooled fields it relies on.
 * JspSourceDependent lets the container ask which included page files this page depends on,
 * through getDependants.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class editEncryptionTop_jsp extends HttpJspBase
    implements JspSourceDependent {

  // A single JspFactory shared by all instances; _jspService uses it to obtain and release a
  // PageContext for each request, and _jspInit uses it to reach the application's JSP context and
  // its ExpressionFactory.
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  // Maps each included page path to a long value; it is filled once in the static block and handed
  // out unchanged by getDependants.
  private static Map<String,Long> _jspx_dependants;

  // Each pool holds reusable handlers for one tag with one exact set of attributes, which is why
  // the same tag class has several pools here. This one serves only the bean:define that copies
  // "EditOthersBean" into "EditTabsBean" with a declared type.
  private TagHandlerPool _jspx_tagPool_bean_define_id_name_type;
  // Serves the single nested:root over "EditOthersBean" that every unnamed nested tag resolves
  // against.
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  // Serves the single nested:property "encryption" that wraps all the other nested tags on the
  // page.
  private TagHandlerPool _jspx_tagPool_nested_property_property;
  // Shared by all 42 bean:message helpers, numbered 0 to 41; each helper borrows one handler, uses
  // it for one key and gives it back before the next helper runs.
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  // Serves the nested:equal tags that set only property and value: equal 0, 1, 2, 3, 5, 7 and 10.
  // Tags that also set a name attribute use the separate pool for that attribute set.
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  // Serves the five nested:write tags, which print the OS value, the key, the algorithm, the
  // method and the key length.
  private TagHandlerPool _jspx_tagPool_nested_write_property;
  // Serves nested:notEqual tags 0 to 5, which test a nested property without naming a bean.
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  // Serves the two hidden fields, for appliedModules.id and appliedModules.type.
  private TagHandlerPool _jspx_tagPool_nested_hidden_property;
  // Serves the single name text field, which sets a size and a styleId.
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  // Serves the editable platform select, the only select with an onchange handler and no styleId.
  private TagHandlerPool _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property;
  // Serves the disabled platform select used when the OS choice may not be changed.
  private TagHandlerPool _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property;
  // Serves the thirteen module checkboxes, numbered 0 to 12, which set a styleId but no onclick.
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value;
  // Serves the three policy mode radios, which carry a styleId so the ready script can disable
  // them by id.
  private TagHandlerPool _jspx_tagPool_nested_radio_styleId_value_property;
  // Serves the bean:define that copies "EditOthersBean" into request scope as "EditTabsBeanRoot".
  private TagHandlerPool _jspx_tagPool_bean_define_id_name_toScope;
  // Serves nested:equal tags that name "EditTabsBeanRoot": tags 4, 6, 8, 9 and 12 test the root
  // bean's mode, and tag 11 tests its general.preempted flag.
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
  // Serves the one nested:notEqual that tests the root bean's general.preempted flag.
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_name;
  // Serves the encryption on and off checkbox, the only checkbox with an onclick handler.
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_onclick_property_value;
  // Serves the encryption type select, which has both an id and an onchange handler.
  private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_onchange_optionsProperty_property;
  // Serves the algorithm select, which sets neither an id nor an event handler.
  private TagHandlerPool _jspx_tagPool_nested_priv_select_optionsProperty_property;
  // Serves the key and retype-key password fields, both 50 wide with an id.
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property;
  // Serves the four radios without a styleId: method ECB and CBC, and key length 128 and 256.
  private TagHandlerPool _jspx_tagPool_nested_radio_property_value;

  // Set in _jspInit from the JSP application context of this servlet's ServletContext.
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  static {
    // Capacity 2 matches the two entries put next.
    _jspx_dependants = new HashMap<String,Long>(2);
    // Each put pairs an included page path with a long value that the shown code only stores; the
    // map is what getDependants returns to the container.
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1445253008912L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/encryption.jsp", Long.valueOf(1458034506680L));
  }

  // Returns the static map itself rather than a copy, so a caller that changed it would change it
  // for every instance of this page.
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  // Must finish before any request reaches _jspService, because each tag rendered there calls get
  // on one of these pools and a pool still null would throw NullPointerException. Each pool is
  // built from this servlet's ServletConfig.
  public void _jspInit() {
    _jspx_tagPool_bean_define_id_name_type = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_styleId_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_id_name_toScope = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_onclick_property_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_styleId_onchange_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_property_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Goes from the shared JspFactory to the JSP application context of the ServletContext to
    // obtain that application's ExpressionFactory.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  // Releases each pool built in _jspInit, one release per pool; after this the pools hold no
  // handlers, so no request may run _jspService once destruction has begun.
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_id_name_type.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property.release();
    _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property.release();
    _jspx_tagPool_nested_checkbox_styleId_property_value.release();
    _jspx_tagPool_nested_radio_styleId_value_property.release();
    _jspx_tagPool_bean_define_id_name_toScope.release();
    _jspx_tagPool_nested_equal_value_property_name.release();
    _jspx_tagPool_nested_notEqual_value_property_name.release();
    _jspx_tagPool_nested_checkbox_styleId_onclick_property_value.release();
    _jspx_tagPool_nested_priv_select_styleId_onchange_optionsProperty_property.release();
    _jspx_tagPool_nested_priv_select_optionsProperty_property.release();
    _jspx_tagPool_nested_password_styleId_size_property.release();
    _jspx_tagPool_nested_radio_property_value.release();
  }

  // Writes the whole fragment for one request in a fixed order: define the EditTabsBean alias,
  // open the root and the encryption property, emit the module script and controls, define
  // EditTabsBeanRoot, emit the encryption script and controls, then close both tags and the outer
  // divs. Any tag whose doEndTag returns SKIP_PAGE stops rendering through an early return, and
  // that return still passes through the finally block, so the page context is released on that
  // path too.
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Declared outside the try so the catch and finally blocks can reach them; _jspx_out keeps the
    // top-level writer, while out may be switched to a pushed body buffer while a tag body is
    // captured.
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // Set before the page context is created, so the writer that the page context opens encodes
      // in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a session is required, an 8192-character output
      // buffer, and automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Copies the bean found under "EditOthersBean" into the page-scope attribute "EditTabsBean",
      // declared as EditOthersBean, with no parent tag because it sits at the top level.
      DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_id_name_type.get(DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditTabsBean");
      _jspx_th_bean_define_0.setName("EditOthersBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
      _jspx_th_bean_define_0.doStartTag();
      // On SKIP_PAGE the handler is handed back to its pool before returning, so the pool keeps
      // its instance; the same give-back-then-return step follows each tag on the page.
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_id_name_type.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_id_name_type.reuse(_jspx_th_bean_define_0);
      // findAttribute searches page, request, session and application scopes in that order, so it
      // finds the page-scope copy the define tag has just stored.
      EditOthersBean editTabsBean = (EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      // Unnamed nested tags inside take their bean from this root, so "EditOthersBean" is the base
      // of every relative nested path on the page.
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditOthersBean");
      // SKIP_BODY skips the body; EVAL_BODY_INCLUDE writes the body straight to the current
      // writer; any other value, such as EVAL_BODY_BUFFERED, pushes a BodyContent, makes it out
      // and gives it to the tag, so body output is captured until popBody restores the outer
      // writer.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body is written again for as long as doAfterBody answers EVAL_BODY_AGAIN; the same
        // loop shape follows for each tag with a body on this page.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Relative nested paths inside this tag are prefixed with "encryption.": for example the
          // hidden field for "appliedModules.type" becomes the form field
          // "encryption.appliedModules.type", read from EditOthersBean's encryption property.
          NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_property_0.setProperty("encryption");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              // The heading text comes from a message key; the helper writes through the writer
              // the page context holds at that moment, which is the body buffer if one was pushed
              // for an enclosing tag.
              out.write("\r\n\t<h2>");
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // Opens a script whose jQuery ready handler runs after the document has loaded, so
              // the calls it holds can address controls rendered further down and call functions
              // declared later in the same script block.
              out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
              // Only for the DEFAULT value type, the ready handler calls changeOS with the stored
              // OS, so the module checkboxes are enabled and disabled to match the platform as
              // soon as the page loads.
              NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("appliedModules.type");
              _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
                do {
                  // The OS value is written between double quotes, so the emitted call passes the
                  // current appliedModules.osBean.os value to changeOS as one string argument.
                  out.write("\r\n\t\tchangeOS(\"");
                  if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("\");\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
              out.write("\r\n\t\t");
              // Adds script, whatever the value type, that disables the prepend, append and
              // override radios unless appliedModules.modeBean.enable is "true"; when the radios
              // were not rendered, because the type is not PREEMPTED, the jQuery selectors match
              // nothing and the calls do nothing.
              if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // changeOS compares its argument with the OS names printed here at render time, so
              // the script follows whatever Policy.OS returns; a value matching none of the three
              // names leaves each checkbox as it is.
              out.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
              out.print(Policy.OS.WINDOWS.getName());
              // The Windows branch enables all thirteen module checkboxes; the Mac branch keeps
              // file, domino, mysql and oracle and vmware enabled and disables the other eight.
              out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              // The Linux branch also disables domino, leaving only file, mysql, oracle and
              // vmware. setModule enables by removing the disabled attribute, but disables by
              // setting it and also unchecking, so switching from Windows to Linux and back does
              // not bring the ticks back. validateName returns false when validateFieldByID
              // rejects the appliedModulesName field, using the EMPTY_NAME message.
              out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable) {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\t\r\n");
              // The id and the value type go into hidden fields named encryption.appliedModules.id
              // and encryption.appliedModules.type, so they travel with the form even though
              // nothing on the page edits them.
              if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // A name label followed by a 50-wide text field whose id, appliedModulesName, is the
              // one validateName checks.
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // The platform block is rendered only when the value type equals DEFAULT; other
              // types get no OS control at all, which is also the only case where the ready
              // handler calls changeOS.
              NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setProperty("appliedModules.type");
              _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div");
                  // The notEqual helper writes a style attribute into the still-open div start
                  // tag, so when osBean.show is not "true" the block is sent but stays hidden.
                  if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // These two tests are complements on osBean.enable against "true", so one of the
                  // two selects is rendered: the editable one wired to changeOS, or the disabled
                  // one with no onchange.
                  if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
              // A modules label and a table of the thirteen checkboxes in rows of three; each
              // checkbox id matches one of the ids changeOS passes to setModule.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
              if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</td>\r\n\t\t<td colspan=\"2\">&nbsp;</td>\r\n\t</tr>\r\n</table>\r\n");
              // Mode radios appear only for the PREEMPTED value type; each radio is bound to
              // appliedModules.modeBean.mode and renders checked when that value equals the
              // radio's own ValueMode name.
              NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_3.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_3.setProperty("appliedModules.type");
              _jspx_th_nested_equal_3.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
              if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_equal_3, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property.get(NestedRadioTag.class);
                  _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_3);
                  _jspx_th_nested_radio_0.setProperty("appliedModules.modeBean.mode");
                  _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  // The id "prepend", like "append" and "override" below, is what the ready script
                  // addresses when it disables the radios because modeBean.enable is not "true".
                  _jspx_th_nested_radio_0.setStyleId("prepend");
                  _jspx_th_nested_radio_0.doStartTag();
                  if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_0);
                    return;
                  }
                  _jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_0);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_equal_3, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property.get(NestedRadioTag.class);
                  _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_3);
                  _jspx_th_nested_radio_1.setProperty("appliedModules.modeBean.mode");
                  _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  _jspx_th_nested_radio_1.setStyleId("append");
                  _jspx_th_nested_radio_1.doStartTag();
                  if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_1);
                    return;
                  }
                  _jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_equal_3, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property.get(NestedRadioTag.class);
                  _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_3);
                  _jspx_th_nested_radio_2.setProperty("appliedModules.modeBean.mode");
                  _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  _jspx_th_nested_radio_2.setStyleId("override");
                  _jspx_th_nested_radio_2.doStartTag();
                  if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_2);
                    return;
                  }
                  _jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_equal_3, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              // Copies "EditOthersBean" into request scope as "EditTabsBeanRoot", so the following
              // tags can test the root bean's mode and general.preempted by name rather than
              // through the encryption nesting.
              DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tagPool_bean_define_id_name_toScope.get(DefineTag.class);
              _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_define_1.setId("EditTabsBeanRoot");
              _jspx_th_bean_define_1.setName("EditOthersBean");
              _jspx_th_bean_define_1.setToScope("request");
              _jspx_th_bean_define_1.doStartTag();
              if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_define_id_name_toScope.reuse(_jspx_th_bean_define_1);
                return;
              }
              _jspx_tagPool_bean_define_id_name_toScope.reuse(_jspx_th_bean_define_1);
              _jspx_page_context.findAttribute("EditTabsBeanRoot");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n ");
              // Second script block: at load it sets the starting visibility of the encryption
              // controls, and in add mode it also declares changeEncryptionType and
              // validateEncryption.
              out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
              // In edit mode the ready handler picks between the disabled notice and the enabled
              // details, from the encryption property's enable value; the two inner tests are
              // complements, so one set of setVisible calls is written.
              NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(NestedEqualTag.class);
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_4.setName("EditTabsBeanRoot");
              _jspx_th_nested_equal_4.setProperty("mode");
              _jspx_th_nested_equal_4.setValue("edit");
              int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
              if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_4);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_4);
              out.write("\r\n\t\t");
              // In add mode the ready handler shows or hides #encryption from enable and then
              // calls changeEncryptionType with the type select's current value, so #custom starts
              // in the right state; the call works although the function is declared later in this
              // block, because function declarations are hoisted and ready runs after the script
              // has been parsed.
              NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(NestedEqualTag.class);
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_6.setName("EditTabsBeanRoot");
              _jspx_th_nested_equal_6.setProperty("mode");
              _jspx_th_nested_equal_6.setValue("add");
              int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
              if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\tchangeEncryptionType($(\"#type\").val());\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_6);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_6);
              out.write("\r\n\t});\t\r\n\t\r\n\t");
              // Declares changeEncryptionType and validateEncryption only in add mode;
              // changeEncryptionType's two callers on this page, the add-mode ready code and the
              // type select's onchange, are also rendered only in add mode.
              NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(NestedEqualTag.class);
              _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_8.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_8.setName("EditTabsBeanRoot");
              _jspx_th_nested_equal_8.setProperty("mode");
              _jspx_th_nested_equal_8.setValue("add");
              int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
              if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\tfunction changeEncryptionType(value) {\r\n\t\tif (value == \"");
                  // The literals "DEFAULT" and "CUSTOM" must equal the option values that typeList
                  // supplies for the show and hide to happen: DEFAULT hides #custom, CUSTOM shows
                  // it, and any other value leaves it unchanged.
                  out.print("DEFAULT");
                  out.write("\") {\r\n\t\t\tsetVisible('#custom', false);\r\n\t\t} else if (value == \"");
                  out.print("CUSTOM");
                  out.write("\") {\r\n\t\t\tsetVisible('#custom', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateEncryption() {\r\n\t\tvar enable = $('#encryptionEnable').is(':checked');\r\n\t\tvar type = $('#type').val();\r\n\t\t");
                  out.write("\r\n\t\t");
                  // validateEncryption returns true when the switch is off; otherwise it fails
                  // when #custom is visible and the key is empty, and for type CUSTOM also when
                  // key and retype differ. Example: switch on, type CUSTOM, key "abc", retype
                  // "abd": the empty check passes, the match check alerts MISMATCH_ENCRYPTING_KEYS
                  // and returns false. With type DEFAULT, #custom is hidden, so an empty key
                  // passes.
                  out.write("\r\n\t\tif (!enable) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif ($('#custom').is(\":visible\") && $('#key').val() == \"\") {\r\n\t\t\talert(EMPTY_ENCRYPTING_KEY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (type == \"");
                  out.print("CUSTOM");
                  out.write("\") {\r\n\t\t\tif ($('#key').val() != $('#retypeKey').val()) {\r\n\t\t\t\talert(MISMATCH_ENCRYPTING_KEYS);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_8);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_8);
              out.write("\r\n\t//-->\r\n</script>\r\n\r\n");
              // Edit mode gets a read-only view: a disabled notice and an enabled block are both
              // rendered, and the edit-mode ready code decides which of them is visible.
              NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(NestedEqualTag.class);
              _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_9.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_9.setName("EditTabsBeanRoot");
              _jspx_th_nested_equal_9.setProperty("mode");
              _jspx_th_nested_equal_9.setValue("edit");
              int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
              if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div id=\"disableEncryption\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_equal_9, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n<div id=\"enableEncryption\">\r\n");
                  out.write('\r');
                  out.write('\n');
                  // Inside the enabled block, a key equal to the empty string shows the
                  // not-configured notice, and any other key shows the details table; the two
                  // tests are exact complements on the same property and value.
                  if (_jspx_meth_nested_005fequal_005f10(_jspx_th_nested_equal_9, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nested_equal_9, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_9);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_9);
              out.write('\r');
              out.write('\n');
              // Add mode gets the editable form: a switch checkbox whose onclick shows or hides
              // #encryption, the type select, and inside #custom the algorithm select, key and
              // retype fields, and the method and key length radios.
              NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(NestedEqualTag.class);
              _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_12.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_12.setName("EditTabsBeanRoot");
              _jspx_th_nested_equal_12.setProperty("mode");
              _jspx_th_nested_equal_12.setValue("add");
              int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
              if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                  if (_jspx_meth_bean_005fmessage_005f31(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                  if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t<label for=\"encryptionEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"encryption\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f32(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("</div>\r\n<div id=\"custom\">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f33(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f34(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f35(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f36(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // Method radios bind to the method property with the values ECB and CBC; a radio
                  // renders checked when the property equals its value, so at most one of the pair
                  // starts checked.
                  NestedRadioTag _jspx_th_nested_radio_3 = (NestedRadioTag) _jspx_tagPool_nested_radio_property_value.get(NestedRadioTag.class);
                  _jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_3.setParent(_jspx_th_nested_equal_12);
                  _jspx_th_nested_radio_3.setProperty("method");
                  _jspx_th_nested_radio_3.setValue("ECB");
                  _jspx_th_nested_radio_3.doStartTag();
                  if (_jspx_th_nested_radio_3.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_property_value.reuse(_jspx_th_nested_radio_3);
                    return;
                  }
                  _jspx_tagPool_nested_radio_property_value.reuse(_jspx_th_nested_radio_3);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f37(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;");
                  NestedRadioTag _jspx_th_nested_radio_4 = (NestedRadioTag) _jspx_tagPool_nested_radio_property_value.get(NestedRadioTag.class);
                  _jspx_th_nested_radio_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_4.setParent(_jspx_th_nested_equal_12);
                  _jspx_th_nested_radio_4.setProperty("method");
                  _jspx_th_nested_radio_4.setValue("CBC");
                  _jspx_th_nested_radio_4.doStartTag();
                  if (_jspx_th_nested_radio_4.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_property_value.reuse(_jspx_th_nested_radio_4);
                    return;
                  }
                  _jspx_tagPool_nested_radio_property_value.reuse(_jspx_th_nested_radio_4);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f38(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f39(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  NestedRadioTag _jspx_th_nested_radio_5 = (NestedRadioTag) _jspx_tagPool_nested_radio_property_value.get(NestedRadioTag.class);
                  _jspx_th_nested_radio_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_5.setParent(_jspx_th_nested_equal_12);
                  _jspx_th_nested_radio_5.setProperty("length");
                  // The length radios use the strings "128" and "256", so the length property's
                  // string form must match one of them for a radio to start checked.
                  _jspx_th_nested_radio_5.setValue(Integer.toString(128));
                  _jspx_th_nested_radio_5.doStartTag();
                  if (_jspx_th_nested_radio_5.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_property_value.reuse(_jspx_th_nested_radio_5);
                    return;
                  }
                  _jspx_tagPool_nested_radio_property_value.reuse(_jspx_th_nested_radio_5);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f40(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("&nbsp;&nbsp;&nbsp;&nbsp;");
                  NestedRadioTag _jspx_th_nested_radio_6 = (NestedRadioTag) _jspx_tagPool_nested_radio_property_value.get(NestedRadioTag.class);
                  _jspx_th_nested_radio_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_6.setParent(_jspx_th_nested_equal_12);
                  _jspx_th_nested_radio_6.setProperty("length");
                  _jspx_th_nested_radio_6.setValue(Integer.toString(256));
                  _jspx_th_nested_radio_6.doStartTag();
                  if (_jspx_th_nested_radio_6.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_property_value.reuse(_jspx_th_nested_radio_6);
                    return;
                  }
                  _jspx_tagPool_nested_radio_property_value.reuse(_jspx_th_nested_radio_6);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f41(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_12);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_12);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // After the encryption body the loop ends unless the property tag asks for another
              // pass through its body.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Pops only when a body was pushed for this tag, restoring out to the enclosing writer
            // before doEndTag runs; pushes and pops must pair, or later output would go into the
            // wrong buffer.
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Same pairing rule for the root tag: the pop happens only if the root's start returned a
        // value that caused a push.
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // The closing divs match the two opened before the root tag and are written even when the
      // root skipped its body.
      out.write("\r\n</div>\r\n</div>");
    } catch (Throwable t) {
      // SkipPageException means a tag asked to stop the page on purpose, so it is not handled as
      // an error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output is flushed when the response is already committed, since it can no
        // longer be withdrawn, and cleared otherwise so error handling starts from an empty
        // buffer; an IOException here is ignored so the original throwable is the one handled.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // The page context handles the throwable; if the page context was never created, the
        // throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path out of the try, including each early return after SKIP_PAGE, so the
      // factory gets the page context back once per request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Renders the heading message and follows the contract of each _jspx_meth helper: borrow a
  // handler from its pool, set page context and parent, run doStartTag and doEndTag, give the
  // handler back, and return true only when doEndTag returned SKIP_PAGE. The parent arrives as
  // JspTag and is cast to Tag because these classic tags take a Tag parent.
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // out is fetched from the page context rather than passed in, so when an enclosing tag has
    // pushed a body buffer, anything the helper writes goes into that buffer.
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_0);
    // The key is looked up in the application's message resources, so the heading text changes
    // with the resource bundle, not with this page.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.Encryption");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  // Writes the stored OS inside the changeOS string argument; its parent is a logic tag, so the
  // path still resolves under the encryption property, as encryption.appliedModules.osBean.os.
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_write_0.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  // Emits the three jQuery disable calls only when modeBean.enable is not "true"; the body has no
  // per-pass content, so it is written once unless the tag asks for a repeat.
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_notEqual_0.setProperty("appliedModules.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  // Hidden field named encryption.appliedModules.id that carries the current id value back with
  // the form.
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_0.setProperty("appliedModules.id");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  // Hidden field for the value type; the same property also decides at render time which of the
  // platform and mode blocks appear.
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModules.type");
    _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  // Label for the policy name field that follows.
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  // 50-character wide text input for appliedModules.name; its id appliedModulesName is the one
  // validateName passes to validateFieldByID.
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_text_0.setProperty("appliedModules.name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModulesName");
    _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  // Writes only the attribute text with a leading space, because it lands directly after "<div" in
  // the caller's output and before the caller closes the start tag.
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_1.setProperty("appliedModules.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  // Platform label, rendered only inside the DEFAULT-type block.
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  // Renders the editable select wrapper when osBean.enable is "true"; a SKIP_PAGE from the inner
  // select makes this helper return true at once, passing the stop request up to _jspService.
  private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_equal_2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_equal_2.setValue("true");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_equal_2, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  // Platform select given the options property appliedModules.osBean.optionList and the property
  // appliedModules.osBean.os; its onchange passes the chosen value to changeOS, so the checkboxes
  // follow the choice without a page reload.
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_priv_select_0 = (SelectTag) _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property.get(SelectTag.class);
    _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_0.setParent((Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_priv_select_0.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_priv_select_0.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_priv_select_0.setOnchange("changeOS(this.value)");
    _jspx_th_nested_priv_select_0.doStartTag();
    if (_jspx_th_nested_priv_select_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property.reuse(_jspx_th_nested_priv_select_0);
      return true;
    }
    _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property.reuse(_jspx_th_nested_priv_select_0);
    return false;
  }

  // Complement of the equal test on osBean.enable, used when the OS may not be changed.
  private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_2.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_notEqual_2.setValue("true");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_notEqual_2, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }

  // Same property and options property as the editable select, but marked disabled and given no
  // onchange, so changeOS is never triggered from it.
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_notEqual_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_priv_select_1 = (SelectTag) _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property.get(SelectTag.class);
    _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_1.setParent((Tag) _jspx_th_nested_notEqual_2);
    _jspx_th_nested_priv_select_1.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_priv_select_1.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_priv_select_1.setDisabled(true);
    _jspx_th_nested_priv_select_1.doStartTag();
    if (_jspx_th_nested_priv_select_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property.reuse(_jspx_th_nested_priv_select_1);
      return true;
    }
    _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property.reuse(_jspx_th_nested_priv_select_1);
    return false;
  }

  // Label above the module table.
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModules");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  // Each module checkbox follows this pattern: bound to appliedModules.<module>, checked value
  // "true", and a styleId equal to the module id that changeOS passes to setModule and that the
  // label's for attribute names. The file module stays enabled for Windows, Mac and Linux.
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_0.setProperty("appliedModules.file");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("file");
    _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  // The msExServer module is enabled by changeOS only for Windows.
  private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_1.setProperty("appliedModules.msExServer");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setStyleId("msExServer");
    _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_1);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  // Label for the msExServer checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  // The mssql module is enabled by changeOS only for Windows.
  private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_2.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_2.setProperty("appliedModules.mssql");
    _jspx_th_nested_checkbox_2.setValue("true");
    _jspx_th_nested_checkbox_2.setStyleId("mssql");
    _jspx_th_nested_checkbox_2.doStartTag();
    if (_jspx_th_nested_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_2);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_2);
    return false;
  }

  // Label for the mssql checkbox, written after its checkbox div.
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  // The mysql module stays enabled for Windows, Mac and Linux.
  private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_3 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_3.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_3.setProperty("appliedModules.mysql");
    _jspx_th_nested_checkbox_3.setValue("true");
    _jspx_th_nested_checkbox_3.setStyleId("mysql");
    _jspx_th_nested_checkbox_3.doStartTag();
    if (_jspx_th_nested_checkbox_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_3);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_3);
    return false;
  }

  // Label for the mysql checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  // The oracle module stays enabled for Windows, Mac and Linux.
  private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_4 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_4.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_4.setProperty("appliedModules.oracle");
    _jspx_th_nested_checkbox_4.setValue("true");
    _jspx_th_nested_checkbox_4.setStyleId("oracle");
    _jspx_th_nested_checkbox_4.doStartTag();
    if (_jspx_th_nested_checkbox_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_4);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_4);
    return false;
  }

  // Label for the oracle checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  // The domino module is enabled for Windows and Mac and disabled and unchecked for Linux.
  private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_5 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_5.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_5.setProperty("appliedModules.domino");
    _jspx_th_nested_checkbox_5.setValue("true");
    _jspx_th_nested_checkbox_5.setStyleId("domino");
    _jspx_th_nested_checkbox_5.doStartTag();
    if (_jspx_th_nested_checkbox_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_5);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_5);
    return false;
  }

  // Label for the domino checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  // The notes module is enabled by changeOS only for Windows.
  private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_6 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_6.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_6.setProperty("appliedModules.notes");
    _jspx_th_nested_checkbox_6.setValue("true");
    _jspx_th_nested_checkbox_6.setStyleId("notes");
    _jspx_th_nested_checkbox_6.doStartTag();
    if (_jspx_th_nested_checkbox_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_6);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_6);
    return false;
  }

  // Label for the notes checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  // The msSysBkp module is enabled by changeOS only for Windows.
  private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_7 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_7.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_7.setProperty("appliedModules.msSysBkp");
    _jspx_th_nested_checkbox_7.setValue("true");
    _jspx_th_nested_checkbox_7.setStyleId("msSysBkp");
    _jspx_th_nested_checkbox_7.doStartTag();
    if (_jspx_th_nested_checkbox_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_7);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_7);
    return false;
  }

  // Label for the msSysBkp checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  // The msSysStateBkp module is enabled by changeOS only for Windows.
  private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_8 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_8.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_8.setProperty("appliedModules.msSysStateBkp");
    _jspx_th_nested_checkbox_8.setValue("true");
    _jspx_th_nested_checkbox_8.setStyleId("msSysStateBkp");
    _jspx_th_nested_checkbox_8.doStartTag();
    if (_jspx_th_nested_checkbox_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_8);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_8);
    return false;
  }

  // Label for the msSysStateBkp checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  // The vmware module stays enabled for Windows, Mac and Linux.
  private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_9 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_9.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_9.setProperty("appliedModules.vmware");
    _jspx_th_nested_checkbox_9.setValue("true");
    _jspx_th_nested_checkbox_9.setStyleId("vmware");
    _jspx_th_nested_checkbox_9.doStartTag();
    if (_jspx_th_nested_checkbox_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_9);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_9);
    return false;
  }

  // Label for the vmware checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_13 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  // The msHyperV module is enabled by changeOS only for Windows.
  private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_10 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_10.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_10.setProperty("appliedModules.msHyperV");
    _jspx_th_nested_checkbox_10.setValue("true");
    _jspx_th_nested_checkbox_10.setStyleId("msHyperV");
    _jspx_th_nested_checkbox_10.doStartTag();
    if (_jspx_th_nested_checkbox_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_10);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_10);
    return false;
  }

  // Label for the msHyperV checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  // The msExMail module is enabled by changeOS only for Windows.
  private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_11 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_11.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_11.setProperty("appliedModules.msExMail");
    _jspx_th_nested_checkbox_11.setValue("true");
    _jspx_th_nested_checkbox_11.setStyleId("msExMail");
    _jspx_th_nested_checkbox_11.doStartTag();
    if (_jspx_th_nested_checkbox_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_11);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_11);
    return false;
  }

  // Label for the msExMail checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_15 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  // The shadowProtect module is enabled by changeOS only for Windows; it sits alone in the last
  // table row.
  private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_12 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_12.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_checkbox_12.setProperty("appliedModules.shadowProtect");
    _jspx_th_nested_checkbox_12.setValue("true");
    _jspx_th_nested_checkbox_12.setStyleId("shadowProtect");
    _jspx_th_nested_checkbox_12.doStartTag();
    if (_jspx_th_nested_checkbox_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_12);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_12);
    return false;
  }

  // Label for the shadowProtect checkbox.
  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_16 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
    _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  // Mode label; this helper and the next three take the PREEMPTED equal tag as parent because they
  // sit inside that block.
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_17 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_17.setKey("jsp.obs.policy.Mode");
    _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  // Label written after the prepend radio, separated by a non-breaking space.
  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_18 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_18.setKey("jsp.obs.policy.mode.Prepend");
    _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }

  // Label written after the append radio.
  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_19 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_19.setKey("jsp.obs.policy.mode.Append");
    _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
    return false;
  }

  // Label written after the override radio.
  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_20 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_20.setKey("jsp.obs.policy.mode.Override");
    _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
    return false;
  }

  // When enable is "true" in edit mode, the script hides the disabled notice, shows the enabled
  // block, shows #mask and hides #unmask, so an enabled configuration starts with the key hidden.
  private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_5.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_equal_5.setProperty("enable");
    _jspx_th_nested_equal_5.setValue("true");
    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
    if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#disableEncryption', false);\r\n\t\t\t\tsetVisible('#enableEncryption', true);\r\n\t\t\t\tsetVisible('#mask', true);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
    return false;
  }

  // Complement of the enable test: the script shows the disabled notice and hides the enabled
  // block and both key views.
  private boolean _jspx_meth_nested_005fnotEqual_005f3(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_3.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_notEqual_3.setProperty("enable");
    _jspx_th_nested_notEqual_3.setValue("true");
    int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
    if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#disableEncryption', true);\r\n\t\t\t\tsetVisible('#enableEncryption', false);\r\n\t\t\t\tsetVisible('#mask', false);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
    return false;
  }

  // Add mode with enable "true" starts with #encryption shown, matching what the switch's onclick
  // does when it is ticked.
  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_7.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_equal_7.setProperty("enable");
    _jspx_th_nested_equal_7.setValue("true");
    int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
    if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#encryption', true);\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
    return false;
  }

  // Add mode with enable not "true" starts with #encryption hidden, matching an unticked switch.
  private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_4.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_notEqual_4.setProperty("enable");
    _jspx_th_nested_notEqual_4.setValue("true");
    int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
    if (_jspx_eval_nested_notEqual_4 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#encryption', false);\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
    return false;
  }

  // Notice text inside #disableEncryption, shown by the edit-mode ready code when enable is not
  // "true".
  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_21 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.others.encryption.Disabled");
    _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
    return false;
  }

  // Shows the not-configured notice when the key equals the empty string, instead of the details
  // table.
  private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_10.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_equal_10.setProperty("key");
    _jspx_th_nested_equal_10.setValue("");
    int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
    if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_equal_10, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
    return false;
  }

  // Notice text for an encryption block that has no key yet.
  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_22 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((Tag) _jspx_th_nested_equal_10);
    _jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.others.encryption.NotConfiguredYet");
    _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
    return false;
  }

  // Details branch for a non-empty key: a key view that depends on general.preempted, then rows
  // for algorithm, method and key length, each filled by a nested write under the encryption
  // property.
  private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_5.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_notEqual_5.setProperty("key");
    _jspx_th_nested_notEqual_5.setValue("");
    int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
    if (_jspx_eval_nested_notEqual_5 != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("\r\n<table width=\"60%\">\r\n\t");
        if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f28(_jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
        if (_jspx_meth_bean_005fmessage_005f29(_jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
        if (_jspx_meth_bean_005fmessage_005f30(_jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
        int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
    return false;
  }

  // For a preempted root bean, writes two key views: #unmask shows the key through a nested write
  // with a link that switches to #mask, and #mask shows asterisks with a link back. The edit-mode
  // ready code starts with #mask shown and #unmask hidden.
  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(NestedEqualTag.class);
    _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_11.setParent((Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_nested_equal_11.setName("EditTabsBeanRoot");
    _jspx_th_nested_equal_11.setProperty("general.preempted");
    _jspx_th_nested_equal_11.setValue("true");
    int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
    if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div id=\"unmask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#mask', true); setVisible('#unmask', false);\">");
        if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"mask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f25(_jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmask', true); setVisible('#mask', false);\">");
        if (_jspx_meth_bean_005fmessage_005f26(_jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_11);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_11);
    return false;
  }

  // Key label in the #unmask view.
  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_23 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_23.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
    return false;
  }

  // Writes the key value from the encryption property into the #unmask view.
  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_write_1.setProperty("key");
    _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  // Link text in #unmask; following the link shows #mask and hides #unmask.
  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_24 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_24.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.others.encryption.Mask");
    _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
    return false;
  }

  // Key label in the #mask view, beside the asterisks.
  private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_25 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_25.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_25.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_bean_message_25.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
    return false;
  }

  // Link text in #mask; following the link shows #unmask and hides #mask.
  private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_26 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_26.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_26.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_bean_message_26.setKey("jsp.obs.access.user.backupSets.others.encryption.Unmask");
    _jspx_th_bean_message_26.doStartTag();
    if (_jspx_th_bean_message_26.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_26);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_26);
    return false;
  }

  // For a root bean that is not preempted, renders only a masked key row, with no link that
  // reveals the key.
  private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_6.setParent((Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_nested_notEqual_6.setName("EditTabsBeanRoot");
    _jspx_th_nested_notEqual_6.setProperty("general.preempted");
    _jspx_th_nested_notEqual_6.setValue("true");
    int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
    if (_jspx_eval_nested_notEqual_6 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f27(_jspx_th_nested_notEqual_6, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_6);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_6);
    return false;
  }

  // Key label beside the asterisks in the non-preempted row.
  private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_27 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_27.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_27.setParent((Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_bean_message_27.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
    return false;
  }

  // Label of the algorithm row in the details table.
  private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_28 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_28.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_28.setParent((Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_bean_message_28.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
    _jspx_th_bean_message_28.doStartTag();
    if (_jspx_th_bean_message_28.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_28);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_28);
    return false;
  }

  // Writes the algorithm value from the encryption property.
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_nested_write_2.setProperty("algorithm");
    _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
    return false;
  }

  // Label of the method row in the details table.
  private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_29 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_29.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_29.setParent((Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_bean_message_29.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
    _jspx_th_bean_message_29.doStartTag();
    if (_jspx_th_bean_message_29.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_29);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_29);
    return false;
  }

  // Writes the method value, which in add mode is set by the ECB or CBC radio.
  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_nested_write_3.setProperty("method");
    _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_3);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_3);
    return false;
  }

  // Label of the key length row in the details table.
  private boolean _jspx_meth_bean_005fmessage_005f30(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_30 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_30.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_30.setParent((Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_bean_message_30.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
    _jspx_th_bean_message_30.doStartTag();
    if (_jspx_th_bean_message_30.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_30);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_30);
    return false;
  }

  // Writes the key length value, which in add mode is set by the 128 or 256 radio.
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_4 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_4.setParent((Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_nested_write_4.setProperty("length");
    _jspx_th_nested_write_4.doStartTag();
    if (_jspx_th_nested_write_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
    return false;
  }

  // Description text in the header row beside the switch.
  private boolean _jspx_meth_bean_005fmessage_005f31(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_31 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_31.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_31.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_31.setKey("jsp.obs.access.user.backupSets.others.encryption.Desc");
    _jspx_th_bean_message_31.doStartTag();
    if (_jspx_th_bean_message_31.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_31);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_31);
    return false;
  }

  // Switch checkbox bound to enable with checked value "true"; its id encryptionEnable is what
  // validateEncryption reads, and its onclick shows or hides #encryption to follow the tick.
  private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_13 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_onclick_property_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_13.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_checkbox_13.setProperty("enable");
    _jspx_th_nested_checkbox_13.setValue("true");
    _jspx_th_nested_checkbox_13.setOnclick("setVisible('#encryption', this.checked);");
    _jspx_th_nested_checkbox_13.setStyleId("encryptionEnable");
    _jspx_th_nested_checkbox_13.doStartTag();
    if (_jspx_th_nested_checkbox_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_onclick_property_value.reuse(_jspx_th_nested_checkbox_13);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_onclick_property_value.reuse(_jspx_th_nested_checkbox_13);
    return false;
  }

  // Label above the encryption type select.
  private boolean _jspx_meth_bean_005fmessage_005f32(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_32 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_32.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_32.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_32.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptionType");
    _jspx_th_bean_message_32.doStartTag();
    if (_jspx_th_bean_message_32.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_32);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_32);
    return false;
  }

  // Type select given the options property typeList and the property type; its id "type" is read
  // by the add-mode ready code and by validateEncryption, and its onchange calls
  // changeEncryptionType to show or hide #custom.
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_priv_select_2 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_onchange_optionsProperty_property.get(SelectTag.class);
    _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_2.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_priv_select_2.setOptionsProperty("typeList");
    _jspx_th_nested_priv_select_2.setProperty("type");
    _jspx_th_nested_priv_select_2.setStyleId("type");
    _jspx_th_nested_priv_select_2.setOnchange("changeEncryptionType(this.value)");
    _jspx_th_nested_priv_select_2.doStartTag();
    if (_jspx_th_nested_priv_select_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_styleId_onchange_optionsProperty_property.reuse(_jspx_th_nested_priv_select_2);
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_onchange_optionsProperty_property.reuse(_jspx_th_nested_priv_select_2);
    return false;
  }

  // Algorithm label inside #custom.
  private boolean _jspx_meth_bean_005fmessage_005f33(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_33 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_33.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_33.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_33.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
    _jspx_th_bean_message_33.doStartTag();
    if (_jspx_th_bean_message_33.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_33);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_33);
    return false;
  }

  // Algorithm select given the options property algorithmList and the property algorithm; it sits
  // inside #custom, so it is hidden while the type is DEFAULT.
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_priv_select_3 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property.get(SelectTag.class);
    _jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_3.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_priv_select_3.setOptionsProperty("algorithmList");
    _jspx_th_nested_priv_select_3.setProperty("algorithm");
    _jspx_th_nested_priv_select_3.doStartTag();
    if (_jspx_th_nested_priv_select_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_3);
      return true;
    }
    _jspx_tagPool_nested_priv_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_3);
    return false;
  }

  // Key label inside #custom.
  private boolean _jspx_meth_bean_005fmessage_005f34(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_34 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_34.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_34.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_34.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_34.doStartTag();
    if (_jspx_th_bean_message_34.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_34);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_34);
    return false;
  }

  // Password field bound to key with id "key"; validateEncryption checks it for empty while
  // #custom is visible and compares it with retypeKey for type CUSTOM.
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    NestedPasswordTag _jspx_th_nested_password_0 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property.get(NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_password_0.setProperty("key");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("key");
    _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
    return false;
  }

  // Label for the retype field.
  private boolean _jspx_meth_bean_005fmessage_005f35(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_35 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_35.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_35.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_35.setKey("jsp.obs.access.user.backupSets.others.encryption.RetypeEncryptingKey");
    _jspx_th_bean_message_35.doStartTag();
    if (_jspx_th_bean_message_35.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_35);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_35);
    return false;
  }

  // Password field bound to retypeKey with id "retypeKey", the value validateEncryption compares
  // with the key.
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property.get(NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_password_1.setProperty("retypeKey");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setStyleId("retypeKey");
    _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_1);
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_1);
    return false;
  }

  // Method label above the ECB and CBC radios.
  private boolean _jspx_meth_bean_005fmessage_005f36(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_36 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_36.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_36.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_36.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
    _jspx_th_bean_message_36.doStartTag();
    if (_jspx_th_bean_message_36.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_36);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_36);
    return false;
  }

  // Label written after the ECB radio.
  private boolean _jspx_meth_bean_005fmessage_005f37(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_37 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_37.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_37.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_37.setKey("jsp.obs.access.user.backupSets.others.encryption.method.ECB");
    _jspx_th_bean_message_37.doStartTag();
    if (_jspx_th_bean_message_37.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_37);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_37);
    return false;
  }

  // Label written after the CBC radio.
  private boolean _jspx_meth_bean_005fmessage_005f38(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_38 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_38.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_38.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_38.setKey("jsp.obs.access.user.backupSets.others.encryption.method.CBC");
    _jspx_th_bean_message_38.doStartTag();
    if (_jspx_th_bean_message_38.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_38);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_38);
    return false;
  }

  // Key length label above the 128 and 256 radios.
  private boolean _jspx_meth_bean_005fmessage_005f39(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_39 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_39.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_39.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_39.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
    _jspx_th_bean_message_39.doStartTag();
    if (_jspx_th_bean_message_39.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_39);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_39);
    return false;
  }

  // Label written after the radio whose value is "128".
  private boolean _jspx_meth_bean_005fmessage_005f40(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_40 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_40.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_40.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_40.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.128");
    _jspx_th_bean_message_40.doStartTag();
    if (_jspx_th_bean_message_40.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_40);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_40);
    return false;
  }

  // Label written after the radio whose value is "256", the last control in #custom.
  private boolean _jspx_meth_bean_005fmessage_005f41(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_41 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_41.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_41.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_41.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.256");
    _jspx_th_bean_message_41.doStartTag();
    if (_jspx_th_bean_message_41.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_41);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_41);
    return false;
  }
}
