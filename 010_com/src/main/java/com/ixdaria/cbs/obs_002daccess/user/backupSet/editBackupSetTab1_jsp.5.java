package com.ixdaria.cbs.obs_002daccess.user.backupSet;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Writes labels and fields for MySQL, Oracle and ShadowProtect settings and for encryption. Each
 * private helper takes one tag handler from its pool, sets page context, parent and attributes,
 * runs it, and hands it back. A true return means the handler asked to skip the rest of the page,
 * so the caller stops writing and returns true as well.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase
	implements JspSourceDependent {

  	/**
  	 * Handlers are kept and reused between requests. On both the normal return and the SKIP_PAGE
  	 * return, each helper calls reuse on the same pool the handler came from.
  	 */
  	private TagHandlerPool equalNamedTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool writeTagPool;
	private TagHandlerPool selectTagPool;
	private TagHandlerPool passwordTagPool;
	private TagHandlerPool checkboxTagPool;
	/**
	 * Pool for nested:notEqual handlers; only maskedPasswordRow takes from it.
	 */
	private TagHandlerPool notEqualTagPool2;
	
  /**
   * Writes the bundle text for the key. The Struts message tag throws at render time if the key is
   * missing from the message resources.
   */
  private boolean lotusPathMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    // The return value is ignored because the message tag has no body to evaluate.
    messageTag.doStartTag();
    // Only SKIP_PAGE stops the page. Any other end result lets the caller keep writing.
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean mysqlLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean mysqlLoginIdMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.mysql.LoginID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean mysqlPasswordMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.mysql.Password");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * MySQL password input, shown disabled at size 50. Browsers leave disabled inputs out of form
   * submission, so this field never posts a value back.
   */
  private boolean disabledMysqlPasswordField(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested-priv:password
    PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    passwordTag.setPageContext(pageContext);
    passwordTag.setParent((Tag) tag);
    // The property is resolved against the enclosing nested tag passed in as parent, so the parent
    // decides whose password is shown.
    passwordTag.setProperty("password");
    passwordTag.setSize("50");
    passwordTag.setDisabled(true);
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(passwordTag);
      return true;
    }
    passwordTagPool.reuse(passwordTag);
    return false;
  }

  private boolean mysqlHostMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.mysql.Host");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean mysqlPortMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.mysql.Port");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean mysqlPathMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.mysql.Path");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean oracleLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.Oracle");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean oracleLoginIdMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean oraclePasswordMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Same settings as disabledMysqlPasswordField, used in the Oracle section. "password" is
   * resolved against this call's own parent tag.
   */
  private boolean disabledOraclePasswordField(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested-priv:password
    PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    passwordTag.setPageContext(pageContext);
    passwordTag.setParent((Tag) tag);
    passwordTag.setProperty("password");
    passwordTag.setSize("50");
    passwordTag.setDisabled(true);
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(passwordTag);
      return true;
    }
    passwordTagPool.reuse(passwordTag);
    return false;
  }

  private boolean oracleHostMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean oraclePortMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean oracleSidMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean shadowProtectLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean shadowProtectPathMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * When ticked, the checkbox submits "true" for encryptionEnabled. Browsers send nothing for an
   * unticked box, so in that case the form bean receives no value for it. styleId gives the input
   * the HTML id "encryptionEnabled", and every click calls changeEncryptImageFile().
   */
  private boolean encryptionEnabledCheckbox(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested:checkbox
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(pageContext);
    checkboxTag.setParent((Tag) tag);
    checkboxTag.setProperty("encryptionEnabled");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("encryptionEnabled");
    checkboxTag.setOnclick("changeEncryptImageFile()");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    checkboxTagPool.reuse(checkboxTag);
    return false;
  }

  private boolean encryptImageFileMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the encryption password block only when EditTabsBeanRoot's general.preempted equals
   * "true". It writes two divs. unmaskEncryptionPassword shows the value in clear and
   * maskEncryptionPassword shows asterisks. Each div's link hides its own div and shows the other
   * through setVisible.
   */
  private boolean encryptionPasswordSection(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested:equal
    NestedEqualTag equalTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(pageContext);
    equalTag.setParent((Tag) tag);
    // With name set, the comparison reads general.preempted from the EditTabsBeanRoot bean rather
    // than from the nested path.
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("general.preempted");
    equalTag.setValue("true");
    int startResult = equalTag.doStartTag();
    // SKIP_BODY means the value did not match. The body is skipped, but doEndTag below still runs
    // and the handler still goes back to its pool.
    if (startResult != Tag.SKIP_BODY) {
      // The body is written again as long as doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.write("\r\n<div id=\"unmaskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        // A true result from a nested helper means SKIP_PAGE, so return at once without writing
        // the rest of the block.
        if (encryptionPasswordLabelMessage(equalTag, pageContext))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (encryptionPasswordWrite(equalTag, pageContext))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\">");
        if (maskEncryptionPasswordMessage(equalTag, pageContext))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"maskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (maskedEncryptionPasswordLabelMessage(equalTag, pageContext))
          return true;
        // Fixed asterisks stand in for the password, so the stored value is not written into the
        // masked div.
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\">");
        if (unmaskEncryptionPasswordMessage(equalTag, pageContext))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag runs whether or not the body was written. A SKIP_PAGE result here ends the page
    // just as it does for the field helpers.
    if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
      equalNamedTagPool.reuse(equalTag);
      return true;
    }
    equalNamedTagPool.reuse(equalTag);
    return false;
  }

  private boolean encryptionPasswordLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the encryption password as text in the unmask div. No filter attribute is set, so the
   * Struts write tag keeps its default of escaping HTML characters in the value.
   */
  private boolean encryptionPasswordWrite(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) tag);
    writeTag.setProperty("encryptionPassword");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      writeTagPool.reuse(writeTag);
      return true;
    }
    writeTagPool.reuse(writeTag);
    return false;
  }

  private boolean maskEncryptionPasswordMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Same EncryptionPassword key as encryptionPasswordLabelMessage. This one labels the masked div
   * instead of the clear one.
   */
  private boolean maskedEncryptionPasswordLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean unmaskEncryptionPasswordMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Counterpart of encryptionPasswordSection. When general.preempted is not "true", only a masked
   * row is written, with no link that reveals the password.
   */
  private boolean maskedPasswordRow(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested:notEqual
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool2.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(pageContext);
    notEqualTag.setParent((Tag) tag);
    notEqualTag.setName("EditTabsBeanRoot");
    notEqualTag.setProperty("general.preempted");
    notEqualTag.setValue("true");
    int startResult = notEqualTag.doStartTag();
    if (startResult != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (maskedPasswordRowLabelMessage(notEqualTag, pageContext))
          return true;
        // encryptionPassword itself is never written on this path.
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
      notEqualTagPool2.reuse(notEqualTag);
      return true;
    }
    notEqualTagPool2.reuse(notEqualTag);
    return false;
  }

  /**
   * Same EncryptionPassword key again, here labelling the masked row written when
   * general.preempted is not "true".
   */
  private boolean maskedPasswordRowLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean algorithmLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Read-only algorithm text taken from displayEncryptionAlgorithm. encryptionAlgorithmSelect is
   * the editable form of the same setting.
   */
  private boolean displayAlgorithmWrite(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) tag);
    writeTag.setProperty("displayEncryptionAlgorithm");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      writeTagPool.reuse(writeTag);
      return true;
    }
    writeTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Same key as algorithmLabelMessage. Each call gets its own handler and parent tag.
   */
  private boolean algorithmLabelMessage2(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * The attributes name encryptionAlgorithmList as the source of options and encryptionAlgorithm
   * as the bound property.
   */
  private boolean encryptionAlgorithmSelect(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested-priv:select
    SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
    selectTag.setPageContext(pageContext);
    selectTag.setParent((Tag) tag);
    selectTag.setOptionsProperty("encryptionAlgorithmList");
    selectTag.setProperty("encryptionAlgorithm");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
      selectTagPool.reuse(selectTag);
      return true;
    }
    selectTagPool.reuse(selectTag);
    return false;
  }

}
