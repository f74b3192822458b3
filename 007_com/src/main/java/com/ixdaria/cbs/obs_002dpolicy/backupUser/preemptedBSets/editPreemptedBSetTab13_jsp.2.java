package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.IterationTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the continuous-backup and retention-policy sections of the preempted backup set edit
 * tab. Every helper below follows one contract. It borrows a tag handler from its pool and sets
 * the page context and parent before any attribute. It then runs the tag and returns true only
 * when the tag ended with SKIP_PAGE, which tells the caller to stop writing the rest of the page.
 */
public final class editPreemptedBSetTab13_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Each pool holds handlers for one tag class with one fixed set of attributes, because
   * attributes set on a pooled handler stay set when it is handed out again. The conditional
   * helpers testing "enable" and "enabled" share this pool, since both set exactly a property and
   * a value.
   */
  private TagHandlerPool equalTagPool;
  /**
   * NestedWriteTag handlers that set only a property, resolved against the enclosing nested bean.
   */
  private TagHandlerPool writeTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool jsMessageTagPool;
  /**
   * Kept apart from writeTagPool although it holds the same tag class. These handlers also carry a
   * bean name, and mixing the pools would leave that name set on a handler meant to follow the
   * nested context.
   */
  private TagHandlerPool writeNameTagPool;
  /**
   * Shared by every bean message helper. All of them set only a key, so a handler returned by one
   * can be borrowed by the next.
   */
  private TagHandlerPool messageTagPool;
  private TagHandlerPool textTagPool;

  /**
   * Writes the nested property computerName.show, relative to the enclosing nested tag passed in
   * as parent.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    // The parent must be set before doStartTag, because nested tags resolve their property path
    // through the enclosing tags.
    _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
    // The start result is ignored because this tag is used without a body, so nothing is evaluated
    // between start and end.
    _jspx_th_nested_005fwrite_005f0.doStartTag();
    // On SKIP_PAGE the handler is not put back in the pool and the caller must abandon the page.
    // Only a normal end releases the handler for reuse.
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Emits a script line that disables the computer-name input unless computerName.enable equals
   * the string "true". Any other value, including "false", causes the line to be written.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    // Whether the body is written at all is decided in doStartTag. After that it repeats only
    // while doAfterBody asks for EVAL_BODY_AGAIN.
    if (_jspx_th_nested_005fnotEqual_005f0.doStartTag() != Tag.SKIP_BODY) {
      do {
        // The selector targets the id that the text helper sets through styleId "cdpComputerName".
        // Renaming either side stops the field from being disabled, and nothing reports it. The CR
        // LF and tab keep the page's script layout.
        out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
      } while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Uses the javascript message tag rather than the bean message tag used by the other helpers.
   * The two are separate classes, so this one has its own pool.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_javascript_005fmessage_005f0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
    _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * Reads general.computerName from the bean named EditBackupSetBean instead of the nested
   * context, so the value is the same wherever on the page this is called.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // Must come from writeNameTagPool, because this handler gets a name as well as a property.
    NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) writeNameTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_parent);
    _jspx_th_nested_005fwrite_005f1.setName("EditBackupSetBean");
    _jspx_th_nested_005fwrite_005f1.setProperty("general.computerName");
    _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeNameTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * Section heading for continuous backup. The description follows from the next helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Hides the enclosing element when the nested property enable equals "false". The written
   * attribute has no leading space, so the markup around the call must supply one.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_parent);
    _jspx_th_nested_005fequal_005f2.setProperty("enable");
    _jspx_th_nested_005fequal_005f2.setValue("false");
    if (_jspx_th_nested_005fequal_005f2.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_nested_005fequal_005f2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_parent);
    // Note shown in the continuous backup section that the feature applies to Windows only.
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.continuousBackup.OnlySupportWindows");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Title and, in the next helper, the option label for excluding system files.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Helpers 5 through 12 all render the same BackupType key. Each call takes a handler from
   * messageTagPool and returns it, so a single handler may serve all of them in turn.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_parent);
    // Label for the backup interval setting.
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
    _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
    _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Writes the nested file.maxFileSize value as stored. The unit label comes from the separate MB
   * message helper.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_parent);
    _jspx_th_nested_005fwrite_005f2.setProperty("file.maxFileSize");
    _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }

  /**
   * Unit label placed after the maximum file size value.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
    _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Label and, in the next helper, description for the exclude filter.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
    _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
    _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Label for the computer name input whose enabled state the script helper controls.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
    _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Text input bound to the nested computerName.value. The size is passed as the string "50", and
   * the styleId gives the input the id that the disabling script looks up.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
    _jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("cdpComputerName");
    _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
    return false;
  }

  /**
   * Section heading for the retention policy.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.RetentionPolicy");
    _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Label for running the retention policy, taken from the backup schedule message group.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
    _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Hides the enclosing element when the nested property enabled equals "false". Unlike the helper
   * for enable, the written text starts with a space, so it can follow another attribute directly.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent((Tag) _jspx_parent);
    _jspx_th_nested_005fequal_005f5.setProperty("enabled");
    _jspx_th_nested_005fequal_005f5.setValue("false");
    if (_jspx_th_nested_005fequal_005f5.doStartTag() != Tag.SKIP_BODY) {
      do {
        // The leading space separates this attribute from the one before it in the surrounding
        // tag.
        out.write(" style=\"display:none\"");
      } while (_jspx_th_nested_005fequal_005f5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }

  /**
   * Description text for the retention policy section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
    _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * Label for the simple retention mode. The advanced mode label comes from the next helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
    _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
    _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  /**
   * Label for how long deleted files are kept under the simple retention mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_parent);
    _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
    _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }
}
