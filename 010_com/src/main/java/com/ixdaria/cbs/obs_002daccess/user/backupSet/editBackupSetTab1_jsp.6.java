package com.ixdaria.cbs.obs_002daccess.user.backupSet;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the fields of the first tab of the backup-set edit form: the encryption password pair,
 * either the VMware version selector or a read-only display of it, and disabled credential and
 * host fields for the esx, esxi, server1 and server2 groups. Every helper returns true only when a
 * tag's doEndTag returned SKIP_PAGE, and the caller must then stop writing the page.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Each pool hands out one tag class, and every use of a pool sets the same attributes. A handler
   * taken back out is therefore always fully overwritten and never keeps a value from another
   * combination. A use that needs a different attribute set gets its own pool, as passwordTagPool
   * and nestedPasswordTagPool show.
   */
  private TagHandlerPool nestedEqualTargetTagPool;

  /**
   * Message handlers from this pool are only ever given a key.
   */
  private TagHandlerPool messageTagPool;

  private TagHandlerPool nestedWriteTagPool;

  private TagHandlerPool notEqualTargetTagPool;

  /**
   * Every select from this pool sets optionsProperty, property, onchange and styleId.
   */
  private TagHandlerPool selectPool;

  private TagHandlerPool textTagPool;

  /**
   * PasswordTag handlers here are always set with property, size and disabled.
   */
  private TagHandlerPool passwordTagPool;

  /**
   * NestedPasswordTag handlers here are always set with property, size and styleId, and never
   * disabled.
   */
  private TagHandlerPool nestedPasswordTagPool;

  /**
   * Writes the label for the encryption password field. The handler goes back to the pool on both
   * return paths so the next message tag can use it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f39(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    // setPageContext and setParent must run before the attribute setters, because a tag may read
    // its context or parent while an attribute is applied.
    MessageTag _jspx_th_bean_005fmessage_005f39 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f39.setPageContext(_jspx_page_context);
    // The parent arrives as a JspTag, but classic Tag.setParent takes a Tag. A SimpleTag parent
    // would fail here with ClassCastException.
    _jspx_th_bean_005fmessage_005f39.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f39.setKey(
        "jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    // The start result is not checked because this element has no body to evaluate.
    _jspx_th_bean_005fmessage_005f39.doStartTag();
    // SKIP_PAGE means nothing more of the page may be written, so true is passed up for every
    // caller to return at once.
    if (_jspx_th_bean_005fmessage_005f39.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f39);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f39);
    return false;
  }

  /**
   * Editable password input bound to encryptionPassword, which resolves against the enclosing
   * nested bean. It is not disabled, so unlike the credential fields below, its value is posted
   * with the form.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) nestedPasswordTagPool
        .get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_005fpassword_005f0.setProperty("encryptionPassword");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    // styleId becomes the HTML id, so page script can find the field as "encryptionPassword".
    _jspx_th_nested_005fpassword_005f0.setStyleId("encryptionPassword");
    _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE) {
      nestedPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
      return true;
    }
    nestedPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f40(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f40 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f40.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f40.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f40.setKey(
        "jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword");
    _jspx_th_bean_005fmessage_005f40.doStartTag();
    if (_jspx_th_bean_005fmessage_005f40.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f40);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f40);
    return false;
  }

  /**
   * Second editable input, bound to encryptionRetypePassword. Nothing in this class compares it
   * with encryptionPassword; the page only renders both fields.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (NestedPasswordTag) nestedPasswordTagPool
        .get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_005fpassword_005f1.setProperty("encryptionRetypePassword");
    _jspx_th_nested_005fpassword_005f1.setSize("50");
    // The id "encryptionRetypePassword" must stay distinct from the first field's id for script
    // lookups by id to reach the right input.
    _jspx_th_nested_005fpassword_005f1.setStyleId("encryptionRetypePassword");
    _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == Tag.SKIP_PAGE) {
      nestedPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f1);
      return true;
    }
    nestedPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f41(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f41 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f41.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f41.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.backupSets.general.VMware");
    _jspx_th_bean_005fmessage_005f41.doStartTag();
    if (_jspx_th_bean_005fmessage_005f41.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f41);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f41);
    return false;
  }

  /**
   * Prints the current value of version as plain text, with no input field.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_logic_005fequal_005f50, PageContext pageContext)
      throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag) nestedWriteTagPool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f4.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_005fwrite_005f4.setProperty("version");
    _jspx_th_nested_005fwrite_005f4.doStartTag();
    if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
      return true;
    }
    nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f42(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f42 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f42.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f42.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f42
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    _jspx_th_bean_005fmessage_005f42.doStartTag();
    if (_jspx_th_bean_005fmessage_005f42.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f42);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f42);
    return false;
  }

  /**
   * Renders the version selector only when enableOption equals "true". This tag and the notEqual
   * helper below use the same property and value under the same parent, so for any value exactly
   * one of them shows its body. The comparison is on strings, so a value such as "TRUE" takes the
   * read-only branch.
   */
  private boolean _jspx_meth_nested_005fequal_005f50(JspTag _jspx_th_logic_005fequal_005f49,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f50 = (NestedEqualTag) nestedEqualTargetTagPool
        .get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f50.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f50.setParent((Tag) _jspx_th_logic_005fequal_005f49);
    _jspx_th_nested_005fequal_005f50.setProperty("enableOption");
    _jspx_th_nested_005fequal_005f50.setValue("true");
    // The start result decides whether the body is written at all; SKIP_BODY goes straight to
    // doEndTag.
    int _jspx_eval_nested_005fequal_005f50 = _jspx_th_nested_005fequal_005f50.doStartTag();
    if (_jspx_eval_nested_005fequal_005f50 != Tag.SKIP_BODY) {
      do {
        // Template whitespace around the child element. Changing it alters only the spacing of the
        // output.
        out.write("\r\n");
        out.write("\t");
        // If the select ran into SKIP_PAGE, this method returns true at once without closing this
        // tag, because the rest of the page is abandoned.
        if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_005fequal_005f50,
            _jspx_page_context))
          return true;
        out.write("\r\n");
        // EVAL_BODY_AGAIN writes the body once more; any other value ends the loop and moves to
        // doEndTag.
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f50.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f50.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTargetTagPool.reuse(_jspx_th_nested_005fequal_005f50);
      return true;
    }
    nestedEqualTargetTagPool.reuse(_jspx_th_nested_005fequal_005f50);
    return false;
  }

  /**
   * Drop-down whose options come from versionList and whose selected value binds to version. Each
   * change calls the page script changeVersion with the new value, and the id vmwareVersion lets
   * that script read the control.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) selectPool
        .get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f50);
    _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("versionList");
    _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("version");
    _jspx_th_nested_002dpriv_005fselect_005f9.setOnchange("changeVersion(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f9.setStyleId("vmwareVersion");
    _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE) {
      selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
      return true;
    }
    selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
    return false;
  }

  /**
   * Read-only branch, used whenever enableOption is anything other than "true". Apart from the
   * compare, it has the same loop and SKIP_PAGE handling as the equal helper above.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_logic_005fequal_005f49,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) notEqualTargetTagPool
        .get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f19.setParent((Tag) _jspx_th_logic_005fequal_005f49);
    _jspx_th_nested_005fnotEqual_005f19.setProperty("enableOption");
    _jspx_th_nested_005fnotEqual_005f19.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
    // The body holds only the disabled display field. If the compare matches "true", SKIP_BODY
    // comes back and nothing is written.
    if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f16(_jspx_th_nested_005fnotEqual_005f19,
            _jspx_page_context))
          return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE) {
      notEqualTargetTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
      return true;
    }
    notEqualTargetTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
    return false;
  }

  /**
   * Shows displayVersion in a disabled text box. Browsers do not submit disabled controls, so in
   * this branch no version value is posted from this field.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f16(JspTag _jspx_th_nested_005fnotEqual_005f19,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    TextTag _jspx_th_nested_002dpriv_005ftext_005f16 = (TextTag) textTagPool
        .get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f16.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
    _jspx_th_nested_002dpriv_005ftext_005f16.setProperty("displayVersion");
    _jspx_th_nested_002dpriv_005ftext_005f16.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f16.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f16.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f16.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f16);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f16);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f43(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f43 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f43.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f43.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f43
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    _jspx_th_bean_005fmessage_005f43.doStartTag();
    if (_jspx_th_bean_005fmessage_005f43.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f43);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f43);
    return false;
  }

  /**
   * esx.username is a nested path: the username of the esx property on the current nested bean.
   * The field is disabled, so it is shown but never submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f17(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    TextTag _jspx_th_nested_002dpriv_005ftext_005f17 = (TextTag) textTagPool
        .get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f17.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f17.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    // A null esx on the bean makes this path unresolvable, so the property must be present
    // whenever this element is reached.
    _jspx_th_nested_002dpriv_005ftext_005f17.setProperty("esx.username");
    _jspx_th_nested_002dpriv_005ftext_005f17.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f17.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f17.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f17.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f17);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f17);
    return false;
  }

  /**
   * The Username, Password, Host and Port keys are shared by the esx, esxi, server1 and server2
   * groups. Editing one resource string relabels every group.
   */
  private boolean _jspx_meth_bean_005fmessage_005f44(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f44 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f44.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f44.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f44
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    _jspx_th_bean_005fmessage_005f44.doStartTag();
    if (_jspx_th_bean_005fmessage_005f44.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f44);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f44);
    return false;
  }

  /**
   * Disabled password input for esx.password. It is rendered for display only and adds nothing to
   * the submitted form.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f2(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f2 = (PasswordTag) passwordTagPool
        .get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f2.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_002dpriv_005fpassword_005f2.setProperty("esx.password");
    _jspx_th_nested_002dpriv_005fpassword_005f2.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f2.setDisabled(true);
    _jspx_th_nested_002dpriv_005fpassword_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f2.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f2);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f2);
    return false;
  }

  /**
   * Host label for the esx group. It uses the same key as the esxi and server groups.
   */
  private boolean _jspx_meth_bean_005fmessage_005f45(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f45 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f45.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f45.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f45.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    _jspx_th_bean_005fmessage_005f45.doStartTag();
    if (_jspx_th_bean_005fmessage_005f45.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f45);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f45);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f46(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f46 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f46.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f46.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f46.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    _jspx_th_bean_005fmessage_005f46.doStartTag();
    if (_jspx_th_bean_005fmessage_005f46.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f46);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f46);
    return false;
  }

  /**
   * The SSHPort key is shared by two groups, so its text must fit both places.
   */
  private boolean _jspx_meth_bean_005fmessage_005f47(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f47 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f47.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f47.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f47.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    _jspx_th_bean_005fmessage_005f47.doStartTag();
    if (_jspx_th_bean_005fmessage_005f47.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f47);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f47);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f48(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f48 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f48.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f48.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f48
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    _jspx_th_bean_005fmessage_005f48.doStartTag();
    if (_jspx_th_bean_005fmessage_005f48.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f48);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f48);
    return false;
  }

  /**
   * Disabled username field for the esxi group, read from esxi.username on the current nested
   * bean.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f21(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    TextTag _jspx_th_nested_002dpriv_005ftext_005f21 = (TextTag) textTagPool
        .get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f21.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f21.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_002dpriv_005ftext_005f21.setProperty("esxi.username");
    _jspx_th_nested_002dpriv_005ftext_005f21.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f21.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f21.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f21.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f21);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f21);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f49(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f49 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f49.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f49.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f49
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    _jspx_th_bean_005fmessage_005f49.doStartTag();
    if (_jspx_th_bean_005fmessage_005f49.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f49);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f49);
    return false;
  }

  /**
   * Disabled password field for esxi.password. Like the other credential fields, it shows a value
   * but never posts one.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f3 = (PasswordTag) passwordTagPool
        .get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setProperty("esxi.password");
    _jspx_th_nested_002dpriv_005fpassword_005f3.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f3.setDisabled(true);
    _jspx_th_nested_002dpriv_005fpassword_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f3.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f3);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f3);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f50(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f50 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f50.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f50.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f50.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    _jspx_th_bean_005fmessage_005f50.doStartTag();
    if (_jspx_th_bean_005fmessage_005f50.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f50);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f50);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f51(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f51 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f51.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f51.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f51.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    _jspx_th_bean_005fmessage_005f51.doStartTag();
    if (_jspx_th_bean_005fmessage_005f51.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f51);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f51);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f52(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f52 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f52.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f52.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f52.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    _jspx_th_bean_005fmessage_005f52.doStartTag();
    if (_jspx_th_bean_005fmessage_005f52.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f52);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f52);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f53(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f53 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f53.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f53.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f53
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    _jspx_th_bean_005fmessage_005f53.doStartTag();
    if (_jspx_th_bean_005fmessage_005f53.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f53);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f53);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f54(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f54 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f54.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f54.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f54
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    _jspx_th_bean_005fmessage_005f54.doStartTag();
    if (_jspx_th_bean_005fmessage_005f54.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f54);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f54);
    return false;
  }

  /**
   * Disabled password field for server1.password, under the same Password label key as the other
   * groups.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f4 = (PasswordTag) passwordTagPool
        .get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setProperty("server1.password");
    _jspx_th_nested_002dpriv_005fpassword_005f4.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f4.setDisabled(true);
    _jspx_th_nested_002dpriv_005fpassword_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f4.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f4);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f4);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f55(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f55 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f55.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f55.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f55.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    _jspx_th_bean_005fmessage_005f55.doStartTag();
    if (_jspx_th_bean_005fmessage_005f55.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f55);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f55);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f56(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f56 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f56.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f56.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f56.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    _jspx_th_bean_005fmessage_005f56.doStartTag();
    if (_jspx_th_bean_005fmessage_005f56.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f56);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f56);
    return false;
  }

  /**
   * server1.host uses size 40, so it renders narrower than the 50-character fields around it. size
   * sets only the visible width; it does not limit how many characters the value may hold.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f26(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    TextTag _jspx_th_nested_002dpriv_005ftext_005f26 = (TextTag) textTagPool
        .get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f26.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f26.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    // Nested path: the host property of server1 on the current nested bean. It is disabled, so it
    // is never posted back.
    _jspx_th_nested_002dpriv_005ftext_005f26.setProperty("server1.host");
    _jspx_th_nested_002dpriv_005ftext_005f26.setSize("40");
    _jspx_th_nested_002dpriv_005ftext_005f26.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f26.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f26.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f26);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f26);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f57(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f57 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f57.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f57.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f57
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    _jspx_th_bean_005fmessage_005f57.doStartTag();
    if (_jspx_th_bean_005fmessage_005f57.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f57);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f57);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f58(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f58 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f58.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f58.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f58
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    _jspx_th_bean_005fmessage_005f58.doStartTag();
    if (_jspx_th_bean_005fmessage_005f58.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f58);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f58);
    return false;
  }

  /**
   * Disabled password field for server2.password. It is the last credential field and has the same
   * pool and attribute set as the other disabled password inputs.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f5 = (PasswordTag) passwordTagPool
        .get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setProperty("server2.password");
    _jspx_th_nested_002dpriv_005fpassword_005f5.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f5.setDisabled(true);
    _jspx_th_nested_002dpriv_005fpassword_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f5.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f5);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f5);
    return false;
  }

}
