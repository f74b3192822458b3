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
 * Renders this page's custom tags, one method per tag use. Every method keeps the same contract.
 * It takes a handler from a pool, sets the page context and parent, sets the attributes and runs
 * the tag. It returns true only when doEndTag answers SKIP_PAGE, and the caller must then stop
 * writing output at once.
 */
public final class gwsRestoreFileSourceTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  /**
   * A handler keeps its attribute values between uses, so each pool serves one tag type with one
   * fixed set of attributes. Handlers with different attribute sets therefore live in different
   * pools.
   */
  private TagHandlerPool javascriptMessagePool;
  private TagHandlerPool helpEqualTagPool;
  private TagHandlerPool errorMessageNotEqualTagPool;
  private TagHandlerPool nestedWritePool;
  private TagHandlerPool beanMessagePool;
  private TagHandlerPool nestedHiddenPool;
  private TagHandlerPool nestedNotEmptyPool;
  /**
   * Kept apart from nestedHiddenPool because handlers from this pool are also given a value
   * attribute; mixing them would let that value carry over to fields that have none.
   */
  private TagHandlerPool nestedHiddenValuePool;
  private TagHandlerPool nestedSelectPool;

  /**
   * Writes a message for the key below with no enclosing tag.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    // setPageContext and setParent must come before any attribute setter and before doStartTag,
    // because the tag reads its context when it starts.
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    // This tag sits at the top level, so it has no parent.
    _jspx_th_javascript_005fmessage_005f0.setParent(null);
    _jspx_th_javascript_005fmessage_005f0.setKey("com.ixdaria.atl.jsp.LabelInfo.Continue");
    // The start result is ignored because this tag use has no body to write.
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    // On SKIP_PAGE the handler is not handed back to the pool. Only a normal end reaches reuse,
    // and an exception thrown by the tag skips it too.
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f1 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f1.setParent(null);
    _jspx_th_javascript_005fmessage_005f1.setKey("GLOBAL.Label.Back");
    int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f1);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f2 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f2.setParent(null);
    _jspx_th_javascript_005fmessage_005f2.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_javascript_005fmessage_005f2 = _jspx_th_javascript_005fmessage_005f2.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the current value of listIndexFile.job inside the parent passed in.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_bean_005fmessage_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) nestedWritePool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    // The parent fixes the nesting context, so the property path resolves relative to the
    // enclosing nested tag rather than the form root.
    _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_bean_005fmessage_005f0);
    // This is the same property the job select binds to, so the text shows the job the select will
    // preselect.
    _jspx_th_nested_005fwrite_005f0.setProperty("listIndexFile.job");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f3 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_javascript_005fmessage_005f3.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
    int _jspx_eval_javascript_005fmessage_005f3 = _jspx_th_javascript_005fmessage_005f3.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f3);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f4 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_javascript_005fmessage_005f4.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_javascript_005fmessage_005f4 = _jspx_th_javascript_005fmessage_005f4.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f4);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) nestedWritePool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    // The error text is read from the enclosing nested bean; this write has no empty or null check
    // of its own.
    _jspx_th_nested_005fwrite_005f1.setProperty("listIndexFile.errorMessage");
    int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) nestedWritePool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005fwrite_005f2.setProperty("userName");
    int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag) nestedWritePool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005fwrite_005f3.setProperty("backupSet");
    int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
    if (_jspx_th_nested_005fwrite_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f3);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f5 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_javascript_005fmessage_005f5.setKey("jsp.obs.access.user.fileViewer.DownloadedRestorer");
    int _jspx_eval_javascript_005fmessage_005f5 = _jspx_th_javascript_005fmessage_005f5.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f5);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.FileViewer");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessagePool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag) nestedWritePool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fwrite_005f4.setProperty("backupSetName");
    int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
    if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f4);
    return false;
  }

  /**
   * Renders the hidden pageName field inside the parent passed in.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f0.setProperty("pageName");
    // The element id equals the property name, so client script can find the field by that id.
    _jspx_th_nested_005fhidden_005f0.setStyleId("pageName");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f1.setProperty("runOnServer");
    // The element id is isRunOnServer, not the property name. Script that looks the field up by id
    // must use isRunOnServer.
    _jspx_th_nested_005fhidden_005f1.setStyleId("isRunOnServer");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f2.setProperty("destID");
    _jspx_th_nested_005fhidden_005f2.setStyleId("destID");
    int _jspx_eval_nested_005fhidden_005f2 = _jspx_th_nested_005fhidden_005f2.doStartTag();
    if (_jspx_th_nested_005fhidden_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f2);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    // The selected and deselected path lists travel as two separate hidden fields, and each keeps
    // its property name as its id.
    _jspx_th_nested_005fhidden_005f3.setProperty("selectedPathList");
    _jspx_th_nested_005fhidden_005f3.setStyleId("selectedPathList");
    int _jspx_eval_nested_005fhidden_005f3 = _jspx_th_nested_005fhidden_005f3.doStartTag();
    if (_jspx_th_nested_005fhidden_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f3);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f4.setProperty("deselectedPathList");
    _jspx_th_nested_005fhidden_005f4.setStyleId("deselectedPathList");
    int _jspx_eval_nested_005fhidden_005f4 = _jspx_th_nested_005fhidden_005f4.doStartTag();
    if (_jspx_th_nested_005fhidden_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f4);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f5.setProperty("listIndexFile.changeJob");
    // The id drops the listIndexFile prefix, so script finds this field as changeJob while the
    // form still posts it under the full nested path.
    _jspx_th_nested_005fhidden_005f5.setStyleId("changeJob");
    int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
    if (_jspx_th_nested_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f5);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f6.setProperty("listIndexFile.changeTime");
    // As with changeJob, the id is the short name changeTime and the posted name is the full
    // nested path.
    _jspx_th_nested_005fhidden_005f6.setStyleId("changeTime");
    int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
    if (_jspx_th_nested_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f6);
    return false;
  }

  /**
   * Writes the body only when listIndexFile.errorMessage is not empty. The body is the hidden
   * field that clears that message.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f0 = (NestedNotEmptyTag) nestedNotEmptyPool
        .get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fnotEmpty_005f0.setProperty("listIndexFile.errorMessage");
    int _jspx_eval_nested_005fnotEmpty_005f0 = _jspx_th_nested_005fnotEmpty_005f0.doStartTag();
    // SKIP_BODY means the message is empty, so nothing between the tags is written. Otherwise the
    // loop repeats only while doAfterBody returns EVAL_BODY_AGAIN; any other result ends it after
    // one pass.
    if (_jspx_eval_nested_005fnotEmpty_005f0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        // A true result from the child means skip the page. It is passed straight up without
        // calling doEndTag and without returning this handler to the pool.
        if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nested_005fnotEmpty_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedNotEmptyPool.reuse(_jspx_th_nested_005fnotEmpty_005f0);
    return false;
  }

  /**
   * Hidden field for listIndexFile.errorMessage with a forced value.
   */
  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_nested_005fnotEmpty_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (NestedHiddenTag) nestedHiddenValuePool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f7.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f0);
    _jspx_th_nested_005fhidden_005f7.setProperty("listIndexFile.errorMessage");
    // The empty value replaces the bean's current message in the field. The next post therefore
    // sends back an empty message instead of the one just shown.
    _jspx_th_nested_005fhidden_005f7.setValue("");
    int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
    if (_jspx_th_nested_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenValuePool.reuse(_jspx_th_nested_005fhidden_005f7);
    return false;
  }

  /**
   * Writes its body only when the classname property of the bean named below equals the given
   * class name exactly; any other name, or a missing value, writes nothing.
   */
  private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) helpEqualTagPool
        .get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f1);
    _jspx_th_nested_005fequal_005f6.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_005fequal_005f6.setProperty("classname");
    _jspx_th_nested_005fequal_005f6.setValue("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
    if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // The gwsDocCopyDestID field exists in the page only when the class name check above
        // passes. Script that reads it must cope with its absence.
        if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    helpEqualTagPool.reuse(_jspx_th_nested_005fequal_005f6);
    return false;
  }

  /**
   * Hidden field whose id and property are both gwsDocCopyDestID.
   */
  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fhidden_005f8.setProperty("gwsDocCopyDestID");
    _jspx_th_nested_005fhidden_005f8.setStyleId("gwsDocCopyDestID");
    int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
    if (_jspx_th_nested_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f8);
    return false;
  }

  /**
   * Job drop-down inside the parent passed in.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) nestedSelectPool
        .get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    // The options come from jobList and the preselected entry comes from job. If job matches no
    // option, none is marked selected.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("listIndexFile.jobList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("listIndexFile.job");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("job");
    // Any change of job calls changeBJob() in the page script.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeBJob()");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) nestedSelectPool
        .get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    // The date options come from dateList and the chosen value is bound to listIndexFile.date.
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("listIndexFile.dateList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("listIndexFile.date");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("date");
    // The date select calls the same changeBJob() as the job select. A date change is therefore
    // handled the same way as a job change.
    _jspx_th_nested_002dpriv_005fselect_005f1.setOnchange("changeBJob()");
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) nestedSelectPool
        .get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("listIndexFile.timeList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("listIndexFile.time");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("time");
    // Only the time select calls onChangeTime(), so a time change runs a different client handler
    // from job and date changes.
    _jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("onChangeTime()");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.fileViewer.RestoreBackupFiles");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessagePool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes script text into the page when errorMessage, resolved in the enclosing nested context,
   * differs from the empty string.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) errorMessageNotEqualTagPool
        .get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    // This compares errorMessage of the nested context. The hidden field and the write above use
    // listIndexFile.errorMessage, so the two can disagree.
    _jspx_th_nested_005fnotEqual_005f2.setProperty("errorMessage");
    _jspx_th_nested_005fnotEqual_005f2.setValue("");
    int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
      do {
        // The body is a bare return; statement. When a message is present it ends the enclosing
        // client function at this point, and the script written after it in that function does not
        // run.
        out.write("\r\n\t\t\treturn;\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The tag's end can still ask to skip the page whether or not the body was written.
    if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    errorMessageNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f2);
    _jspx_th_bean_005fmessage_005f2.setKey("GLOBAL.DateTime.To");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessagePool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the close label inside the parent passed in. The same key is used at the top level and
   * under the select parent below.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f6 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_javascript_005fmessage_005f6.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_javascript_005fmessage_005f6 = _jspx_th_javascript_005fmessage_005f6.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f6);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f7(JspTag _jspx_th_nested_005fselect_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f7 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fselect_005f0);
    _jspx_th_javascript_005fmessage_005f7.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_javascript_005fmessage_005f7 = _jspx_th_javascript_005fmessage_005f7.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f7);
    return false;
  }
}
