package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

// Generated JSP servlet of the general page of the backup set wizard. These tag helper
// methods render the encryption password fields and the VMware / ESX server fields.
public final class editGeneralTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Each pool hands out handlers of one tag class through get and takes them back through reuse. A
   * handler must go back to the pool it came from. This pool holds the NestedNotEqualTag handlers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_notEqual_value_property_name_agent;
  /**
   * Every bean:message helper shares this pool. Each helper sets a new key before doStartTag, so a
   * reused handler never prints the key of its previous use.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name_agent;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * Holds the SelectTag handlers for the version drop-down.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_style_property_onchange_optionsProperty_name_nobody;
  /**
   * Holds the TextTag handlers. Every text field drawn from it here is set to disabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_text_size_property_disabled_nobody;
  /**
   * Holds the nested-priv PasswordTag handlers for server credentials. Every field drawn from it
   * here is set to disabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_password_size_property_disabled_nobody;
  /**
   * Holds the Struts NestedPasswordTag handlers for the two editable encryption fields. These
   * never set disabled, unlike the fields from the pool above.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_size_property_styleId_nobody;

  /**
   * Writes the label for the encryption password field. Every helper here follows the same
   * contract. It returns true only when the tag's doEndTag returns SKIP_PAGE, and the caller must
   * then return at once so no more of the page is written.
   */
  private boolean _jspx_meth_bean_005fmessage_005f40(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) parent);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    // The start result is not used because this tag has no body. Only the end result decides
    // whether the page goes on.
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      // The handler goes back to the pool on both exits, so a later get can hand it out again.
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the editable encryption password input. The id equals the property name, so the element
   * can be found by id under the same name the form posts.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_size_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((Tag) parent);
    // A nested property is resolved against the bean of the enclosing nested tag. That is why
    // setParent must run before doStartTag.
    _jspx_th_nested_password_0.setProperty("encryptionPassword");
    // Width 50 matches the retype field, so the two inputs line up.
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("encryptionPassword");
    int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_size_property_styleId_nobody.reuse(_jspx_th_nested_password_0);
      return true;
    }
    _jspx_tagPool_nested_password_size_property_styleId_nobody.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Writes the label for the retype field that goes with the encryption password.
   */
  private boolean _jspx_meth_bean_005fmessage_005f41(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) parent);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the retype input. It is the partner of encryptionPassword, with the same width, and its
   * id also equals its property name.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_size_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((Tag) parent);
    _jspx_th_nested_password_1.setProperty("encryptionRetypePassword");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setStyleId("encryptionRetypePassword");
    int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_size_property_styleId_nobody.reuse(_jspx_th_nested_password_1);
      return true;
    }
    _jspx_tagPool_nested_password_size_property_styleId_nobody.reuse(_jspx_th_nested_password_1);
    return false;
  }

  /**
   * Writes the VMware heading label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f42(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) parent);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.general.VMware");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the current value of the version property as text. The drop-down below binds to this
   * same property.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) parent);
    _jspx_th_nested_write_0.setProperty("version");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the label for the version row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f43(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) parent);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the editable version drop-down only when enableOption equals "true". nested:notEqual_20
   * tests the same property and value and shows read-only text instead. Both tags must keep the
   * same property and value so exactly one of the two controls appears.
   */
  private boolean _jspx_meth_nested_005fequal_005f50(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name_agent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag) parent);
    _jspx_th_nested_equal_0.setProperty("enableOption");
    _jspx_th_nested_equal_0.setValue("true");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // SKIP_BODY from doStartTag means the condition failed, so nothing of the body is written and
    // only doEndTag runs.
    if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
      // This is the IterationTag form: the body is written again only while doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        // The line break and tab repeat the whitespace around the child tag. Removing them changes
        // only the layout of the markup.
        out.write("\r\n");
        out.write('	');
        // A true result from the child means the page is being skipped. It is passed up at once so
        // nothing more is written.
        if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_equal_0, _jspx_page_context))
          return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag runs whether or not the body was written, and it alone can still ask to skip the
    // page.
    if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_name_agent.reuse(_jspx_th_nested_equal_0);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_name_agent.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Writes the version drop-down. Its options come from versionList and the selected entry from
   * version. The id vmwareVersion is how page script finds the element.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_style_property_onchange_optionsProperty_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_0.setParent((Tag) parent);
    _jspx_th_nested_priv_select_0.setOptionsProperty("versionList");
    _jspx_th_nested_priv_select_0.setProperty("version");
    // This text is written into the onchange attribute as it stands. The page must therefore
    // define changeVersion, and it receives the newly chosen value.
    _jspx_th_nested_priv_select_0.setOnchange("changeVersion(this.value)");
    _jspx_th_nested_priv_select_0.setStyleId("vmwareVersion");
    int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0.doStartTag();
    if (_jspx_th_nested_priv_select_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_style_property_onchange_optionsProperty_name_nobody.reuse(_jspx_th_nested_priv_select_0);
      return true;
    }
    _jspx_tagPool_nested_priv_select_style_property_onchange_optionsProperty_name_nobody.reuse(_jspx_th_nested_priv_select_0);
    return false;
  }

  /**
   * Writes the read-only version text when enableOption is anything other than "true". This is the
   * complement of nested:equal_50.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_name_agent.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag) parent);
    _jspx_th_nested_notEqual_1.setProperty("enableOption");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    // The body is written only when the values differ. When enableOption is "true" this tag writes
    // nothing, and the drop-down shows instead.
    if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write('	');
        // A true result from the child is passed up at once, as in the equal case.
        if (_jspx_meth_nested_002dpriv_005ftext_005f16(_jspx_th_nested_notEqual_1, _jspx_page_context))
          return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_logic_notEqual_value_property_name_agent.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_logic_notEqual_value_property_name_agent.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Writes displayVersion as a disabled text field. Browsers do not submit disabled controls, so
   * the posted form carries no value from this field.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f16(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_1.setParent((Tag) parent);
    // This field binds to displayVersion, not version. What is shown here can therefore differ
    // from the value the drop-down posts.
    _jspx_th_nested_priv_text_1.setProperty("displayVersion");
    _jspx_th_nested_priv_text_1.setSize("50");
    _jspx_th_nested_priv_text_1.setDisabled(true);
    int _jspx_eval_nested_priv_text_1 = _jspx_th_nested_priv_text_1.doStartTag();
    if (_jspx_th_nested_priv_text_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_1);
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_1);
    return false;
  }

  /**
   * Writes the username label. The same key is used again for the other server blocks below, and
   * each place on the page has its own helper method.
   */
  private boolean _jspx_meth_bean_005fmessage_005f44(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_44 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_44.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_44.setParent((Tag) parent);
    _jspx_th_bean_message_44.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_message_44 = _jspx_th_bean_message_44.doStartTag();
    if (_jspx_th_bean_message_44.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_44);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_44);
    return false;
  }

  /**
   * Shows the username of the esx bean through a dotted nested path. The field is disabled, so it
   * is display only and is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f17(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_17 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_17.setParent((Tag) parent);
    // The dotted path first reads esx from the current nested bean and then reads username from
    // that result.
    _jspx_th_nested_priv_text_17.setProperty("esx.username");
    _jspx_th_nested_priv_text_17.setSize("50");
    _jspx_th_nested_priv_text_17.setDisabled(true);
    int _jspx_eval_nested_priv_text_17 = _jspx_th_nested_priv_text_17.doStartTag();
    if (_jspx_th_nested_priv_text_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_17);
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_17);
    return false;
  }

  /**
   * Writes the password label for the esx block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f45(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_45 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_45.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_45.setParent((Tag) parent);
    _jspx_th_bean_message_45.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_message_45 = _jspx_th_bean_message_45.doStartTag();
    if (_jspx_th_bean_message_45.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_45);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_45);
    return false;
  }

  /**
   * Shows the password of the esx bean in a disabled password field. It is not posted back, so
   * this page cannot change it.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f2(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_priv_password_2 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_priv_password_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_password_2.setParent((Tag) parent);
    _jspx_th_nested_priv_password_2.setProperty("esx.password");
    _jspx_th_nested_priv_password_2.setSize("50");
    _jspx_th_nested_priv_password_2.setDisabled(true);
    int _jspx_eval_nested_priv_password_2 = _jspx_th_nested_priv_password_2.doStartTag();
    if (_jspx_th_nested_priv_password_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_2);
      return true;
    }
    _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_2);
    return false;
  }

  /**
   * Writes the host label. The same key is used again for each server block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f46(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_46 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_46.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_46.setParent((Tag) parent);
    _jspx_th_bean_message_46.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_message_46 = _jspx_th_bean_message_46.doStartTag();
    if (_jspx_th_bean_message_46.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_46);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_46);
    return false;
  }

  /**
   * Writes the port label. The same key is used again for each server block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f47(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_47 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_47.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_47.setParent((Tag) parent);
    _jspx_th_bean_message_47.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_message_47 = _jspx_th_bean_message_47.doStartTag();
    if (_jspx_th_bean_message_47.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_47);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_47);
    return false;
  }

  /**
   * Writes the SSH port label, which is separate from the port label above.
   */
  private boolean _jspx_meth_bean_005fmessage_005f48(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_48 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_48.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_48.setParent((Tag) parent);
    _jspx_th_bean_message_48.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    int _jspx_eval_bean_message_48 = _jspx_th_bean_message_48.doStartTag();
    if (_jspx_th_bean_message_48.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_48);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_48);
    return false;
  }

  /**
   * Writes the username label for the esxi block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f49(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_49 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_49.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_49.setParent((Tag) parent);
    _jspx_th_bean_message_49.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_message_49 = _jspx_th_bean_message_49.doStartTag();
    if (_jspx_th_bean_message_49.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_49);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_49);
    return false;
  }

  /**
   * Shows the username of the esxi bean. The field is disabled and is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f21(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_21 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_21.setParent((Tag) parent);
    _jspx_th_nested_priv_text_21.setProperty("esxi.username");
    _jspx_th_nested_priv_text_21.setSize("50");
    _jspx_th_nested_priv_text_21.setDisabled(true);
    int _jspx_eval_nested_priv_text_21 = _jspx_th_nested_priv_text_21.doStartTag();
    if (_jspx_th_nested_priv_text_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_21);
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_21);
    return false;
  }

  /**
   * Writes the password label for the esxi block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f50(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_50 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_50.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_50.setParent((Tag) parent);
    _jspx_th_bean_message_50.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_message_50 = _jspx_th_bean_message_50.doStartTag();
    if (_jspx_th_bean_message_50.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_50);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_50);
    return false;
  }

  /**
   * Shows the password of the esxi bean in a disabled field. It is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_priv_password_3 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_priv_password_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_password_3.setParent((Tag) parent);
    _jspx_th_nested_priv_password_3.setProperty("esxi.password");
    _jspx_th_nested_priv_password_3.setSize("50");
    _jspx_th_nested_priv_password_3.setDisabled(true);
    int _jspx_eval_nested_priv_password_3 = _jspx_th_nested_priv_password_3.doStartTag();
    if (_jspx_th_nested_priv_password_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_3);
      return true;
    }
    _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_3);
    return false;
  }

  /**
   * Writes the host label for the esxi block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f51(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_51 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_51.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_51.setParent((Tag) parent);
    _jspx_th_bean_message_51.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_message_51 = _jspx_th_bean_message_51.doStartTag();
    if (_jspx_th_bean_message_51.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_51);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_51);
    return false;
  }

  /**
   * Writes the port label for the esxi block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f52(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_52 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_52.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_52.setParent((Tag) parent);
    _jspx_th_bean_message_52.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_message_52 = _jspx_th_bean_message_52.doStartTag();
    if (_jspx_th_bean_message_52.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_52);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_52);
    return false;
  }

  /**
   * Writes the SSH port label for the esxi block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f53(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_53 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_53.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_53.setParent((Tag) parent);
    _jspx_th_bean_message_53.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    int _jspx_eval_bean_message_53 = _jspx_th_bean_message_53.doStartTag();
    if (_jspx_th_bean_message_53.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_53);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_53);
    return false;
  }

  /**
   * Writes the username label for the next block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f54(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_54 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_54.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_54.setParent((Tag) parent);
    _jspx_th_bean_message_54.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_message_54 = _jspx_th_bean_message_54.doStartTag();
    if (_jspx_th_bean_message_54.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_54);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_54);
    return false;
  }

  /**
   * Writes the password label for the server1 block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f55(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_55 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_55.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_55.setParent((Tag) parent);
    _jspx_th_bean_message_55.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_message_55 = _jspx_th_bean_message_55.doStartTag();
    if (_jspx_th_bean_message_55.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_55);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_55);
    return false;
  }

  /**
   * Shows the password of the server1 bean in a disabled field. It is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_priv_password_4 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_priv_password_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_password_4.setParent((Tag) parent);
    _jspx_th_nested_priv_password_4.setProperty("server1.password");
    _jspx_th_nested_priv_password_4.setSize("50");
    _jspx_th_nested_priv_password_4.setDisabled(true);
    int _jspx_eval_nested_priv_password_4 = _jspx_th_nested_priv_password_4.doStartTag();
    if (_jspx_th_nested_priv_password_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_4);
      return true;
    }
    _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_4);
    return false;
  }

  /**
   * Writes the host label for the server1 block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f56(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_56 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_56.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_56.setParent((Tag) parent);
    _jspx_th_bean_message_56.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_message_56 = _jspx_th_bean_message_56.doStartTag();
    if (_jspx_th_bean_message_56.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_56);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_56);
    return false;
  }

  /**
   * Writes the port label for the server1 block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f57(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_57 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_57.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_57.setParent((Tag) parent);
    _jspx_th_bean_message_57.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_message_57 = _jspx_th_bean_message_57.doStartTag();
    if (_jspx_th_bean_message_57.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_57);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_57);
    return false;
  }

  /**
   * Shows the host of the server1 bean in a disabled field. It is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f26(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_26 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_26.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_26.setParent((Tag) parent);
    _jspx_th_nested_priv_text_26.setProperty("server1.host");
    // This field is 40 wide instead of the 50 used elsewhere.
    _jspx_th_nested_priv_text_26.setSize("40");
    _jspx_th_nested_priv_text_26.setDisabled(true);
    int _jspx_eval_nested_priv_text_26 = _jspx_th_nested_priv_text_26.doStartTag();
    if (_jspx_th_nested_priv_text_26.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_26);
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_26);
    return false;
  }

  /**
   * Writes the username label for the server2 block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f58(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_58 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_58.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_58.setParent((Tag) parent);
    _jspx_th_bean_message_58.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_message_58 = _jspx_th_bean_message_58.doStartTag();
    if (_jspx_th_bean_message_58.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_58);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_58);
    return false;
  }

  /**
   * Writes the password label for the server2 block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f59(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_59 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_59.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_59.setParent((Tag) parent);
    _jspx_th_bean_message_59.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_message_59 = _jspx_th_bean_message_59.doStartTag();
    if (_jspx_th_bean_message_59.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_59);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_59);
    return false;
  }

  /**
   * Shows the password of the server2 bean in a disabled field. It is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_priv_password_5 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_priv_password_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_password_5.setParent((Tag) parent);
    _jspx_th_nested_priv_password_5.setProperty("server2.password");
    _jspx_th_nested_priv_password_5.setSize("50");
    _jspx_th_nested_priv_password_5.setDisabled(true);
    int _jspx_eval_nested_priv_password_5 = _jspx_th_nested_priv_password_5.doStartTag();
    if (_jspx_th_nested_priv_password_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_5);
      return true;
    }
    _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_5);
    return false;
  }
}
