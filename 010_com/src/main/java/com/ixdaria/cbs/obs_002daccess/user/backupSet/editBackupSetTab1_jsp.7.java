package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;

/**
 * Renders part of the first tab of the backup set edit page. It writes labels and read-only fields
 * for VMware host settings and the start of the Hyper-V section. Each private method renders one
 * tag and returns true only when the page must stop rendering.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Each pool hands out handlers of one tag class. A handler taken with get must go back through
   * reuse once doEndTag has run, on both the normal and the SKIP_PAGE path. After that it may
   * serve another tag and must not be touched. The pools are dereferenced without checks, so they
   * must be set before any render method runs.
   */
  private TagHandlerPool messageTagPool;
  private TagHandlerPool nestedPropertyTagPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool passwordTagPool;

  private boolean _jspx_meth_bean_005fmessage_005f59(JspTag _jspx_th_nested_005fnest_005f12, PageContext _jspx_page_context)
          throws Throwable {
    // The page context is the only link to the request's output and scope. Every handler set up
    // here is bound to it before doStartTag.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f59 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f59.setPageContext(_jspx_page_context);
    // The parent link is what lets nested tags find their enclosing nest. Without it, a tag inside
    // this one could not resolve its relative property.
    _jspx_th_bean_005fmessage_005f59.setParent((Tag) _jspx_th_nested_005fnest_005f12);
    // The label text is looked up in the message resources at render time, for the request's
    // locale. This key is shared by several Host labels, so editing its text changes all of them.
    _jspx_th_bean_005fmessage_005f59.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f59 = _jspx_th_bean_005fmessage_005f59.doStartTag();
    // Both branches give the handler back to the pool before returning. Only the return value
    // differs, true meaning the rest of the page is skipped.
    if (_jspx_th_bean_005fmessage_005f59.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f59);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f59);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f60(JspTag _jspx_th_nested_005fnest_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f60 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f60.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f60.setParent((Tag) _jspx_th_nested_005fnest_005f12);
    _jspx_th_bean_005fmessage_005f60.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f60 = _jspx_th_bean_005fmessage_005f60.doStartTag();
    if (_jspx_th_bean_005fmessage_005f60.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f60);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f60);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f29(JspTag _jspx_th_nested_005fnest_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f29 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f29.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f29.setParent((Tag) _jspx_th_nested_005fnest_005f12);
    // The property is resolved against the enclosing nest passed in as the parent. The full bean
    // path is that nest's path followed by "server2.host", not this string alone.
    _jspx_th_nested_002dpriv_005ftext_005f29.setProperty("server2.host");
    // The size is passed as a string and becomes the input's width in characters. Here it is 40,
    // while most other fields on this tab use 50.
    _jspx_th_nested_002dpriv_005ftext_005f29.setSize("40");
    // Disabled form fields are not sent when the browser submits the form. This host value is
    // therefore display only, and a submit from this tab carries no value for it.
    _jspx_th_nested_002dpriv_005ftext_005f29.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f29 = _jspx_th_nested_002dpriv_005ftext_005f29.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f29.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f29);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f29);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f61(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f61 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f61.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f61.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f61.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f61 = _jspx_th_bean_005fmessage_005f61.doStartTag();
    if (_jspx_th_bean_005fmessage_005f61.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f61);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f61);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f31(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f31 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f31.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f31.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    // The "workstation" host field uses width 50. The "server2" and "workstation8" host fields use
    // 40.
    _jspx_th_nested_002dpriv_005ftext_005f31.setProperty("workstation.host");
    _jspx_th_nested_002dpriv_005ftext_005f31.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f31.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f31 = _jspx_th_nested_002dpriv_005ftext_005f31.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f31.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f31);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f31);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f62(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f62 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f62.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f62.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f62.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f62 = _jspx_th_bean_005fmessage_005f62.doStartTag();
    if (_jspx_th_bean_005fmessage_005f62.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f62);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f62);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f63(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f63 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f63.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f63.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f63.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f63 = _jspx_th_bean_005fmessage_005f63.doStartTag();
    if (_jspx_th_bean_005fmessage_005f63.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f63);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f63);
    return false;
  }

  /**
   * Renders the password field for "workstation8". Its label comes from the Password message
   * method rendered before it under the same parent nest.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:password
    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f6 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f6.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    // This renders a password input, so the browser masks whatever is shown or typed. Like the
    // text fields, it is disabled and left out of form submission.
    _jspx_th_nested_002dpriv_005fpassword_005f6.setProperty("workstation8.password");
    _jspx_th_nested_002dpriv_005fpassword_005f6.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f6.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fpassword_005f6 = _jspx_th_nested_002dpriv_005fpassword_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f6.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f6);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f6);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f64(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f64 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f64.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f64.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f64.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f64 = _jspx_th_bean_005fmessage_005f64.doStartTag();
    if (_jspx_th_bean_005fmessage_005f64.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f64);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f64);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f65(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f65 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f65.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f65.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f65.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f65 = _jspx_th_bean_005fmessage_005f65.doStartTag();
    if (_jspx_th_bean_005fmessage_005f65.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f65);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f65);
    return false;
  }

  /**
   * Host field for "workstation8", shown read-only under the same parent nest as its password
   * field.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f33(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f33 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f33.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f33.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_nested_002dpriv_005ftext_005f33.setProperty("workstation8.host");
    _jspx_th_nested_002dpriv_005ftext_005f33.setSize("40");
    _jspx_th_nested_002dpriv_005ftext_005f33.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f33 = _jspx_th_nested_002dpriv_005ftext_005f33.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f33.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f33);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f33);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f66(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f66 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f66.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f66.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f66.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f66 = _jspx_th_bean_005fmessage_005f66.doStartTag();
    if (_jspx_th_bean_005fmessage_005f66.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f66);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f66);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f35(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f35 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f35.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f35.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    // The "player" group shows only a host field here, with no password input rendered under this
    // parent in this part of the page.
    _jspx_th_nested_002dpriv_005ftext_005f35.setProperty("player.host");
    _jspx_th_nested_002dpriv_005ftext_005f35.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f35.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f35 = _jspx_th_nested_002dpriv_005ftext_005f35.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f35.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f35);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f35);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f67(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f67 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f67.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f67.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f67.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f67 = _jspx_th_bean_005fmessage_005f67.doStartTag();
    if (_jspx_th_bean_005fmessage_005f67.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f67);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f67);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f68(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f68 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f68.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f68.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f68.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f68 = _jspx_th_bean_005fmessage_005f68.doStartTag();
    if (_jspx_th_bean_005fmessage_005f68.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f68);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f68);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:password
    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f7 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f7.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    // The "fusion" and "fusion5" groups each render a password and a host field. The password
    // comes first in the method order shown.
    _jspx_th_nested_002dpriv_005fpassword_005f7.setProperty("fusion.password");
    _jspx_th_nested_002dpriv_005fpassword_005f7.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f7.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fpassword_005f7 = _jspx_th_nested_002dpriv_005fpassword_005f7.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f7.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f69(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f69 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f69.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f69.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f69.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f69 = _jspx_th_bean_005fmessage_005f69.doStartTag();
    if (_jspx_th_bean_005fmessage_005f69.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f69);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f69);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f37(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f37 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f37.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f37.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_nested_002dpriv_005ftext_005f37.setProperty("fusion.host");
    _jspx_th_nested_002dpriv_005ftext_005f37.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f37.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f37 = _jspx_th_nested_002dpriv_005ftext_005f37.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f37.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f37);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f37);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f70(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f70 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f70.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f70.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f70.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f70 = _jspx_th_bean_005fmessage_005f70.doStartTag();
    if (_jspx_th_bean_005fmessage_005f70.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f70);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f70);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f71(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f71 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f71.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f71.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f71.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f71 = _jspx_th_bean_005fmessage_005f71.doStartTag();
    if (_jspx_th_bean_005fmessage_005f71.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f71);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f71);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f8(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:password
    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f8 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f8.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_nested_002dpriv_005fpassword_005f8.setProperty("fusion5.password");
    _jspx_th_nested_002dpriv_005fpassword_005f8.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f8.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fpassword_005f8 = _jspx_th_nested_002dpriv_005fpassword_005f8.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f8.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f8);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f8);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f72(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f72 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f72.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f72.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f72.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f72 = _jspx_th_bean_005fmessage_005f72.doStartTag();
    if (_jspx_th_bean_005fmessage_005f72.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f72);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f72);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f39(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f39 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f39.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f39.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_nested_002dpriv_005ftext_005f39.setProperty("fusion5.host");
    _jspx_th_nested_002dpriv_005ftext_005f39.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f39.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f39 = _jspx_th_nested_002dpriv_005ftext_005f39.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f39.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f39);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f39);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f73(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f73 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f73.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f73.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f73.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f73 = _jspx_th_bean_005fmessage_005f73.doStartTag();
    if (_jspx_th_bean_005fmessage_005f73.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f73);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f73);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f74(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f74 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f74.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f74.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f74.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f74 = _jspx_th_bean_005fmessage_005f74.doStartTag();
    if (_jspx_th_bean_005fmessage_005f74.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f74);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f74);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f9(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:password
    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f9 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f9.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    // The "vcenter" password field follows the same read-only rules as the other password inputs.
    _jspx_th_nested_002dpriv_005fpassword_005f9.setProperty("vcenter.password");
    _jspx_th_nested_002dpriv_005fpassword_005f9.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f9.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fpassword_005f9 = _jspx_th_nested_002dpriv_005fpassword_005f9.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f9.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f9);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f9);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f75(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f75 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f75.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f75.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f75.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f75 = _jspx_th_bean_005fmessage_005f75.doStartTag();
    if (_jspx_th_bean_005fmessage_005f75.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f75);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f75);
    return false;
  }

  /**
   * This Port label and the AutoEnableCbt label below hang off nest 12, not nest 13. They belong
   * to the outer group rather than the per-product fields.
   */
  private boolean _jspx_meth_bean_005fmessage_005f76(JspTag _jspx_th_nested_005fnest_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f76 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f76.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f76.setParent((Tag) _jspx_th_nested_005fnest_005f12);
    _jspx_th_bean_005fmessage_005f76.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f76 = _jspx_th_bean_005fmessage_005f76.doStartTag();
    if (_jspx_th_bean_005fmessage_005f76.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f76);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f76);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f77(JspTag _jspx_th_nested_005fnest_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f77 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f77.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f77.setParent((Tag) _jspx_th_nested_005fnest_005f12);
    // The label key for automatic CBT enabling. Only the label is rendered by this method, with no
    // input tied to it here.
    _jspx_th_bean_005fmessage_005f77.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
    int _jspx_eval_bean_005fmessage_005f77 = _jspx_th_bean_005fmessage_005f77.doStartTag();
    if (_jspx_th_bean_005fmessage_005f77.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f77);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f77);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f78(JspTag _jspx_th_nested_005fnest_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f78 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f78.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f78.setParent((Tag) _jspx_th_nested_005fnest_005f19);
    // The Hyper-V heading takes a different parent, nest 19, from the VMware labels above.
    _jspx_th_bean_005fmessage_005f78.setKey("jsp.obs.access.user.backupSets.general.MSHyperV");
    int _jspx_eval_bean_005fmessage_005f78 = _jspx_th_bean_005fmessage_005f78.doStartTag();
    if (_jspx_th_bean_005fmessage_005f78.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f78);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f78);
    return false;
  }

  /**
   * Opens the "general" nest under nest 10 and renders the Hyper-V block inside it. The template
   * whitespace around the child is written before and after it on every pass.
   */
  private boolean _jspx_meth_nested_005fnest_005f20(JspTag _jspx_th_nested_005fnest_005f10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f20 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f20.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f20.setParent((Tag) _jspx_th_nested_005fnest_005f10);
    _jspx_th_nested_005fnest_005f20.setProperty("general");
    int _jspx_eval_nested_005fnest_005f20 = _jspx_th_nested_005fnest_005f20.doStartTag();
    // On SKIP_BODY the child nest and its whitespace are not written at all, but doEndTag below
    // still runs.
    if (_jspx_eval_nested_005fnest_005f20 != Tag.SKIP_BODY) {
      // Any start result other than SKIP_BODY or EVAL_BODY_INCLUDE means the tag wants its body
      // buffered. The local out is swapped for a BodyContent, so the writes in the loop go to the
      // tag instead of the page. doInitBody runs once, before the first pass only.
      if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f20.setBodyContent((BodyContent) out);
        _jspx_th_nested_005fnest_005f20.doInitBody();
      }
      // The body is always written at least once when it is entered. doAfterBody decides whether
      // another pass follows; only EVAL_BODY_AGAIN repeats it.
      do {
        // Carriage return plus newline, then a tab, copies the page's own line breaks and
        // indentation into the output.
        out.write("\r\n");
        out.write("\t");
        // A true result means a tag further down asked to skip the rest of the page. It is passed
        // straight up so no further template text or tags are written.
        if (_jspx_meth_nested_005fnest_005f21(_jspx_th_nested_005fnest_005f20, _jspx_page_context))
          return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f20.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // The pop condition must match the push condition above exactly. An unbalanced writer stack
      // would send every later write on the page into a buffer nobody flushes.
      if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // doEndTag runs whether the body ran or not. SKIP_PAGE makes this method return true, and the
    // caller then stops rendering.
    if (_jspx_th_nested_005fnest_005f20.doEndTag() == Tag.SKIP_PAGE) {
      nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f20);
      return true;
    }
    nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f20);
    return false;
  }

  /**
   * Opens the "msHyperV" nest. Everything below it reads properties relative to general.msHyperV.
   */
  private boolean _jspx_meth_nested_005fnest_005f21(JspTag _jspx_th_nested_005fnest_005f20, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f21 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f21.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f21.setParent((Tag) _jspx_th_nested_005fnest_005f20);
    // Nested tags build their property path from their parents. This nest sits under "general",
    // which sits under the parent nest. Example: if the parent resolves to "backupSet", fields
    // here resolve below "backupSet.general.msHyperV".
    _jspx_th_nested_005fnest_005f21.setProperty("msHyperV");
    int _jspx_eval_nested_005fnest_005f21 = _jspx_th_nested_005fnest_005f21.doStartTag();
    // The same buffering rules as the "general" nest apply here. The body is skipped on SKIP_BODY,
    // buffered unless EVAL_BODY_INCLUDE, and popped under the same test.
    if (_jspx_eval_nested_005fnest_005f21 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f21.setBodyContent((BodyContent) out);
        _jspx_th_nested_005fnest_005f21.doInitBody();
      }
      do {
        out.write("\r\n\t\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n");
        // The order of the writes is the page order. First the label, then a line break, then the
        // two conditional blocks. Each call returning true aborts the page the same way.
        if (_jspx_meth_bean_005fmessage_005f79(_jspx_th_nested_005fnest_005f21, _jspx_page_context))
          return true;
        // The line break separates the version label from the conditional output that follows.
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fequal_005f53(_jspx_th_nested_005fnest_005f21, _jspx_page_context))
          return true;
        out.write("\r\n");
        if (_jspx_meth_nested_005fnotEqual_005f21(_jspx_th_nested_005fnest_005f21, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t");
        // The loop exits on any result other than EVAL_BODY_AGAIN. A tag that keeps returning it
        // would write the body again on every pass.
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f21.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // The body buffer is popped before doEndTag, so the tag's end logic writes to the enclosing
      // writer again.
      if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_005fnest_005f21.doEndTag() == Tag.SKIP_PAGE) {
      nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f21);
      return true;
    }
    nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f21);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f79(JspTag _jspx_th_nested_005fnest_005f21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f79 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f79.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f79.setParent((Tag) _jspx_th_nested_005fnest_005f21);
    // The version label is the first item rendered inside the Hyper-V block, before either
    // conditional block.
    _jspx_th_bean_005fmessage_005f79.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_005fmessage_005f79 = _jspx_th_bean_005fmessage_005f79.doStartTag();
    if (_jspx_th_bean_005fmessage_005f79.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f79);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f79);
    return false;
  }
}
