package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.inFileDelta;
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

/**
 * Renders the top part of the in-file delta settings page. It writes labels from the message
 * resources and two values from the nested form bean. Each helper method drives one tag and
 * returns true when that tag asks for the rest of the page to be skipped. On true, callers should
 * stop writing output.
 */
public final class editInFileDeltaTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  /**
   * Shared by every message-label helper. Handlers taken from it are handed back only after an end
   * tag that does not skip the page.
   */
  private TagHandlerPool messageTagPool;
  /**
   * Supplies the nested write handlers for fileSize and noOfDelta. It stays separate from the
   * message pool because handlers are fetched by tag class.
   */
  private TagHandlerPool tagPool4;

  /**
   * Writes the label for the default delta type. Returns true only when the tag's end reports 5,
   * which is Tag.SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      // A pooled handler may still hold state from an earlier use, so page context, parent and key
      // are all set again before the start tag runs.
      final MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      // The tag lifecycle needs the page context and parent in place before any attribute is set
      // or doStartTag is called.
      _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f11.setParent((Tag) parent);
      // The key has to exist in the message resources, or the message tag fails instead of writing
      // a label.
      _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");
      // The start tag's return value does not change the flow here. Only the end tag decides
      // whether the page stops.
      final int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
      // 5 is Tag.SKIP_PAGE. On that path the handler is not put back in the pool, and true tells
      // the caller to end the page.
      if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
          return true;
      }
      // The handler goes back to the pool only on the normal path, so a later label helper can
      // pick up the same instance.
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
      return false;
  }
  
  /**
   * Block size label. The Bytes unit label from the next helper is written after it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f12.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");
      final int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
      if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
      return false;
  }
  
  /**
   * Unit label written after the block size label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f13.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
      final int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
      if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
      return false;
  }
  
  /**
   * File size label. It is followed by the fileSize value and the MB unit label, in that order.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f14.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");
      final int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
      if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
      return false;
  }
  
  /**
   * Writes the fileSize property of the current nested bean. The property is resolved against the
   * enclosing nested tag, so this has to be called inside that nesting or the lookup reads a
   * different bean.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      // Comes from tagPool4 rather than the message pool. The class passed to get decides which
      // handler type is built when the pool has none free.
      final NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) this.tagPool4.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f1.setParent((Tag) parent);
      // The value is written as the bean holds it. No conversion to megabytes happens here; the MB
      // label that follows is only text.
      _jspx_th_nested_005fwrite_005f1.setProperty("fileSize");
      final int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
      // Same rule as the message helpers: 5 stops the page and the handler stays out of tagPool4.
      if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
          return true;
      }
      // Handed back to tagPool4, the pool it was taken from.
      this.tagPool4.reuse(_jspx_th_nested_005fwrite_005f1);
      return false;
  }
  
  /**
   * MB unit label for the file size.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f15.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");
      final int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
      if (_jspx_th_bean_005fmessage_005f15.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
      return false;
  }
  
  /**
   * Label for uploading a full copy.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f16.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");
      final int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
      if (_jspx_th_bean_005fmessage_005f16.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
      return false;
  }
  
  /**
   * Label for the number of deltas. The count itself comes from the noOfDelta write helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f17.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");
      final int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
      if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
      return false;
  }
  
  /**
   * Writes noOfDelta from the current nested bean, resolved the same way as fileSize.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) this.tagPool4.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f2.setParent((Tag) parent);
      // Property names are matched against the bean as given, so a renamed bean property needs the
      // same change here.
      _jspx_th_nested_005fwrite_005f2.setProperty("noOfDelta");
      final int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
      if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5) {
          return true;
      }
      this.tagPool4.reuse(_jspx_th_nested_005fwrite_005f2);
      return false;
  }
  
  /**
   * Label for the delta ratio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f18.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");
      final int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
      if (_jspx_th_bean_005fmessage_005f18.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
      return false;
  }
  
  /**
   * Label for uploading a full copy when generating the delta failed.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f19.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFullIfGenDeltaFailed");
      final int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
      if (_jspx_th_bean_005fmessage_005f19.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
      return false;
  }
  
  /**
   * Weekly heading. The day labels follow in the order Sunday, Thursday, Monday, Friday, Tuesday,
   * Saturday, Wednesday, not in calendar order.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f20.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");
      final int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
      if (_jspx_th_bean_005fmessage_005f20.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
      return false;
  }
  
  /**
   * Taken two at a time, the days pair up as Sunday with Thursday, Monday with Friday and Tuesday
   * with Saturday, leaving Wednesday alone. Where each day appears depends on the order the caller
   * uses, not on the weekday itself.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f21.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");
      final int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
      if (_jspx_th_bean_005fmessage_005f21.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
      return false;
  }
  
  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f22.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");
      final int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
      if (_jspx_th_bean_005fmessage_005f22.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
      return false;
  }
  
  /**
   * Monday is the third day label and pairs with Friday, which comes next.
   */
  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f23.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");
      final int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
      if (_jspx_th_bean_005fmessage_005f23.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
      return false;
  }
  
  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f24.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");
      final int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
      if (_jspx_th_bean_005fmessage_005f24.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
      return false;
  }
  
  /**
   * Tuesday pairs with Saturday, which comes next.
   */
  private boolean _jspx_meth_bean_005fmessage_005f25(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f25.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");
      final int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
      if (_jspx_th_bean_005fmessage_005f25.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f25);
      return false;
  }
  
  private boolean _jspx_meth_bean_005fmessage_005f26(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f26.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");
      final int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
      if (_jspx_th_bean_005fmessage_005f26.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f26);
      return false;
  }
  
  /**
   * Wednesday is the seventh and last day label and has no partner after it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f27(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f27.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");
      final int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
      if (_jspx_th_bean_005fmessage_005f27.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f27);
      return false;
  }
  
  /**
   * Monthly heading. The month labels follow it, interleaved as described below.
   */
  private boolean _jspx_meth_bean_005fmessage_005f28(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f28.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");
      final int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
      if (_jspx_th_bean_005fmessage_005f28.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f28);
      return false;
  }
  
  /**
   * Months come in the order January, July, February, August and so on. Read two at a time, each
   * month sits next to the one six months later; for example, March (3) pairs with September (9).
   */
  private boolean _jspx_meth_bean_005fmessage_005f29(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f29.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");
      final int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
      if (_jspx_th_bean_005fmessage_005f29.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f29);
      return false;
  }
  
  private boolean _jspx_meth_bean_005fmessage_005f30(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f30 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f30.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");
      final int _jspx_eval_bean_005fmessage_005f30 = _jspx_th_bean_005fmessage_005f30.doStartTag();
      if (_jspx_th_bean_005fmessage_005f30.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f30);
      return false;
  }
  
  private boolean _jspx_meth_bean_005fmessage_005f31(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f31 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f31.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");
      final int _jspx_eval_bean_005fmessage_005f31 = _jspx_th_bean_005fmessage_005f31.doStartTag();
      if (_jspx_th_bean_005fmessage_005f31.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f31);
      return false;
  }
  
  private boolean _jspx_meth_bean_005fmessage_005f32(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f32 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f32.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");
      final int _jspx_eval_bean_005fmessage_005f32 = _jspx_th_bean_005fmessage_005f32.doStartTag();
      if (_jspx_th_bean_005fmessage_005f32.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f32);
      return false;
  }
  
  /**
   * March opens the third pair, with September after it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f33(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f33 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f33.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");
      final int _jspx_eval_bean_005fmessage_005f33 = _jspx_th_bean_005fmessage_005f33.doStartTag();
      if (_jspx_th_bean_005fmessage_005f33.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f33);
      return false;
  }
  
  private boolean _jspx_meth_bean_005fmessage_005f34(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f34 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f34.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f34.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f34.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");
      final int _jspx_eval_bean_005fmessage_005f34 = _jspx_th_bean_005fmessage_005f34.doStartTag();
      if (_jspx_th_bean_005fmessage_005f34.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f34);
      return false;
  }
  
  private boolean _jspx_meth_bean_005fmessage_005f35(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f35 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f35.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f35.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f35.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");
      final int _jspx_eval_bean_005fmessage_005f35 = _jspx_th_bean_005fmessage_005f35.doStartTag();
      if (_jspx_th_bean_005fmessage_005f35.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f35);
      return false;
  }
  
  private boolean _jspx_meth_bean_005fmessage_005f36(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f36 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f36.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f36.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f36.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");
      final int _jspx_eval_bean_005fmessage_005f36 = _jspx_th_bean_005fmessage_005f36.doStartTag();
      if (_jspx_th_bean_005fmessage_005f36.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f36);
      return false;
  }
  
  /**
   * May pairs with November, which comes next: 5 + 6 = 11.
   */
  private boolean _jspx_meth_bean_005fmessage_005f37(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f37 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f37.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f37.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f37.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");
      final int _jspx_eval_bean_005fmessage_005f37 = _jspx_th_bean_005fmessage_005f37.doStartTag();
      if (_jspx_th_bean_005fmessage_005f37.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f37);
      return false;
  }
  
  private boolean _jspx_meth_bean_005fmessage_005f38(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f38 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f38.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f38.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f38.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");
      final int _jspx_eval_bean_005fmessage_005f38 = _jspx_th_bean_005fmessage_005f38.doStartTag();
      if (_jspx_th_bean_005fmessage_005f38.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f38);
      return false;
  }
  
  /**
   * June pairs with December as the last pair: 6 + 6 = 12.
   */
  private boolean _jspx_meth_bean_005fmessage_005f39(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f39 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f39.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f39.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f39.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");
      final int _jspx_eval_bean_005fmessage_005f39 = _jspx_th_bean_005fmessage_005f39.doStartTag();
      if (_jspx_th_bean_005fmessage_005f39.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f39);
      return false;
  }
  
  /**
   * Last of the twelve month labels. The selected-months label and the day label come after it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f40(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f40 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f40.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f40.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f40.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");
      final int _jspx_eval_bean_005fmessage_005f40 = _jspx_th_bean_005fmessage_005f40.doStartTag();
      if (_jspx_th_bean_005fmessage_005f40.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f40);
      return false;
  }
  
  /**
   * Label for the selected months.
   */
  private boolean _jspx_meth_bean_005fmessage_005f41(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f41 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f41.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f41.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");
      final int _jspx_eval_bean_005fmessage_005f41 = _jspx_th_bean_005fmessage_005f41.doStartTag();
      if (_jspx_th_bean_005fmessage_005f41.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f41);
      return false;
  }
  
  /**
   * Label for the day of the month. This is the last helper in the file.
   */
  private boolean _jspx_meth_bean_005fmessage_005f42(JspTag parent, final jakarta.servlet.jsp.PageContext _jspx_page_context) {
      final PageContext pageContext = _jspx_page_context;
      
      final MessageTag _jspx_th_bean_005fmessage_005f42 = (MessageTag) this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f42.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f42.setParent((Tag) parent);
      _jspx_th_bean_005fmessage_005f42.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");
      final int _jspx_eval_bean_005fmessage_005f42 = _jspx_th_bean_005fmessage_005f42.doStartTag();
      if (_jspx_th_bean_005fmessage_005f42.doEndTag() == 5) {
          return true;
      }
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f42);
      return false;
  }
}
