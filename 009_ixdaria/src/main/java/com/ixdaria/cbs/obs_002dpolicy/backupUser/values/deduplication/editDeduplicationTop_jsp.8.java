package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.deduplication;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

/**
 * Renders the in-file delta settings section one tag at a time. Each private method returns true
 * only when its tag ended with SKIP_PAGE; the caller must then stop writing output and return at
 * once.
 */
public final class editDeduplicationTop_jsp extends HttpJspBase
   implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  // tag handler pools shared by the tag methods below
  private TagHandlerPool writeTagPool;
  /**
   * Shared by every message method. A handler goes back to this pool through reuse() only after
   * its tag has finished normally.
   */
  private TagHandlerPool messageTagPool;
  /**
   * Holds the NestedEqualTag handlers used by equalEnableFalse.
   */
  private TagHandlerPool equalTagPool2;
  
  
  /**
   * Checks whether the nested "enable" property equals "false". The tag has no body, so the
   * outcome of the comparison changes no output here; only the SKIP_PAGE result reaches the
   * caller.
   */
  private boolean equalEnableFalse(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody = equalTagPool2;

    PageContext pageContext = context;
    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    // The tag lifecycle needs the page context and parent set before any attribute and before
    // doStartTag. The parent link is what lets nested tags find the enclosing bean.
    _jspx_th_nested_equal_0.setPageContext(context);
    // The cast throws ClassCastException if parent is a JspTag that does not implement Tag. A null
    // parent passes the cast and makes this a top-level tag.
    _jspx_th_nested_equal_0.setParent((Tag)parent);

    // The property is resolved against the bean of the enclosing nested tag, so the same call can
    // compare different beans depending on the parent passed in.
    _jspx_th_nested_equal_0.setProperty("enable");

    // The comparison is made against this string, not against a boolean.
    _jspx_th_nested_equal_0.setValue("false");

    // The start result is not used, because a bodyless tag has nothing to include or skip.
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // On SKIP_PAGE the method returns true and never calls reuse(), so this handler is not
    // returned to the pool. The same holds when either call throws, since the Throwable propagates
    // straight out.
    if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // After reuse() the handler belongs to the pool again and must not be touched by this method.
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Prints the message for the HideLegacy key. Like every method below, it returns true only when
   * the page must stop.
   */
  private boolean messageHideLegacy(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(context);
    _jspx_th_bean_message_0.setParent((Tag)parent);

    // No bundle is set, so the key is looked up in the default message resources. A key missing
    // there makes the tag throw a JspException, which propagates out of this method.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideLegacy");

    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // This is the same early exit as in equalEnableFalse: true stops the page, and the handler
    // stays out of the pool.
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Prints the message for the DefaultType key.
   */
  private boolean messageDefaultType(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(context);
    _jspx_th_bean_message_1.setParent((Tag)parent);

    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");

    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Prints the message for the BlockSize key.
   */
  private boolean messageBlockSize(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(context);
    _jspx_th_bean_message_3.setParent((Tag)parent);

    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");

    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Prints the unit label stored under the blockSize.Bytes key. The number it labels does not come
   * from this method.
   */
  private boolean messageBlockSizeBytes(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(context);
    _jspx_th_bean_message_5.setParent((Tag)parent);

    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");

    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Prints the label for the FileSize key.
   */
  private boolean messageFileSize(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(context);
    _jspx_th_bean_message_6.setParent((Tag)parent);

    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");

    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the nested "fileSize" property of the enclosing bean. No unit is added by this tag.
   */
  private boolean writeFileSize(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_nested_write_property_nobody = writeTagPool;

    PageContext pageContext = context;
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(context);
    _jspx_th_nested_write_0.setParent((Tag)parent);

    // Struts filters the value for HTML by default, and a null value prints nothing. If the bean
    // has no such property, the tag throws instead of printing.
    _jspx_th_nested_write_0.setProperty("fileSize");

    // The start result is not used; a bodyless write tag produces its output during doStartTag.
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    // On SKIP_PAGE the handler is not returned to its pool, matching the message methods.
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Prints the unit label stored under the fileSize.MB key.
   */
  private boolean messageFileSizeMb(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(context);
    _jspx_th_bean_message_7.setParent((Tag)parent);

    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");

    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Prints the message for the UploadFull key.
   */
  private boolean messageUploadFull(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(context);
    _jspx_th_bean_message_9.setParent((Tag)parent);

    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");

    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Prints the label for the NoOfDelta key.
   */
  private boolean messageNoOfDelta(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(context);
    _jspx_th_bean_message_10.setParent((Tag)parent);

    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");

    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes the nested "noOfDelta" property of the enclosing bean, with the same null and escaping
   * rules as writeFileSize.
   */
  private boolean writeNoOfDelta(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_nested_write_property_nobody = writeTagPool;

    PageContext pageContext = context;
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(context);
    _jspx_th_nested_write_1.setParent((Tag)parent);

    // The property is resolved against the bean of the enclosing nested tag, so the parent passed
    // in decides whose count is shown.
    _jspx_th_nested_write_1.setProperty("noOfDelta");

    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Prints the message for the DeltaRatio key.
   */
  private boolean messageDeltaRatio(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(context);
    _jspx_th_bean_message_12.setParent((Tag)parent);

    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");

    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Prints the message for the UploadFullIfGenDeltaFailed key.
   */
  private boolean messageUploadFullIfGenDeltaFailed(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(context);
    _jspx_th_bean_message_14.setParent((Tag)parent);

    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFullIfGenDeltaFailed");

    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Prints the label for the Weekly key.
   */
  private boolean messageWeekly(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_16 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(context);
    _jspx_th_bean_message_16.setParent((Tag)parent);

    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");

    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Prints the Sunday label under the weekly key group. Each weekday has its own method with its
   * own key, so the labels can be placed in any order.
   */
  private boolean messageSunday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_18 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(context);
    _jspx_th_bean_message_18.setParent((Tag)parent);

    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");

    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Prints the Thursday label under the weekly key group.
   */
  private boolean messageThursday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_19 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(context);
    _jspx_th_bean_message_19.setParent((Tag)parent);

    _jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");

    int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_19);
    return false;
  }

  /**
   * Prints the Monday label under the weekly key group.
   */
  private boolean messageMonday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_20 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(context);
    _jspx_th_bean_message_20.setParent((Tag)parent);

    _jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");

    int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * Prints the Friday label under the weekly key group.
   */
  private boolean messageFriday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_21 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(context);
    _jspx_th_bean_message_21.setParent((Tag)parent);

    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");

    int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * Prints the Tuesday label under the weekly key group.
   */
  private boolean messageTuesday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_22 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(context);
    _jspx_th_bean_message_22.setParent((Tag)parent);

    _jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");

    int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * Prints the Saturday label under the weekly key group.
   */
  private boolean messageSaturday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_23 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(context);
    _jspx_th_bean_message_23.setParent((Tag)parent);

    _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");

    int _jspx_eval_bean_message_23 = _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_23);
    return false;
  }

  /**
   * Prints the Wednesday label under the weekly key group.
   */
  private boolean messageWednesday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_24 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(context);
    _jspx_th_bean_message_24.setParent((Tag)parent);

    _jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");

    int _jspx_eval_bean_message_24 = _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_24);
    return false;
  }

  /**
   * Prints the label for the Monthly key.
   */
  private boolean messageMonthly(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_25 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_25.setPageContext(context);
    _jspx_th_bean_message_25.setParent((Tag)parent);

    _jspx_th_bean_message_25.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");

    int _jspx_eval_bean_message_25 = _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_25);
    return false;
  }

  /**
   * Prints the January label under the monthly key group. Each month has its own method with its
   * own key, so the labels can be placed in any order.
   */
  private boolean messageJanuary(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_27 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_27.setPageContext(context);
    _jspx_th_bean_message_27.setParent((Tag)parent);

    _jspx_th_bean_message_27.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");

    int _jspx_eval_bean_message_27 = _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_27);
    return false;
  }

  /**
   * Prints the July label under the monthly key group.
   */
  private boolean messageJuly(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_28 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_28.setPageContext(context);
    _jspx_th_bean_message_28.setParent((Tag)parent);

    _jspx_th_bean_message_28.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");

    int _jspx_eval_bean_message_28 = _jspx_th_bean_message_28.doStartTag();
    if (_jspx_th_bean_message_28.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_28);
    return false;
  }

  /**
   * Prints the February label under the monthly key group.
   */
  private boolean messageFebruary(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_29 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_29.setPageContext(context);
    _jspx_th_bean_message_29.setParent((Tag)parent);

    _jspx_th_bean_message_29.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");

    int _jspx_eval_bean_message_29 = _jspx_th_bean_message_29.doStartTag();
    if (_jspx_th_bean_message_29.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_29);
    return false;
  }

  /**
   * Prints the August label under the monthly key group.
   */
  private boolean messageAugust(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_30 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_30.setPageContext(context);
    _jspx_th_bean_message_30.setParent((Tag)parent);

    _jspx_th_bean_message_30.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");

    int _jspx_eval_bean_message_30 = _jspx_th_bean_message_30.doStartTag();
    if (_jspx_th_bean_message_30.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_30);
    return false;
  }

  /**
   * Prints the March label under the monthly key group.
   */
  private boolean messageMarch(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_31 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_31.setPageContext(context);
    _jspx_th_bean_message_31.setParent((Tag)parent);

    _jspx_th_bean_message_31.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");

    int _jspx_eval_bean_message_31 = _jspx_th_bean_message_31.doStartTag();
    if (_jspx_th_bean_message_31.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_31);
    return false;
  }

  /**
   * Prints the September label under the monthly key group.
   */
  private boolean messageSeptember(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_32 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_32.setPageContext(context);
    _jspx_th_bean_message_32.setParent((Tag)parent);

    _jspx_th_bean_message_32.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");

    int _jspx_eval_bean_message_32 = _jspx_th_bean_message_32.doStartTag();
    if (_jspx_th_bean_message_32.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_32);
    return false;
  }

  /**
   * Prints the April label under the monthly key group.
   */
  private boolean messageApril(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_33 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_33.setPageContext(context);
    _jspx_th_bean_message_33.setParent((Tag)parent);

    _jspx_th_bean_message_33.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");

    int _jspx_eval_bean_message_33 = _jspx_th_bean_message_33.doStartTag();
    if (_jspx_th_bean_message_33.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_33);
    return false;
  }

  /**
   * Prints the October label under the monthly key group.
   */
  private boolean messageOctober(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_34 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_34.setPageContext(context);
    _jspx_th_bean_message_34.setParent((Tag)parent);

    _jspx_th_bean_message_34.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");

    int _jspx_eval_bean_message_34 = _jspx_th_bean_message_34.doStartTag();
    if (_jspx_th_bean_message_34.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_34);
    return false;
  }

  /**
   * Prints the May label under the monthly key group.
   */
  private boolean messageMay(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_35 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_35.setPageContext(context);
    _jspx_th_bean_message_35.setParent((Tag)parent);

    _jspx_th_bean_message_35.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");

    int _jspx_eval_bean_message_35 = _jspx_th_bean_message_35.doStartTag();
    if (_jspx_th_bean_message_35.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_35);
    return false;
  }

  /**
   * Prints the November label under the monthly key group.
   */
  private boolean messageNovember(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_36 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_36.setPageContext(context);
    _jspx_th_bean_message_36.setParent((Tag)parent);

    _jspx_th_bean_message_36.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");

    int _jspx_eval_bean_message_36 = _jspx_th_bean_message_36.doStartTag();
    if (_jspx_th_bean_message_36.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_36);
    return false;
  }

  /**
   * Prints the June label under the monthly key group.
   */
  private boolean messageJune(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_37 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_37.setPageContext(context);
    _jspx_th_bean_message_37.setParent((Tag)parent);

    _jspx_th_bean_message_37.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");

    int _jspx_eval_bean_message_37 = _jspx_th_bean_message_37.doStartTag();
    if (_jspx_th_bean_message_37.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_37);
    return false;
  }

  /**
   * Prints the December label under the monthly key group.
   */
  private boolean messageDecember(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_38 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_38.setPageContext(context);
    _jspx_th_bean_message_38.setParent((Tag)parent);

    _jspx_th_bean_message_38.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");

    int _jspx_eval_bean_message_38 = _jspx_th_bean_message_38.doStartTag();
    if (_jspx_th_bean_message_38.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_38);
    return false;
  }

  /**
   * Prints the label for the monthly SelectedMonths key.
   */
  private boolean messageSelectedMonths(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_39 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_39.setPageContext(context);
    _jspx_th_bean_message_39.setParent((Tag)parent);

    _jspx_th_bean_message_39.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");

    int _jspx_eval_bean_message_39 = _jspx_th_bean_message_39.doStartTag();
    if (_jspx_th_bean_message_39.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_39);
    return false;
  }

  /**
   * Prints the label for the monthly Day key.
   */
  private boolean messageDay(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_40 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_40.setPageContext(context);
    _jspx_th_bean_message_40.setParent((Tag)parent);

    _jspx_th_bean_message_40.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");

    int _jspx_eval_bean_message_40 = _jspx_th_bean_message_40.doStartTag();
    if (_jspx_th_bean_message_40.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_40);
    return false;
  }

}
