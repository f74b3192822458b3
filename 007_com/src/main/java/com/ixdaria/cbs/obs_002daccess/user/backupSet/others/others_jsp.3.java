package com.ixdaria.cbs.obs_002daccess.user.backupSet.others;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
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
 * Renders the continuous backup and retention policy sections of a backup set settings page. Each
 * helper writes one tag occurrence under the parent tag it is given. It returns true when the page
 * must stop rendering, and false when output should go on.
 */
public final class others_jsp extends HttpJspBase 
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {


  /**
   * Each pool hands out handlers of one tag class, used with one fixed set of attributes. A
   * handler from get() belongs to this call alone until reuse() returns it. Handlers keep the
   * attribute values last set on them.
   */
  private TagHandlerPool equalTagPool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool notEqualTagPool;
  /**
   * Holds the javascript MessageTag, which is a different class from the Struts bean MessageTag in
   * beanMessageTagPool even though both are named MessageTag. Their handlers must never be mixed.
   */
  private TagHandlerPool jsMessageTagPool;
  /**
   * Kept apart from writeTagPool because only the write at 97 sets a bean name. Handlers keep
   * their old attributes, so sharing one pool could carry that name into writes that set only a
   * property.
   */
  private TagHandlerPool editWriteTagPool;
  private TagHandlerPool beanMessageTagPool;
  private TagHandlerPool textTagPool;


  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    // The property path is relative to the enclosing nesting level. computerName.show is read from
    // the object the parent nested tags point at.
    _jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
    _jspx_th_nested_005fwrite_005f0.doStartTag();
    // SKIP_PAGE from doEndTag means nothing more of the page may be written. The method returns
    // true at once and never gives the handler back to the pool. Every caller must therefore stop
    // its own output as soon as it sees true.
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the pool only after a normal end. After reuse it may be handed to
    // another tag occurrence, so nothing here may touch it again.
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Writes a script statement that disables the computer name field, unless computerName.enable is
   * the string "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The writer is fetched from the page context on each call rather than kept in a field. Body
    // text therefore goes to whatever writer is current, including a buffer pushed by an enclosing
    // body tag.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_parent_tag);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
    // Compared against the literal string "true". Any other value, for example "TRUE", counts as
    // not equal and disables the field.
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    // doStartTag makes the decision. SKIP_BODY means the property equals "true" and nothing is
    // written.
    if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
      // The body repeats only while doAfterBody asks for EVAL_BODY_AGAIN. Struts condition tags do
      // not ask for that, so the statement is written once.
      do {
        // Selects the element by id cdpComputerName. That id is set by setStyleId at 465. If
        // either side is renamed, the selector matches nothing and the field silently stays
        // editable.
        out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    // This message goes through the javascript message tag, not bean:message, so it is drawn from
    // jsMessageTagPool.
    _jspx_th_javascript_005fmessage_005f0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
    _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_html_005ftext_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) editWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_html_005ftext_005f0);
    // The bean is named explicitly here. The other writes give only a property and rely on the
    // enclosing nesting level.
    _jspx_th_nested_005fwrite_005f1.setName("EditBackupSetBean");
    _jspx_th_nested_005fwrite_005f1.setProperty("general.computerName");
    _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    editWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * Message helpers print the resource text for one fixed key. With the Struts bean:message tag, a
   * key missing from the bundle makes the tag fail with an exception rather than print nothing.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Hides the parent element when its enable property is the string "false", by writing an inline
   * style attribute into the parent's markup.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_vh_005fbig_005fexbutton_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_th_vh_005fbig_005fexbutton_005f0);
    // The property here is enable. The check at 514 reads enabled. Each is resolved against its
    // own nesting level as it stands.
    _jspx_th_nested_005fequal_005f2.setProperty("enable");
    // Only the exact string "false" hides the element. Any other value leaves it visible,
    // including one that is missing.
    _jspx_th_nested_005fequal_005f2.setValue("false");
    // For a condition tag, doStartTag returns SKIP_BODY when the comparison fails, and then no
    // style is written.
    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
    if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
      do {
        // This text has no leading space, unlike the one at 519. Whatever the enclosing tag writes
        // just before it must end in whitespace, or the attribute runs into the preceding text.
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.continuousBackup.OnlySupportWindows");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_table_005ftd_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_table_005ftd_005f2);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_vh_005fbig_005fexheader_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_vh_005fbig_005fexheader_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Uses the same BackupType key as 216, 248, 264, 280, 296, 312 and 328. Each occurrence has its
   * own method because the parent tag differs. Changing that one bundle entry changes all of them.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_table_005ftd_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_table_005ftd_005f5);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_table_005ftd_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_table_005ftd_005f6);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_table_005ftd_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_table_005ftd_005f9);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_table_005ftd_005f10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_table_005ftd_005f10);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_table_005ftd_005f11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_table_005ftd_005f11);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_table_005ftd_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_table_005ftd_005f13);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_table_005ftd_005f14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_table_005ftd_005f14);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_table_005fthead_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_table_005fthead_005f1);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
    _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_table_005ftd_005f15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_table_005ftd_005f15);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
    _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Writes file.maxFileSize from the current nesting level inside the given radio button tag. The
   * unit label comes separately from the key at 399.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_vh_005fbig_005fradiobutton_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_th_vh_005fbig_005fradiobutton_005f0);
    _jspx_th_nested_005fwrite_005f2.setProperty("file.maxFileSize");
    _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_table_005ftd_005f16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_table_005ftd_005f16);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
    _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_table_005fthead_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_table_005fthead_005f2);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
    _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_table_005ftd_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_table_005ftd_005f18);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
    _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_table_005fthead_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_table_005fthead_005f3);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
    _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Renders the editable computer name field. This is the element that the script at 64 disables.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_table_005ftd_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag) _jspx_th_table_005ftd_005f19);
    // The value is bound to computerName.value. The related checks read computerName.enable (59)
    // and computerName.show (42), which are separate properties of the same object.
    _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
    _jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
    // Must stay equal to the id used in the selector at 64.
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("cdpComputerName");
    _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_vh_005fsmall_005fexheader_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_vh_005fsmall_005fexheader_005f0);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.RetentionPolicy");
    _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_vh_005fsmall_005fexheader_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_vh_005fsmall_005fexheader_005f1);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
    _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Hides the parent element when its enabled property is the string "false". The attribute is
   * written into the parent's start tag.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_vh_005fbig_005fchoose_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent((Tag) _jspx_th_vh_005fbig_005fchoose_005f0);
    _jspx_th_nested_005fequal_005f5.setProperty("enabled");
    _jspx_th_nested_005fequal_005f5.setValue("false");
    // Same rule as at 152: the text is written only when doStartTag does not return SKIP_BODY.
    int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
    if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
      do {
        // The leading space separates the style attribute from whatever the parent tag has just
        // written. Dropping it would merge the two into one malformed attribute.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_vh_005fsmall_005frow_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_vh_005fsmall_005frow_005f0);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
    _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * Labels the simple retention policy choice. 564 labels the advanced one. Both come from fixed
   * keys, so renaming a key in the bundle needs the same change here.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_table_005ftd_005f21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_table_005ftd_005f21);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
    _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_table_005ftd_005f22, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_table_005ftd_005f22);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
    _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  /**
   * Written under a different table cell than the policy choice labels. The parent passed in
   * decides where in the table the text appears.
   */
  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_table_005ftd_005f28, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_table_005ftd_005f28);
    _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
    _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }

}
