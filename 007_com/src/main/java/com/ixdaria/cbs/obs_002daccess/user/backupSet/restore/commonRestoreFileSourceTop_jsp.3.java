package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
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
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Each private method here renders one custom tag in the same order: borrow a handler from its
 * pool, set the page context and parent, set the attributes, call doStartTag and doEndTag, then
 * return the handler with reuse. A return of true means the tag ended with SKIP_PAGE. Every caller
 * must then stop writing output and return true itself, so the rest of the page is never rendered.
 */
public final class commonRestoreFileSourceTop_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Each pool hands out handlers of a single tag class. A handler goes back through reuse only
   * after its doEndTag has returned, and it must not be touched after that.
   */
  private TagHandlerPool nestedEqualTagPool;
  private TagHandlerPool nestedNotEqualTagPool;
  private TagHandlerPool nestedWriteTagPool;
  private TagHandlerPool javascriptMessageTagPool;
  private TagHandlerPool beanMessageTagPool;
  private TagHandlerPool nestedHiddenTagPool;
  private TagHandlerPool nestedNotEmptyTagPool;
  /**
   * This pool is kept apart from nestedHiddenTagPool because its handlers have value set. A pooled
   * handler keeps the attributes it was given, so sharing one pool could carry a value into hidden
   * fields that never set one.
   */
  private TagHandlerPool nestedHiddenValueTagPool;
  /**
   * The select handlers come from the priv SelectTag class, not a Struts one, so they need their
   * own pool.
   */
  private TagHandlerPool nestedPrivSelectTagPool;

  /**
   * This writes listIndexFile.job, resolved against the nesting level of the enclosing equal tag.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_0 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_bean_write_0.setPageContext(_jspx_page_context);
    // The parent must be set before doStartTag. Nested tags resolve property paths such as
    // listIndexFile.job relative to their enclosing tag, so a wrong parent makes the path read a
    // different bean.
    _jspx_th_bean_write_0.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_write_0.setProperty("listIndexFile.job");
    int _jspx_eval_bean_write_0 = _jspx_th_bean_write_0.doStartTag();
    // On SKIP_PAGE the handler is not passed back to the pool. Returning true makes the callers
    // skip the rest of the page.
    if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(_jspx_th_bean_write_0);
    return false;
  }

  /**
   * The javascript message methods differ only in the key and the parent. All of them borrow from
   * javascriptMessageTagPool.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_logic_empty_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_A_005fmessage_005f0 = (MessageTag) javascriptMessageTagPool.get(MessageTag.class);
    _jspx_th_A_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_A_005fmessage_005f0.setParent((Tag) _jspx_th_logic_empty_0);
    _jspx_th_A_005fmessage_005f0.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
    int _jspx_eval_A_005fmessage_005f0 = _jspx_th_A_005fmessage_005f0.doStartTag();
    if (_jspx_th_A_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessageTagPool.reuse(_jspx_th_A_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag _jspx_th_logic_empty_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_A_005fmessage_005f1 = (MessageTag) javascriptMessageTagPool.get(MessageTag.class);
    _jspx_th_A_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_A_005fmessage_005f1.setParent((Tag) _jspx_th_logic_empty_0);
    _jspx_th_A_005fmessage_005f1.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_A_005fmessage_005f1 = _jspx_th_A_005fmessage_005f1.doStartTag();
    if (_jspx_th_A_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessageTagPool.reuse(_jspx_th_A_005fmessage_005f1);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_logic_notEmpty_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_1 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_bean_write_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_1.setParent((Tag) _jspx_th_logic_notEmpty_0);
    _jspx_th_bean_write_1.setProperty("listIndexFile.errorMessage");
    int _jspx_eval_bean_write_1 = _jspx_th_bean_write_1.doStartTag();
    if (_jspx_th_bean_write_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(_jspx_th_bean_write_1);
    return false;
  }

  /**
   * The userName and backupSet writes below share the parent passed in, so both resolve at the
   * same nesting level.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_2 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_bean_write_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_2.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_write_2.setProperty("userName");
    int _jspx_eval_bean_write_2 = _jspx_th_bean_write_2.doStartTag();
    if (_jspx_th_bean_write_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(_jspx_th_bean_write_2);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_3 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_bean_write_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_3.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_write_3.setProperty("backupSet");
    int _jspx_eval_bean_write_3 = _jspx_th_bean_write_3.doStartTag();
    if (_jspx_th_bean_write_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(_jspx_th_bean_write_3);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f2(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_A_005fmessage_005f2 = (MessageTag) javascriptMessageTagPool.get(MessageTag.class);
    _jspx_th_A_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_A_005fmessage_005f2.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_A_005fmessage_005f2.setKey("jsp.obs.access.user.fileViewer.DownloadedRestorer");
    int _jspx_eval_A_005fmessage_005f2 = _jspx_th_A_005fmessage_005f2.doStartTag();
    if (_jspx_th_A_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessageTagPool.reuse(_jspx_th_A_005fmessage_005f2);
    return false;
  }

  /**
   * bean:message is the Struts MessageTag, a different class from the javascript MessageTag, so it
   * is drawn from beanMessageTagPool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_005f0 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_005f0.setParent((Tag) _jspx_th_logic_present_0);
    _jspx_th_bean_message_005f0.setKey("jsp.obs.access.user.FileViewer");
    int _jspx_eval_bean_message_005f0 = _jspx_th_bean_message_005f0.doStartTag();
    if (_jspx_th_bean_message_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessageTagPool.reuse(_jspx_th_bean_message_005f0);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_logic_notEmpty_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_4 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_bean_write_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_4.setParent((Tag) _jspx_th_logic_notEmpty_1);
    _jspx_th_bean_write_4.setProperty("backupSetName");
    int _jspx_eval_bean_write_4 = _jspx_th_bean_write_4.doStartTag();
    if (_jspx_th_bean_write_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(_jspx_th_bean_write_4);
    return false;
  }

  /**
   * For pageName, destID, selectedPathList and deselectedPathList the property name also serves as
   * the element id. Page scripts look the field up by id, and the form posts it by property name.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f0 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f0.setParent((Tag) _jspx_th_logic_present_0);
    _jspx_th_nested_hidden_005f0.setProperty("pageName");
    _jspx_th_nested_hidden_005f0.setStyleId("pageName");
    int _jspx_eval_nested_hidden_005f0 = _jspx_th_nested_hidden_005f0.doStartTag();
    if (_jspx_th_nested_hidden_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f0);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f1 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f1.setParent((Tag) _jspx_th_logic_present_0);
    _jspx_th_nested_hidden_005f1.setProperty("runOnServer");
    // Here the id isRunOnServer differs from the posted name runOnServer. Renaming one side does
    // not rename the other.
    _jspx_th_nested_hidden_005f1.setStyleId("isRunOnServer");
    int _jspx_eval_nested_hidden_005f1 = _jspx_th_nested_hidden_005f1.doStartTag();
    if (_jspx_th_nested_hidden_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f1);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
//  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_005f2 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f2.setParent((Tag) _jspx_th_logic_present_0);
      _jspx_th_nested_hidden_005f2.setProperty("destID");
      _jspx_th_nested_hidden_005f2.setStyleId("destID");
      int _jspx_eval_nested_hidden_005f2 = _jspx_th_nested_hidden_005f2.doStartTag();
      if (_jspx_th_nested_hidden_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
        nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f2);
        return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f3 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f3.setParent((Tag) _jspx_th_logic_present_0);
    _jspx_th_nested_hidden_005f3.setProperty("selectedPathList");
    _jspx_th_nested_hidden_005f3.setStyleId("selectedPathList");
    int _jspx_eval_nested_hidden_005f3 = _jspx_th_nested_hidden_005f3.doStartTag();
    if (_jspx_th_nested_hidden_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f3);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f4 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f4.setParent((Tag) _jspx_th_logic_present_0);
    _jspx_th_nested_hidden_005f4.setProperty("deselectedPathList");
    _jspx_th_nested_hidden_005f4.setStyleId("deselectedPathList");
    int _jspx_eval_nested_hidden_005f4 = _jspx_th_nested_hidden_005f4.doStartTag();
    if (_jspx_th_nested_hidden_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f4);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_logic_present_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f5 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f5.setParent((Tag) _jspx_th_logic_present_1);
    _jspx_th_nested_hidden_005f5.setProperty("listIndexFile.changeJob");
    // The element id is changeJob, but the posted field name is the nested path
    // listIndexFile.changeJob.
    _jspx_th_nested_hidden_005f5.setStyleId("changeJob");
    int _jspx_eval_nested_hidden_005f5 = _jspx_th_nested_hidden_005f5.doStartTag();
    if (_jspx_th_nested_hidden_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f5);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_logic_present_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f6 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f6.setParent((Tag) _jspx_th_logic_present_1);
    _jspx_th_nested_hidden_005f6.setProperty("listIndexFile.changeTime");
    // The element id is changeTime, but the posted field name is listIndexFile.changeTime.
    _jspx_th_nested_hidden_005f6.setStyleId("changeTime");
    int _jspx_eval_nested_hidden_005f6 = _jspx_th_nested_hidden_005f6.doStartTag();
    if (_jspx_th_nested_hidden_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f6);
    return false;
  }

  /**
   * The body, which holds hidden field 7, is rendered only when listIndexFile.errorMessage is not
   * empty. A null or empty message skips it.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f0(JspTag _jspx_th_logic_present_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEmptyTag _jspx_th_logic_notEmpty_0 = (NestedNotEmptyTag) nestedNotEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_logic_notEmpty_0.setPageContext(_jspx_page_context);
    _jspx_th_logic_notEmpty_0.setParent((Tag) _jspx_th_logic_present_1);
    _jspx_th_logic_notEmpty_0.setProperty("listIndexFile.errorMessage");
    int _jspx_eval_logic_notEmpty_0 = _jspx_th_logic_notEmpty_0.doStartTag();
    if (_jspx_eval_logic_notEmpty_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_logic_notEmpty_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN. If an inner call
        // returns true, this method exits before doEndTag and does not return the handler.
        int evalDoAfterBody = _jspx_th_logic_notEmpty_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEmpty_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedNotEmptyTagPool.reuse(_jspx_th_logic_notEmpty_0);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_logic_notEmpty_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // This handler sets value, so it must come from nestedHiddenValueTagPool and go back to it,
    // never to nestedHiddenTagPool.
    NestedHiddenTag _jspx_th_nested_hidden_005f7 = (NestedHiddenTag) nestedHiddenValueTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f7.setParent((Tag) _jspx_th_logic_notEmpty_0);
    _jspx_th_nested_hidden_005f7.setProperty("listIndexFile.errorMessage");
    // The explicit empty value overrides the bean's error message. The field is therefore rendered
    // blank, and posting the form sends listIndexFile.errorMessage back empty.
    _jspx_th_nested_hidden_005f7.setValue("");
    int _jspx_eval_nested_hidden_005f7 = _jspx_th_nested_hidden_005f7.doStartTag();
    if (_jspx_th_nested_hidden_005f7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenValueTagPool.reuse(_jspx_th_nested_hidden_005f7);
    return false;
  }

  /**
   * This emits the gwsDocCopyDestID hidden field only when the classname property of
   * MS365GwsRestoreFileBean exactly equals the GwsRestoreFileBean class name.
   */
  private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_bean_size_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag) _jspx_th_bean_size_0);
    _jspx_th_nested_equal_0.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_equal_0.setProperty("classname");
    // The match is on the fully qualified name as a string. Moving or renaming that class drops
    // the field without any error.
    _jspx_th_nested_equal_0.setValue("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_equal_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedEqualTagPool.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_005f8 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f8.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_hidden_005f8.setProperty("gwsDocCopyDestID");
    _jspx_th_nested_hidden_005f8.setStyleId("gwsDocCopyDestID");
    int _jspx_eval_nested_hidden_005f8 = _jspx_th_nested_hidden_005f8.doStartTag();
    if (_jspx_th_nested_hidden_005f8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f8);
    return false;
  }

  /**
   * The job, date and time selects share one parent and one pool. Each select takes its options
   * from a list property and its selected value from the sibling property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_select_005fsplitLine_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:select
    SelectTag _jspx_th_nested_select_005f0 = (SelectTag) nestedPrivSelectTagPool.get(SelectTag.class);
    _jspx_th_nested_select_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_005f0.setParent((Tag) _jspx_th_nested_select_005fsplitLine_005f0);
    _jspx_th_nested_select_005f0.setOptionsProperty("listIndexFile.jobList");
    _jspx_th_nested_select_005f0.setProperty("listIndexFile.job");
    // The ids job, date and time are the handles that page scripts use to find these selects.
    _jspx_th_nested_select_005f0.setStyleId("job");
    // Both the job and date selects call changeBJob(), while the time select calls onChangeTime().
    // Functions with these names must exist in the page's script.
    _jspx_th_nested_select_005f0.setOnchange("changeBJob()");
    int _jspx_eval_nested_select_005f0 = _jspx_th_nested_select_005f0.doStartTag();
    if (_jspx_th_nested_select_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedPrivSelectTagPool.reuse(_jspx_th_nested_select_005f0);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_select_005fsplitLine_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:select
    SelectTag _jspx_th_nested_select_005f1 = (SelectTag) nestedPrivSelectTagPool.get(SelectTag.class);
    _jspx_th_nested_select_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_005f1.setParent((Tag) _jspx_th_nested_select_005fsplitLine_005f0);
    _jspx_th_nested_select_005f1.setOptionsProperty("listIndexFile.dateList");
    _jspx_th_nested_select_005f1.setProperty("listIndexFile.date");
    _jspx_th_nested_select_005f1.setStyleId("date");
    _jspx_th_nested_select_005f1.setOnchange("changeBJob()");
    int _jspx_eval_nested_select_005f1 = _jspx_th_nested_select_005f1.doStartTag();
    if (_jspx_th_nested_select_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedPrivSelectTagPool.reuse(_jspx_th_nested_select_005f1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_select_005fsplitLine_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:select
    SelectTag _jspx_th_nested_select_005f2 = (SelectTag) nestedPrivSelectTagPool.get(SelectTag.class);
    _jspx_th_nested_select_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_005f2.setParent((Tag) _jspx_th_nested_select_005fsplitLine_005f0);
    _jspx_th_nested_select_005f2.setOptionsProperty("listIndexFile.timeList");
    _jspx_th_nested_select_005f2.setProperty("listIndexFile.time");
    _jspx_th_nested_select_005f2.setStyleId("time");
    _jspx_th_nested_select_005f2.setOnchange("onChangeTime()");
    int _jspx_eval_nested_select_005f2 = _jspx_th_nested_select_005f2.doStartTag();
    if (_jspx_th_nested_select_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedPrivSelectTagPool.reuse(_jspx_th_nested_select_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_logic_notEmpty_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_005f1 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_005f1.setParent((Tag) _jspx_th_logic_notEmpty_1);
    _jspx_th_bean_message_005f1.setKey("jsp.obs.access.user.fileViewer.RestoreBackupFiles");
    int _jspx_eval_bean_message_005f1 = _jspx_th_bean_message_005f1.doStartTag();
    if (_jspx_th_bean_message_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessageTagPool.reuse(_jspx_th_bean_message_005f1);
    return false;
  }

  /**
   * When errorMessage is not equal to the empty string, the body writes a script return statement.
   * Script text written around this tag then stops at that point.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_2.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_notEqual_2.setProperty("errorMessage");
    _jspx_th_nested_notEqual_2.setValue("");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    // The body is plain text, so each pass of the loop writes the same return statement again.
    if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\treturn;\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_005f2 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_005f2.setParent((Tag) _jspx_th_nested_notEqual_0);
    // This label is rendered under the parent passed in. It borrows its own handler even though
    // the other bean messages use the same pool.
    _jspx_th_bean_message_005f2.setKey("GLOBAL.DateTime.To");
    int _jspx_eval_bean_message_005f2 = _jspx_th_bean_message_005f2.doStartTag();
    if (_jspx_th_bean_message_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessageTagPool.reuse(_jspx_th_bean_message_005f2);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f3(JspTag _jspx_th_logic_notEmpty_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_A_005fmessage_005f3 = (MessageTag) javascriptMessageTagPool.get(MessageTag.class);
    _jspx_th_A_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_A_005fmessage_005f3.setParent((Tag) _jspx_th_logic_notEmpty_1);
    // The Close label is rendered in two places under different parents, and each call borrows its
    // own handler. A handler must not be shared between the two because each keeps the parent it
    // was given.
    _jspx_th_A_005fmessage_005f3.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_A_005fmessage_005f3 = _jspx_th_A_005fmessage_005f3.doStartTag();
    if (_jspx_th_A_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessageTagPool.reuse(_jspx_th_A_005fmessage_005f3);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f4(JspTag _jspx_th_logic_notEmpty_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_A_005fmessage_005f4 = (MessageTag) javascriptMessageTagPool.get(MessageTag.class);
    _jspx_th_A_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_A_005fmessage_005f4.setParent((Tag) _jspx_th_logic_notEmpty_2);
    _jspx_th_A_005fmessage_005f4.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_A_005fmessage_005f4 = _jspx_th_A_005fmessage_005f4.doStartTag();
    if (_jspx_th_A_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessageTagPool.reuse(_jspx_th_A_005fmessage_005f4);
    return false;
  }
}
