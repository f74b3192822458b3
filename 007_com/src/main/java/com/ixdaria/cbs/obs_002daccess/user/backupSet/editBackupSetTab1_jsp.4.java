package com.ixdaria.cbs.obs_002daccess.user.backupSet;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders one part of the first tab of the backup-set editing form. Each private helper drives a
 * single tag through its lifecycle and returns true only when that tag, or a child it calls,
 * answered SKIP_PAGE. Every caller shown then returns true at once, so nothing more of the page is
 * written.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceImports, JspSourceDirectives {

  /**
   * Handler pools are split by the exact set of attributes a tag receives, as the field names list
   * them. A reused handler can still hold values from its last use, so every attribute named in
   * its pool must be set again each time one is taken.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_property_value;
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_nest_property;
  private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange;
  private TagHandlerPool _jspx_tagPool_nested_priv_password_size_property;
  private TagHandlerPool _jspx_tagPool_nested_equal_property_value;
  private TagHandlerPool _jspx_tagPool_nested_priv_text_styleId_property_disabled_size;
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_property_disabled_size;

  /**
   * Version drop-down bound to the nested "version" property, with its choices taken from
   * "versionList". Choosing a value calls the page script changeMailServerVersion with the new
   * value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fnotEqual_005f16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
    // Page context and parent are set before the attributes and before doStartTag, as the tag
    // lifecycle requires; the parent links this tag to the tag that encloses it.
    _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f16);
    _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("versionList");
    _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("version");
    _jspx_th_nested_002dpriv_005fselect_005f9.setOnchange("changeMailServerVersion(this.value)");
    // The same id is given to the read-only text in _jspx_meth_nested_002dpriv_005ftext_005f5. Any
    // script looking up "ExMailVersion" depends on both keeping it, so change the two together.
    _jspx_th_nested_002dpriv_005fselect_005f9.setStyleId("ExMailVersion");
    // The start result is not acted on: this tag has no body here, so only doEndTag decides
    // whether the page goes on.
    int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
    // On SKIP_PAGE the handler is not returned to its pool, and true tells the caller to stop
    // writing the page.
    if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Giving the handler back to its pool is reached only on the normal path, after doEndTag
    // allowed the page to continue.
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
    return false;
  }

  /**
   * Writes the read-only version text when the nested "selectVersion" value is anything other than
   * the string "true". In that case the version is shown but cannot be chosen here.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f18 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f18.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_nested_005fnotEqual_005f18.setProperty("selectVersion");
    _jspx_th_nested_005fnotEqual_005f18.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f18 = _jspx_th_nested_005fnotEqual_005f18.doStartTag();
    // SKIP_BODY here means selectVersion compared equal to "true". No body is written and only the
    // end tag runs.
    if (_jspx_eval_nested_005fnotEqual_005f18 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t");
        out.write("\r\n");
        out.write("\t");
        // A true result from the child means SKIP_PAGE. It is passed up at once without running
        // this tag's doEndTag, so this handler is not put back in its pool.
        if (_jspx_meth_nested_002dpriv_005ftext_005f5((JspTag) _jspx_th_nested_005fnotEqual_005f18, _jspx_page_context))
          return true;
        out.write("\r\n");
        // The body is written again only while doAfterBody answers EVAL_BODY_AGAIN. Any other
        // answer ends the loop after the current pass.
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f18.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_005fnotEqual_005f18);
    return false;
  }

  /**
   * Disabled text field showing "displayVersion", 50 columns wide. Browsers do not submit disabled
   * fields, so this value is not sent back with the form.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f5(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f5 = (TextTag) _jspx_tagPool_nested_priv_text_styleId_property_disabled_size.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
    _jspx_th_nested_002dpriv_005ftext_005f5.setProperty("displayVersion");
    _jspx_th_nested_002dpriv_005ftext_005f5.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f5.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f5.setStyleId("ExMailVersion");
    int _jspx_eval_nested_002dpriv_005ftext_005f5 = _jspx_th_nested_002dpriv_005ftext_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_text_styleId_property_disabled_size.reuse(_jspx_th_nested_002dpriv_005ftext_005f5);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Mode drop-down bound to "mode", with its choices from "modeList"; changing it calls
   * changeExMailMode. It comes from the same pool as the version drop-down, so all four pooled
   * attributes are set again here.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
    _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("modeList");
    _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("mode");
    _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeExMailMode(this.value)");
    // "ExMailMode" is also the id of the read-only mode text in
    // _jspx_meth_nested_002dpriv_005ftext_005f6. Keep the two ids in step.
    _jspx_th_nested_002dpriv_005fselect_005f10.setStyleId("ExMailMode");
    int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
    return false;
  }

  /**
   * Writes the mode label and the read-only mode text inside a div of class ExMailModeList. This
   * happens only when "selectMode" is not the string "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_nested_005fnotEqual_005f19.setProperty("selectMode");
    _jspx_th_nested_005fnotEqual_005f19.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t");
        out.write("<div class=\"ExMailModeList\">\r\n");
        out.write("\t\t");
        out.write("<div class=\"cbs-break\"></div>\r\n");
        out.write("\t\t");
        // The abort check follows every child, so SKIP_PAGE from any of them stops the page before
        // more markup is written.
        if (_jspx_meth_bean_005fmessage_005f15((JspTag) _jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        out.write("\t\t");
        out.write("\r\n");
        out.write("\t\t");
        out.write("\r\n");
        out.write("\t\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f6((JspTag) _jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t");
        // The closing div belongs to the same body pass as the opening one above, so each pass
        // writes a balanced element.
        out.write("</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_005fnotEqual_005f19);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Read-only "displayMode" field, 50 columns wide. Because it is disabled, it is not sent back
   * when the form is submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f6(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f6 = (TextTag) _jspx_tagPool_nested_priv_text_styleId_property_disabled_size.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
    _jspx_th_nested_002dpriv_005ftext_005f6.setProperty("displayMode");
    _jspx_th_nested_002dpriv_005ftext_005f6.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f6.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f6.setStyleId("ExMailMode");
    int _jspx_eval_nested_002dpriv_005ftext_005f6 = _jspx_th_nested_002dpriv_005ftext_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_text_styleId_property_disabled_size.reuse(_jspx_th_nested_002dpriv_005ftext_005f6);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
    int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f17.setKey("GLOBAL.BackupSet.Addon.VMWare.Username");
    int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f18.setKey("GLOBAL.BackupSet.Addon.VMWare.Password");
    int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Password input for the nested "source.password" property, with the id mail2016Password. It is
   * written disabled, so while it stays that way the browser neither lets it be edited nor submits
   * it.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:password
    NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_property_disabled_size.get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    // Dotted property: the value is read through the "source" property of the current nested bean.
    _jspx_th_nested_005fpassword_005f0.setProperty("source.password");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    _jspx_th_nested_005fpassword_005f0.setStyleId("mail2016Password");
    _jspx_th_nested_005fpassword_005f0.setDisabled(true);
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_password_styleId_property_disabled_size.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.general.Lotus");
    int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.general.Lotus");
    int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  /**
   * Writes the MySQL section only when general.mySQL.enableRead renders as the string "true". Any
   * other value skips the heading and all the fields under it.
   */
  private boolean _jspx_meth_nested_005fequal_005f39(JspTag _jspx_th_nested_005fnest_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f39 = (NestedEqualTag) _jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f39.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f39.setParent((Tag) _jspx_th_nested_005fnest_005f6);
    // The dotted path is resolved against the current nested bean, not the form root.
    _jspx_th_nested_005fequal_005f39.setProperty("general.mySQL.enableRead");
    _jspx_th_nested_005fequal_005f39.setValue("true");
    int _jspx_eval_nested_005fequal_005f39 = _jspx_th_nested_005fequal_005f39.doStartTag();
    // The container div and heading are written inside the body, so they appear only when the
    // condition holds.
    if (_jspx_eval_nested_005fequal_005f39 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t");
        out.write("\t");
        out.write("<div class=\"cbs-main_container\">\r\n");
        out.write("\t\t\t");
        out.write("<h3>");
        if (_jspx_meth_bean_005fmessage_005f24((JspTag) _jspx_th_nested_005fequal_005f39, _jspx_page_context))
          return true;
        out.write("</h3>\r\n");
        out.write("\t\t\t");
        // The nest writes the shared SQL fields under "general" and then "mySQL", inside the
        // container div opened above.
        if (_jspx_meth_nested_005fnest_005f18((JspTag) _jspx_th_nested_005fequal_005f39, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t");
        out.write("</div>\r\n");
        out.write("\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f39.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f39.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_005fequal_005f39);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
    int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }

  /**
   * Narrows the nesting to "general", so the inner nest can name "mySQL" on its own.
   */
  private boolean _jspx_meth_nested_005fnest_005f18(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f18 = (NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_nested_005fnest_005f18.setProperty("general");
    int _jspx_eval_nested_005fnest_005f18 = _jspx_th_nested_005fnest_005f18.doStartTag();
    if (_jspx_eval_nested_005fnest_005f18 != Tag.SKIP_BODY) {
      // A start result other than SKIP_BODY or EVAL_BODY_INCLUDE asks for a buffered body. For the
      // rest of the body, out is rebound to that buffer, so the nested output and the include
      // below go into it rather than straight to the page.
      if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f18);
      }
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_005fnest_005f19((JspTag) _jspx_th_nested_005fnest_005f18, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f18.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Buffering is undone under the same test that started it. That puts the page context's
      // writer back to the enclosing one before doEndTag runs. A popBody without a matching start,
      // or a start without a popBody, would leave later output in the wrong writer.
      if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_005fnest_005f18);
    return false;
  }

  /**
   * Narrows the nesting to "mySQL" within "general" and writes the shared SQL fields there.
   */
  private boolean _jspx_meth_nested_005fnest_005f19(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f19 = (NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_nested_005fnest_005f19.setProperty("mySQL");
    int _jspx_eval_nested_005fnest_005f19 = _jspx_th_nested_005fnest_005f19.doStartTag();
    if (_jspx_eval_nested_005fnest_005f19 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f19);
      }
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        out.write(" \r\n");
        out.write(" \r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        // The include receives the current writer, which is the nest's body buffer when buffering
        // began. The false argument means out is not flushed before the included page runs.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f19.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_005fnest_005f19);
    return false;
  }

  /**
   * Same shape as _jspx_meth_nested_005fnest_005f18, but its inner nest names "mariaDB" instead of
   * "mySQL".
   */
  private boolean _jspx_meth_nested_005fnest_005f20(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f20 = (NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f20.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_nested_005fnest_005f20.setProperty("general");
    int _jspx_eval_nested_005fnest_005f20 = _jspx_th_nested_005fnest_005f20.doStartTag();
    if (_jspx_eval_nested_005fnest_005f20 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f20);
      }
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_005fnest_005f21((JspTag) _jspx_th_nested_005fnest_005f20, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f20.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_005fnest_005f20);
    return false;
  }

  /**
   * Narrows the nesting to "mariaDB" within "general" and writes the shared SQL fields there.
   */
  private boolean _jspx_meth_nested_005fnest_005f21(JspTag _jspx_th_nested_005fnest_005f20, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f21 = (NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f21.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f21.setParent((Tag) _jspx_th_nested_005fnest_005f20);
    _jspx_th_nested_005fnest_005f21.setProperty("mariaDB");
    int _jspx_eval_nested_005fnest_005f21 = _jspx_th_nested_005fnest_005f21.doStartTag();
    if (_jspx_eval_nested_005fnest_005f21 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f21);
      }
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        // The same commonSQL.jsp is written here as under the "mySQL" nest. Only the enclosing
        // nest property differs, so one page serves both database sections.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f21.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_005fnest_005f21);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.general.Oracle");
    int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
    if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f25);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
    int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
    if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f26);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
    int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
    if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f27);
    return false;
  }

  /**
   * Password input bound to "password", 50 columns wide. Unlike the "source.password" input, it
   * has no id and is not disabled, so its value is submitted with the form.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:password
    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f1 = (PasswordTag) _jspx_tagPool_nested_priv_password_size_property.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setProperty("password");
    // Size is passed as a string because the tag attribute is textual; "50" is the width shared
    // with the other text and password fields on this tab.
    _jspx_th_nested_002dpriv_005fpassword_005f1.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f1 = _jspx_th_nested_002dpriv_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_password_size_property.reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
    int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
    if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f28);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
    int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
    if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f29);
    return false;
  }

}
