package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// Part of a larger generated page class. This part holds the helper methods that render
// the password, checkbox, message, write and select fields of the general backup set settings,
// using the tag handler pools declared below.
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent
{
  /**
   * Each pool holds handlers for one tag class with one fixed attribute set. A helper takes a
   * handler with get and must hand it back with reuse to the same pool it came from.
   */
  private TagHandlerPool _jspx_tagPool_mout_request_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_m_equalName_nobody_value_property_name;
  private TagHandlerPool _jspx_tagPool_m_write_nobody_property;
  private TagHandlerPool _jspx_tagPool_m_select_options_property_nobody;
  private TagHandlerPool _jspx_tagPool_mh_password_size_property_nobody;
  private TagHandlerPool _jspx_tagPool_m_checkbox_onclick_styleId_property_nobody_value;
  private TagHandlerPool _jspx_tagPool_m_notEqualName_nobody_value_property_name;

  /**
   * Writes the localized label for its message key through a pooled MessageTag. All helpers in
   * this class share one contract: return true only when doEndTag reported SKIP_PAGE, otherwise
   * false.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // Page context and parent must be set before doStartTag. The parent links this tag to the
    // enclosing tag passed in by the caller.
    MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((Tag)_jspx_parent);
    // The key is looked up in the message resources at render time. A missing key shows up only
    // when the page is rendered.
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    _jspx_th_bean_005fmessage_005f17.doStartTag();
    // 5 is Tag.SKIP_PAGE. Both exits below return the handler to the pool, and only the return
    // value differs.
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f17);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
    _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f18);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.general.mysql.LoginID");
    _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f19);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.general.mysql.Password");
    _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f20);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Renders the input bound to property "password", 50 characters wide and disabled. The tag has
   * no body, so the value from doStartTag is not acted on, and only doEndTag decides whether the
   * page stops.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f0 = (PasswordTag)this._jspx_tagPool_mh_password_size_property_nobody.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f0.setParent((Tag)_jspx_parent);
    _jspx_th_nested_002dpriv_005fpassword_005f0.setProperty("password");
    // Size is passed as a string because tag attributes are set as text.
    _jspx_th_nested_002dpriv_005fpassword_005f0.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f0.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fpassword_005f0 = _jspx_th_nested_002dpriv_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f0.doEndTag() == 5) {
      this._jspx_tagPool_mh_password_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
      return true;
    }
    this._jspx_tagPool_mh_password_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.general.mysql.Host");
    _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f21);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.general.mysql.Port");
    _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f22);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.general.mysql.Path");
    _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f23);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.general.Oracle");
    _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f24);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f25.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
    _jspx_th_bean_005fmessage_005f25.doStartTag();
    if (_jspx_th_bean_005fmessage_005f25.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f25);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f25);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f26.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
    _jspx_th_bean_005fmessage_005f26.doStartTag();
    if (_jspx_th_bean_005fmessage_005f26.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f26);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f26);
    return false;
  }

  /**
   * Same attributes as the other password helper, including the property name "password", width 50
   * and the disabled flag. Keep the two in step if either changes.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f1 = (PasswordTag)this._jspx_tagPool_mh_password_size_property_nobody.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setParent((Tag)_jspx_parent);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setProperty("password");
    _jspx_th_nested_002dpriv_005fpassword_005f1.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f1.setDisabled(true);
    // No body follows; only doEndTag's result below affects the caller.
    int _jspx_eval_nested_002dpriv_005fpassword_005f1 = _jspx_th_nested_002dpriv_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f1.doEndTag() == 5) {
      this._jspx_tagPool_mh_password_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
      return true;
    }
    this._jspx_tagPool_mh_password_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f27.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
    _jspx_th_bean_005fmessage_005f27.doStartTag();
    if (_jspx_th_bean_005fmessage_005f27.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f27);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f27);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f28.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
    _jspx_th_bean_005fmessage_005f28.doStartTag();
    if (_jspx_th_bean_005fmessage_005f28.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f28);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f28);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f29.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
    _jspx_th_bean_005fmessage_005f29.doStartTag();
    if (_jspx_th_bean_005fmessage_005f29.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f29);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f29);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f30(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f30 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f30.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
    _jspx_th_bean_005fmessage_005f30.doStartTag();
    if (_jspx_th_bean_005fmessage_005f30.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f30);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f30);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f31(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f31 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f31.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
    _jspx_th_bean_005fmessage_005f31.doStartTag();
    if (_jspx_th_bean_005fmessage_005f31.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f31);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f31);
    return false;
  }

  /**
   * Renders the checkbox bound to "encryptionEnabled". Its id and click handler tie it to
   * client-side script on the page.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // The checkbox pool covers exactly the four attributes set below. A handler drawn from it is
    // returned on both exits.
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this._jspx_tagPool_m_checkbox_onclick_styleId_property_nobody_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((Tag)_jspx_parent);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("encryptionEnabled");
    // A checked box posts "true". An unchecked box posts nothing at all, as with any HTML
    // checkbox.
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    // The element id is "encryptionEnabled", the same as the property name, so scripts can find
    // the box by that id.
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("encryptionEnabled");
    // changeEncryptImageFile() runs in the browser on each click. The function must exist in the
    // page's script, or the click raises a script error.
    _jspx_th_nested_005fcheckbox_005f0.setOnclick("changeEncryptImageFile()");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
      this._jspx_tagPool_m_checkbox_onclick_styleId_property_nobody_value.reuse(_jspx_th_nested_005fcheckbox_005f0);
      return true;
    }
    this._jspx_tagPool_m_checkbox_onclick_styleId_property_nobody_value.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f32(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f32 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f32.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
    _jspx_th_bean_005fmessage_005f32.doStartTag();
    if (_jspx_th_bean_005fmessage_005f32.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f32);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f32);
    return false;
  }

  /**
   * Renders the encryption password block only when property "general.preempted" looked up under
   * the name "EditTabsBeanRoot" equals "true". It writes two alternative divs, one with the stored
   * password and one masked, and the links in each swap their visibility on the client. Returns
   * true only when a tag asked to skip the rest of the page.
   */
  private boolean _jspx_meth_nested_005fequal_005f46(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // Condition tags carry a body, unlike the message and write tags. They loop on doAfterBody
    // before doEndTag runs.
    NestedEqualTag _jspx_th_nested_005fequal_005f46 = (NestedEqualTag)this._jspx_tagPool_m_equalName_nobody_value_property_name.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f46.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f46.setParent((Tag)_jspx_parent);
    _jspx_th_nested_005fequal_005f46.setName("EditTabsBeanRoot");
    _jspx_th_nested_005fequal_005f46.setProperty("general.preempted");
    _jspx_th_nested_005fequal_005f46.setValue("true");
    int _jspx_eval_nested_005fequal_005f46 = _jspx_th_nested_005fequal_005f46.doStartTag();
    // doStartTag returns 0 (SKIP_BODY) when the comparison fails; then neither div is written and
    // control goes straight to doEndTag.
    if (_jspx_eval_nested_005fequal_005f46 != 0) {
      do {
        out.write("\r\n<div id=\"unmaskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        // Each child helper returns true only when its tag requested SKIP_PAGE. Returning at once
        // means no further markup from this block or the caller is written after that point.
        if (_jspx_meth_bean_005fmessage_005f33(_jspx_th_nested_005fequal_005f46, _jspx_page_context)) return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fequal_005f46, _jspx_page_context)) return true;
        // The selectors passed to setVisible must match the two div ids written in this block,
        // with a leading '#'. Renaming a div without changing both links leaves one state that
        // cannot be left.
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\">");
        if (_jspx_meth_bean_005fmessage_005f34(_jspx_th_nested_005fequal_005f46, _jspx_page_context)) return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"maskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f35(_jspx_th_nested_005fequal_005f46, _jspx_page_context)) return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\">");
        if (_jspx_meth_bean_005fmessage_005f36(_jspx_th_nested_005fequal_005f46, _jspx_page_context)) return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");

        // doAfterBody returning 2 (EVAL_BODY_AGAIN) writes the whole body again. Any other value
        // ends the loop, so with a plain condition tag the body appears once.
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f46.doAfterBody();

        if (evalDoAfterBody != 2) break;
      }
      while (true);
    }if (_jspx_th_nested_005fequal_005f46.doEndTag() == 5) {
      // doEndTag returning 5 (Tag.SKIP_PAGE) ends page output. The handler still goes back to its
      // pool before true is passed up to the caller.
      this._jspx_tagPool_m_equalName_nobody_value_property_name.reuse(_jspx_th_nested_005fequal_005f46);
      return true;
    }
    this._jspx_tagPool_m_equalName_nobody_value_property_name.reuse(_jspx_th_nested_005fequal_005f46);
    return false;
  }

  /**
   * Same key as the labels written by the 35 and 37 helpers. Editing that resource text changes
   * all three labels.
   */
  private boolean _jspx_meth_bean_005fmessage_005f33(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f33 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f33.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    _jspx_th_bean_005fmessage_005f33.doStartTag();
    if (_jspx_th_bean_005fmessage_005f33.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f33);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f33);
    return false;
  }

  /**
   * Writes the value of "encryptionPassword" from the enclosing nested bean into the unmasked div.
   * Filtering is not switched off, so HTML special characters in the value are escaped as text.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag)this._jspx_tagPool_m_write_nobody_property.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((Tag)_jspx_parent);
    // This name must match the form bean property, or the write tag cannot read it.
    _jspx_th_nested_005fwrite_005f2.setProperty("encryptionPassword");
    _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5) {
      this._jspx_tagPool_m_write_nobody_property.reuse(_jspx_th_nested_005fwrite_005f2);
      return true;
    }
    this._jspx_tagPool_m_write_nobody_property.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }

  /**
   * Text of the link inside the unmasked div. Clicking it shows the masked div and hides the
   * unmasked one.
   */
  private boolean _jspx_meth_bean_005fmessage_005f34(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f34 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f34.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f34.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f34.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword");
    _jspx_th_bean_005fmessage_005f34.doStartTag();
    if (_jspx_th_bean_005fmessage_005f34.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f34);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f34);
    return false;
  }

  /**
   * Label for the masked div; it shares its key with the unmasked label so both states read the
   * same.
   */
  private boolean _jspx_meth_bean_005fmessage_005f35(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f35 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f35.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f35.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f35.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    _jspx_th_bean_005fmessage_005f35.doStartTag();
    if (_jspx_th_bean_005fmessage_005f35.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f35);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f35);
    return false;
  }

  /**
   * Text of the link inside the masked div. Clicking it shows the unmasked div again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f36(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f36 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f36.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f36.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f36.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword");
    _jspx_th_bean_005fmessage_005f36.doStartTag();
    if (_jspx_th_bean_005fmessage_005f36.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f36);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f36);
    return false;
  }

  /**
   * Counterpart of the equal block, with the same name, property and value. When
   * "general.preempted" is anything other than "true", including unset, only a masked row is
   * written and there is no link to reveal the password.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // Drawn from the not-equal pool, separate from the equal pool even though the attributes are
    // the same.
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f18 = (NestedNotEqualTag)this._jspx_tagPool_m_notEqualName_nobody_value_property_name.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f18.setParent((Tag)_jspx_parent);
    _jspx_th_nested_005fnotEqual_005f18.setName("EditTabsBeanRoot");
    _jspx_th_nested_005fnotEqual_005f18.setProperty("general.preempted");
    _jspx_th_nested_005fnotEqual_005f18.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f18 = _jspx_th_nested_005fnotEqual_005f18.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f18 != 0) {
      do {
        // This body writes bare table rows, so it relies on the surrounding markup to have opened
        // a table.
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f37(_jspx_th_nested_005fnotEqual_005f18, _jspx_page_context)) return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");

        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f18.doAfterBody();

        // Same loop rule as the equal block: only 2 repeats the body.
        if (evalDoAfterBody != 2) break;
      }
      while (true);
    }if (_jspx_th_nested_005fnotEqual_005f18.doEndTag() == 5) {
      // 5 is SKIP_PAGE. The handler is returned to the pool first, then true tells the caller to
      // stop writing.
      this._jspx_tagPool_m_notEqualName_nobody_value_property_name.reuse(_jspx_th_nested_005fnotEqual_005f18);
      return true;
    }
    this._jspx_tagPool_m_notEqualName_nobody_value_property_name.reuse(_jspx_th_nested_005fnotEqual_005f18);
    return false;
  }

  /**
   * Label for the masked row in the not-equal block. It uses the same key as the two labels in the
   * equal block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f37(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f37 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f37.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f37.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f37.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    _jspx_th_bean_005fmessage_005f37.doStartTag();
    if (_jspx_th_bean_005fmessage_005f37.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f37);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f37);
    return false;
  }

  /**
   * The 38 and 39 helpers share this key. One labels the read-only algorithm text and the other
   * the algorithm select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f38(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f38 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f38.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f38.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f38.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
    _jspx_th_bean_005fmessage_005f38.doStartTag();
    if (_jspx_th_bean_005fmessage_005f38.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f38);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f38);
    return false;
  }

  /**
   * Writes "displayEncryptionAlgorithm" as read-only text. It is a separate property from
   * "encryptionAlgorithm", which the select helper binds to.
   */
  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // Uses the same write pool as the password value, since both set only "property".
    NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag)this._jspx_tagPool_m_write_nobody_property.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f3.setParent((Tag)_jspx_parent);
    _jspx_th_nested_005fwrite_005f3.setProperty("displayEncryptionAlgorithm");
    _jspx_th_nested_005fwrite_005f3.doStartTag();
    if (_jspx_th_nested_005fwrite_005f3.doEndTag() == 5) {
      this._jspx_tagPool_m_write_nobody_property.reuse(_jspx_th_nested_005fwrite_005f3);
      return true;
    }
    this._jspx_tagPool_m_write_nobody_property.reuse(_jspx_th_nested_005fwrite_005f3);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f39(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f39 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f39.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f39.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f39.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
    _jspx_th_bean_005fmessage_005f39.doStartTag();
    if (_jspx_th_bean_005fmessage_005f39.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f39);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f39);
    return false;
  }

  /**
   * Renders a select whose options come from "encryptionAlgorithmList" and whose chosen value is
   * bound to "encryptionAlgorithm". Renaming either property in the form bean needs the same
   * change here.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // The select pool covers optionsProperty and property only.
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag)this._jspx_tagPool_m_select_options_property_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag)_jspx_parent);
    // Property holding the choices offered in the list.
    _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("encryptionAlgorithmList");
    // Property that receives the submitted choice and marks the preselected entry.
    _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("encryptionAlgorithm");
    // No body is evaluated; only the doEndTag result below matters.
    int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
    // 5 is SKIP_PAGE. The handler goes back to its pool before true is returned.
    if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == 5) {
      this._jspx_tagPool_m_select_options_property_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
      return true;
    }
    this._jspx_tagPool_m_select_options_property_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
    return false;
  }
}
