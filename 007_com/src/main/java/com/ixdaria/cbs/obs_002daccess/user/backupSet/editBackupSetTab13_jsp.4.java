package com.ixdaria.cbs.obs_002daccess.user.backupSet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Tag-handling helpers for the backup set's other settings, such as
 * encryption, retention, temporary directory, file viewer and archived log
 * deletion.
 */
public final class editBackupSetTab13_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
    JspSourceImports {

  /**
   * Each pool hands out handlers for one tag and one attribute set. A handler taken with get()
   * goes back only through reuse(), after doEndTag() has finished normally, so the next caller
   * never sees it half-configured.
   */
  private TagHandlerPool nested_005fnest_005fproperty_005fnobody;
  private TagHandlerPool nested_005fequal_005fvalue_005fproperty_005fnobody;
  private TagHandlerPool nested_005fwrite_005fproperty_005fnobody;
  private TagHandlerPool nested_005fnotEqual_005fvalue_005fproperty_005fnobody;
  private TagHandlerPool bean_005fmessage_005fkey_005f96_005fnobody;
  private TagHandlerPool nested_005fhidden_005fproperty_005fnobody;

  /**
   * Writes the nested bean's "period" property at the current point of the page. Returns true when
   * the page must stop rendering, and false when the caller should carry on. Every helper below
   * keeps this contract.
   */
  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag)nested_005fwrite_005fproperty_005fnobody.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f3.setPageContext(pageContext);
    _jspx_th_nested_005fwrite_005f3.setParent((Tag)parent);
    _jspx_th_nested_005fwrite_005f3.setProperty("period");
    _jspx_th_nested_005fwrite_005f3.doStartTag();
    // A SKIP_PAGE result skips reuse(), so this handler never goes back to the pool. The true
    // result tells each enclosing helper to return at once without writing more output.
    if (_jspx_th_nested_005fwrite_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f3);
    return false;
  }

  /**
   * All the bean:message helpers share one pool, so a handler may still hold the last caller's
   * key. That is why setPageContext, setParent and setKey run again on every get(), and always
   * before doStartTag().
   */
  private boolean _jspx_meth_bean_005fmessage_005f25(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f25.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f25.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f25
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
    _jspx_th_bean_005fmessage_005f25.doStartTag();
    if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f25);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f26(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f26.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f26.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.others.TempDir");
    _jspx_th_bean_005fmessage_005f26.doStartTag();
    if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f26);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f27(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f27.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f27.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.others.tempDir.Desc");
    _jspx_th_bean_005fmessage_005f27.doStartTag();
    if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f27);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f28(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f28.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f28.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.others.tempDir.Remove");
    _jspx_th_bean_005fmessage_005f28.doStartTag();
    if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f28);
    return false;
  }

  /**
   * Emits a hidden form field bound to "showRemoveTemp", so the value is posted back with the form
   * even though this tab shows no visible control for it.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // nested:hidden
    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag)nested_005fhidden_005fproperty_005fnobody
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(pageContext);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag)parent);
    _jspx_th_nested_005fhidden_005f0.setProperty("showRemoveTemp");
    _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fhidden_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f29(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f29.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f29.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.others.FollowLink");
    _jspx_th_bean_005fmessage_005f29.doStartTag();
    if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f29);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f30(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f30 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f30.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f30.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f30
        .setKey("jsp.obs.access.user.backupSets.others.followLink.Desc");
    _jspx_th_bean_005fmessage_005f30.doStartTag();
    if (_jspx_th_bean_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f30);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f31(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f31 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f31.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f31.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f31
        .setKey("jsp.obs.access.user.backupSets.others.VolumeShadowCopy");
    _jspx_th_bean_005fmessage_005f31.doStartTag();
    if (_jspx_th_bean_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f31);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f32(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f32 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f32.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f32.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f32
        .setKey("jsp.obs.access.user.backupSets.others.volumeShadowCopy.Desc");
    _jspx_th_bean_005fmessage_005f32.doStartTag();
    if (_jspx_th_bean_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f32);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f33(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f33 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f33.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f33.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f33
        .setKey("jsp.obs.access.user.backupSets.others.FilePermissions");
    _jspx_th_bean_005fmessage_005f33.doStartTag();
    if (_jspx_th_bean_005fmessage_005f33.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f33);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f34(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f34 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f34.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f34.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f34
        .setKey("jsp.obs.access.user.backupSets.others.filePermissions.Desc");
    _jspx_th_bean_005fmessage_005f34.doStartTag();
    if (_jspx_th_bean_005fmessage_005f34.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f34);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f35(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f35 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f35.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f35.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f35
        .setKey("jsp.obs.access.user.backupSets.others.ArchivedLogDeletion");
    _jspx_th_bean_005fmessage_005f35.doStartTag();
    if (_jspx_th_bean_005fmessage_005f35.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f35);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f36(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f36 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f36.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f36.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f36
        .setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Desc");
    _jspx_th_bean_005fmessage_005f36.doStartTag();
    if (_jspx_th_bean_005fmessage_005f36.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f36);
    return false;
  }

  /**
   * Writes only an attribute fragment, so the caller must call this while an HTML start tag is
   * still open. The element is hidden whenever "enable" is anything other than the string "true",
   * and that includes a missing value. Compare the equal helper on "enable" further down, which
   * hides only on "false".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    // nested:notEqual
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag)nested_005fnotEqual_005fvalue_005fproperty_005fnobody
        .get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f14.setPageContext(pageContext);
    _jspx_th_nested_005fnotEqual_005f14.setParent((Tag)parent);
    _jspx_th_nested_005fnotEqual_005f14.setProperty("enable");
    _jspx_th_nested_005fnotEqual_005f14.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
    // SKIP_BODY means "enable" equals "true", so nothing is written and the element stays visible.
    if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
      do {
        // The leading space keeps this attribute apart from whatever the caller wrote just before
        // it inside the tag.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
        // This tag does not ask for its body again, so the loop writes the attribute once. The
        // loop would only repeat if doAfterBody() returned EVAL_BODY_AGAIN.
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fnotEqual_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnotEqual_005f14);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f37(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f37 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f37.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f37.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f37
        .setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays");
    _jspx_th_bean_005fmessage_005f37.doStartTag();
    if (_jspx_th_bean_005fmessage_005f37.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f37);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f38(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f38 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f38.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f38.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f38
        .setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Days");
    _jspx_th_bean_005fmessage_005f38.doStartTag();
    if (_jspx_th_bean_005fmessage_005f38.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f38);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f39(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f39 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f39.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f39.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f39.setKey("jsp.obs.access.user.backupSets.others.Compressions");
    _jspx_th_bean_005fmessage_005f39.doStartTag();
    if (_jspx_th_bean_005fmessage_005f39.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f39);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f40(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f40 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f40.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f40.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f40
        .setKey("jsp.obs.access.user.backupSets.others.compressions.Type");
    _jspx_th_bean_005fmessage_005f40.doStartTag();
    if (_jspx_th_bean_005fmessage_005f40.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f40);
    return false;
  }

  /**
   * Scopes the nested property path to "encryption", so the "enableRead" test inside is resolved
   * against that property rather than against the outer bean.
   */
  private boolean _jspx_meth_nested_005fnest_005f10(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

    // nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f10 = (NestedPropertyTag)nested_005fnest_005fproperty_005fnobody
        .get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f10.setPageContext(pageContext);
    _jspx_th_nested_005fnest_005f10.setParent((Tag)parent);
    _jspx_th_nested_005fnest_005f10.setProperty("encryption");
    int _jspx_eval_nested_005fnest_005f10 = _jspx_th_nested_005fnest_005f10.doStartTag();
    if (_jspx_eval_nested_005fnest_005f10 != Tag.SKIP_BODY) {
      // Any result other than EVAL_BODY_INCLUDE asks for a buffered body. In that case "out" is
      // switched to a body writer here, and popBody() after the loop must restore the page writer.
      // The two checks have to stay paired on the same condition.
      if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f10);
      }
      do {
        out.write("\r\n\t\t");
        // A true result from the inner tag means the page must stop. It is passed straight up so
        // that no more markup is written.
        if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_005fnest_005f10, pageContext))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // This mirrors the startBufferedBody() call above. Leaving it out would send the rest of the
      // page into this tag's body buffer.
      if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
        pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fnest_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnest_005f10);
    return false;
  }

  /**
   * Renders the encryption section only when "enableRead" under the nested "encryption" path
   * equals the string "true". For any other value, or no value, the whole block, including the
   * included page, is left out.
   */
  private boolean _jspx_meth_nested_005fequal_005f18(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

    // nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag)nested_005fequal_005fvalue_005fproperty_005fnobody
        .get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f18.setPageContext(pageContext);
    _jspx_th_nested_005fequal_005f18.setParent((Tag)parent);
    _jspx_th_nested_005fequal_005f18.setProperty("enableRead");
    _jspx_th_nested_005fequal_005f18.setValue("true");
    int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
    if (_jspx_eval_nested_005fequal_005f18 != Tag.SKIP_BODY) {
      do {
        // The heading markup is split around the message helper. The text before the call opens
        // the h3 element, and the text after it closes that element.
        out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
        if (_jspx_meth_bean_005fmessage_005f41(_jspx_th_nested_005fequal_005f18, pageContext))
          return true;
        out.write("</h3>\r\n\t\t\t\t");
        // The included page writes through the current "out" at this point, so its output lands
        // inside the open div. Passing false means the buffered output is not flushed before the
        // include.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp", out, false);
        out.write("\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag() runs whether or not the body was rendered. The handler goes back to the pool only
    // when the page is not being skipped.
    if (_jspx_th_nested_005fequal_005f18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f18);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f41(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f41 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f41.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f41.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.backupSets.others.Encryption");
    _jspx_th_bean_005fmessage_005f41.doStartTag();
    if (_jspx_th_bean_005fmessage_005f41.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f41);
    return false;
  }

  /**
   * Produces the same encryption block as the "encryption" nest helper above. Only the whitespace
   * written around the markup differs, so a change to one usually needs the same change in the
   * other.
   */
  private boolean _jspx_meth_nested_005fnest_005f11(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

    // nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f11 = (NestedPropertyTag)nested_005fnest_005fproperty_005fnobody
        .get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f11.setPageContext(pageContext);
    _jspx_th_nested_005fnest_005f11.setParent((Tag)parent);
    _jspx_th_nested_005fnest_005f11.setProperty("encryption");
    int _jspx_eval_nested_005fnest_005f11 = _jspx_th_nested_005fnest_005f11.doStartTag();
    if (_jspx_eval_nested_005fnest_005f11 != Tag.SKIP_BODY) {
      // This has the same buffered-body pairing as the other "encryption" nest helper. The
      // popBody() below must run under the same condition as this call.
      if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f11);
      }
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_005fnest_005f11, pageContext))
          return true;
        out.write("\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
        pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fnest_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnest_005f11);
    return false;
  }

  /**
   * Has the same condition as the equal helper on "enableRead" above: the block renders only when
   * "enableRead" equals "true". Its markup is indented one level less.
   */
  private boolean _jspx_meth_nested_005fequal_005f19(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

    // nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f19 = (NestedEqualTag)nested_005fequal_005fvalue_005fproperty_005fnobody
        .get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f19.setPageContext(pageContext);
    _jspx_th_nested_005fequal_005f19.setParent((Tag)parent);
    _jspx_th_nested_005fequal_005f19.setProperty("enableRead");
    _jspx_th_nested_005fequal_005f19.setValue("true");
    int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
    if (_jspx_eval_nested_005fequal_005f19 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
        if (_jspx_meth_bean_005fmessage_005f42(_jspx_th_nested_005fequal_005f19, pageContext))
          return true;
        out.write("</h3>\r\n\t\t\t");
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp", out, false);
        out.write("\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f19);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f42(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f42 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f42.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f42.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f42.setKey("jsp.obs.access.user.backupSets.others.Encryption");
    _jspx_th_bean_005fmessage_005f42.doStartTag();
    if (_jspx_th_bean_005fmessage_005f42.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f42);
    return false;
  }

  /**
   * Hides the element only when "enable" equals the string "false". A missing value, or any other
   * value, leaves it visible, which is the opposite default from the notEqual helper on "enable".
   */
  private boolean _jspx_meth_nested_005fequal_005f21(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    // nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f21 = (NestedEqualTag)nested_005fequal_005fvalue_005fproperty_005fnobody
        .get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f21.setPageContext(pageContext);
    _jspx_th_nested_005fequal_005f21.setParent((Tag)parent);
    _jspx_th_nested_005fequal_005f21.setProperty("enable");
    _jspx_th_nested_005fequal_005f21.setValue("false");
    int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
    if (_jspx_eval_nested_005fequal_005f21 != Tag.SKIP_BODY) {
      do {
        // This is an attribute fragment like the one in the notEqual helper, so the caller must
        // still have an HTML start tag open when it calls this.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f21);
    return false;
  }

  /**
   * Writes the nested "retentionPeriod" property. The value is read from whatever bean the
   * enclosing nest tags currently point at, so the caller's nesting decides which object supplies
   * it.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag)nested_005fwrite_005fproperty_005fnobody.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f4.setPageContext(pageContext);
    _jspx_th_nested_005fwrite_005f4.setParent((Tag)parent);
    _jspx_th_nested_005fwrite_005f4.setProperty("retentionPeriod");
    _jspx_th_nested_005fwrite_005f4.doStartTag();
    if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f4);
    return false;
  }

  /**
   * Writes the nested "restoreDrillInterval" property, resolved against the same current nesting
   * as the other write helpers.
   */
  private boolean _jspx_meth_nested_005fwrite_005f5(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag)nested_005fwrite_005fproperty_005fnobody.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f5.setPageContext(pageContext);
    _jspx_th_nested_005fwrite_005f5.setParent((Tag)parent);
    _jspx_th_nested_005fwrite_005f5.setProperty("restoreDrillInterval");
    _jspx_th_nested_005fwrite_005f5.doStartTag();
    if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f5);
    return false;
  }

  /**
   * Renders the heading text for the file viewer setting. The matching description comes from the
   * helper that follows.
   */
  private boolean _jspx_meth_bean_005fmessage_005f43(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f43 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f43.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f43.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f43
        .setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer");
    _jspx_th_bean_005fmessage_005f43.doStartTag();
    if (_jspx_th_bean_005fmessage_005f43.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f43);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f44(JspTag parent, PageContext _jspx_page_context) {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    MessageTag _jspx_th_bean_005fmessage_005f44 = (MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f44.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f44.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f44
        .setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer.Desc");
    _jspx_th_bean_005fmessage_005f44.doStartTag();
    if (_jspx_th_bean_005fmessage_005f44.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f44);
    return false;
  }

}
