package com.ixdaria.cbs.atl;

import com.ixdaria.atl.taglib.nestedpriv.GrantedTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.bean.NestedMessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedMatchTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedNotMatchTag;

// This file is one part of the class listTable_jsp, holding the tag-handler methods for the
// nested tags of the list table and the pools that supply them. Members used here but
// declared in other parts:
//   private boolean _jspx_meth_nested_005fwrite_005f27(JspTag tag, PageContext context);
public final class listTable_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Each pool hands out handlers of one tag with one set of attributes. A handler taken with get()
   * goes back to the same pool through reuse(), and only once its doEndTag has returned.
   */
  private TagHandlerPool notEmptyTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool hiddenTagPool;
  private TagHandlerPool grantedTagPool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool emptyTagPool;
  private TagHandlerPool equalTagPool;
  /**
   * Kept apart from messageTagPool because handlers from this pool are set by key, while those
   * from messageTagPool are set by property. A pooled handler is not cleared between uses, so
   * mixing them would carry one kind's attributes into the other.
   */
  private TagHandlerPool titleMessageTagPool; // pool for message tags set by key
  private TagHandlerPool matchTagPool;
  private TagHandlerPool notMatchTagPool;

  // --- Tag handler methods ---
  private boolean _jspx_meth_nested_005fmessage_005f17(JspTag _jspx_th_nested_005fform_005f0, PageContext _jspx_page_context)
      throws Throwable {
    // Renders the fixed title resource key as a message. Like every method here, it returns true
    // only when the tag's doEndTag asks for SKIP_PAGE. The caller must then stop writing and
    // return true in turn, and on that path the handler is not given back to its pool.
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_005fmessage_005f17 = (NestedMessageTag) titleMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fform_005f0);
    _jspx_th_nested_005fmessage_005f17.setKey("com.ixdaria.atl.jsp.EditViewBean.ReviewSystemViewTitle");
    int _jspx_eval_nested_005fmessage_005f17 = _jspx_th_nested_005fmessage_005f17.doStartTag();
    // The doStartTag result is not looked at because this tag has no body here, so only doEndTag
    // decides whether the page goes on.
    if (_jspx_th_nested_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // The handler is returned to the pool only after doEndTag has completed. If any call above
    // throws, the handler is not reused.
    titleMessageTagPool.reuse(_jspx_th_nested_005fmessage_005f17);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f17(JspTag _jspx_th_nested_005fform_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f17 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f17.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f17.setParent((Tag) _jspx_th_nested_005fform_005f0);
    _jspx_th_nested_005fwrite_005f17.setProperty("editAction");
    int _jspx_eval_nested_005fwrite_005f17 = _jspx_th_nested_005fwrite_005f17.doStartTag();
    if (_jspx_th_nested_005fwrite_005f17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f17);
    return false;
  }

  /**
   * Writes '&' only when editAction contains "?". It is paired with the notMatch method below on
   * the same property and value, so exactly one of the two writes a separator. For example,
   * "list.do" gets '?' and "list.do?a=1" gets '&'.
   */
  private boolean _jspx_meth_nested_005fmatch_005f0(JspTag _jspx_th_nested_005fiterate_005f1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:match
    NestedMatchTag _jspx_th_nested_005fmatch_005f0 = (NestedMatchTag) matchTagPool.get(NestedMatchTag.class);
    _jspx_th_nested_005fmatch_005f0.setPageContext(_jspx_page_context);
    // The parent must be set before doStartTag. Nested tags resolve a relative property such as
    // "editAction" against the nearest enclosing nested tag, here the iterate tag.
    _jspx_th_nested_005fmatch_005f0.setParent((Tag) _jspx_th_nested_005fiterate_005f1);
    _jspx_th_nested_005fmatch_005f0.setProperty("editAction");
    _jspx_th_nested_005fmatch_005f0.setValue("?");
    int _jspx_eval_nested_005fmatch_005f0 = _jspx_th_nested_005fmatch_005f0.doStartTag();
    if (_jspx_eval_nested_005fmatch_005f0 != Tag.SKIP_BODY) {
      do {
        out.write('&');
        int evalDoAfterBody = _jspx_th_nested_005fmatch_005f0.doAfterBody();
        // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. A condition tag returns
        // SKIP_BODY after the first pass, so the character is written at most once.
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag is called whether or not the body ran, and only its SKIP_PAGE result stops the
    // page.
    if (_jspx_th_nested_005fmatch_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    matchTagPool.reuse(_jspx_th_nested_005fmatch_005f0);
    return false;
  }

  /**
   * This is the complement of the match method above: it writes '?' when editAction does not
   * contain "?".
   */
  private boolean _jspx_meth_nested_005fnotMatch_005f0(JspTag _jspx_th_nested_005fiterate_005f1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notMatch
    NestedNotMatchTag _jspx_th_nested_005fnotMatch_005f0 = (NestedNotMatchTag) notMatchTagPool.get(NestedNotMatchTag.class);
    _jspx_th_nested_005fnotMatch_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotMatch_005f0.setParent((Tag) _jspx_th_nested_005fiterate_005f1);
    _jspx_th_nested_005fnotMatch_005f0.setProperty("editAction");
    _jspx_th_nested_005fnotMatch_005f0.setValue("?");
    int _jspx_eval_nested_005fnotMatch_005f0 = _jspx_th_nested_005fnotMatch_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotMatch_005f0 != Tag.SKIP_BODY) {
      do {
        out.write('?');
        int evalDoAfterBody = _jspx_th_nested_005fnotMatch_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotMatch_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notMatchTagPool.reuse(_jspx_th_nested_005fnotMatch_005f0);
    return false;
  }

  /**
   * Writes editWidth from the current iterate element.
   */
  private boolean _jspx_meth_nested_005fwrite_005f18(JspTag _jspx_th_nested_005fiterate_005f1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f18 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f18.setParent((Tag) _jspx_th_nested_005fiterate_005f1);
    _jspx_th_nested_005fwrite_005f18.setProperty("editWidth");
    int _jspx_eval_nested_005fwrite_005f18 = _jspx_th_nested_005fwrite_005f18.doStartTag();
    if (_jspx_th_nested_005fwrite_005f18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f18);
    return false;
  }

  /**
   * Writes editHeight from the current iterate element.
   */
  private boolean _jspx_meth_nested_005fwrite_005f19(JspTag _jspx_th_nested_005fiterate_005f1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f19 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f19.setParent((Tag) _jspx_th_nested_005fiterate_005f1);
    _jspx_th_nested_005fwrite_005f19.setProperty("editHeight");
    int _jspx_eval_nested_005fwrite_005f19 = _jspx_th_nested_005fwrite_005f19.doStartTag();
    if (_jspx_th_nested_005fwrite_005f19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f19);
    return false;
  }

  /**
   * Writes the style attribute only when columnSpec.heading.style is non-empty, so no empty
   * style='' is emitted. The value is written between single quotes.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f23(JspTag _jspx_th_nested_005fiterate_005f3, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f23 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f23.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f23.setParent((Tag) _jspx_th_nested_005fiterate_005f3);
    _jspx_th_nested_005fnotEmpty_005f23.setProperty("columnSpec.heading.style");
    int _jspx_eval_nested_005fnotEmpty_005f23 = _jspx_th_nested_005fnotEmpty_005f23.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f23 != Tag.SKIP_BODY) {
      do {
        out.write("style='");
        // A true result from a child tag means SKIP_PAGE was asked for. Returning at once skips
        // this tag's doEndTag and its pool return, and passes the request up the chain.
        if (_jspx_meth_nested_005fwrite_005f20(_jspx_th_nested_005fnotEmpty_005f23, _jspx_page_context))
          return true;
        out.write("'\r\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f23.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f23);
    return false;
  }

  /**
   * Writes the heading style inside the quotes opened by the notEmpty method.
   */
  private boolean _jspx_meth_nested_005fwrite_005f20(JspTag _jspx_th_nested_005fnotEmpty_005f23, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f20 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f20.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f20.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f23);
    _jspx_th_nested_005fwrite_005f20.setProperty("columnSpec.heading.style");
    int _jspx_eval_nested_005fwrite_005f20 = _jspx_th_nested_005fwrite_005f20.doStartTag();
    if (_jspx_th_nested_005fwrite_005f20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f20);
    return false;
  }

  /**
   * When labelRes is empty, the heading falls back to the dynamicLabel text instead of a resource
   * message.
   */
  private boolean _jspx_meth_nested_005fempty_005f8(JspTag _jspx_th_nested_005fiterate_005f3, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:empty
    NestedEmptyTag _jspx_th_nested_005fempty_005f8 = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
    _jspx_th_nested_005fempty_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fempty_005f8.setParent((Tag) _jspx_th_nested_005fiterate_005f3);
    _jspx_th_nested_005fempty_005f8.setProperty("columnSpec.heading.labelRes");
    int _jspx_eval_nested_005fempty_005f8 = _jspx_th_nested_005fempty_005f8.doStartTag();
    if (_jspx_eval_nested_005fempty_005f8 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f21(_jspx_th_nested_005fempty_005f8, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_005fempty_005f8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fempty_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    emptyTagPool.reuse(_jspx_th_nested_005fempty_005f8);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f21(JspTag _jspx_th_nested_005fempty_005f8, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f21 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f21.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f21.setParent((Tag) _jspx_th_nested_005fempty_005f8);
    _jspx_th_nested_005fwrite_005f21.setProperty("columnSpec.heading.dynamicLabel");
    int _jspx_eval_nested_005fwrite_005f21 = _jspx_th_nested_005fwrite_005f21.doStartTag();
    if (_jspx_th_nested_005fwrite_005f21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f21);
    return false;
  }

  /**
   * The message key is the value held in labelRes, not a fixed key, so labelRes must name an entry
   * in the message resources. This tag uses messageTagPool rather than titleMessageTagPool because
   * it is set by property.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f24(JspTag _jspx_th_nested_005fempty_005f8, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f24 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f24.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f24.setParent((Tag) _jspx_th_nested_005fempty_005f8);
    _jspx_th_nested_005fnotEmpty_005f24.setProperty("columnSpec.heading.labelRes");
    int _jspx_eval_nested_005fnotEmpty_005f24 = _jspx_th_nested_005fnotEmpty_005f24.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f24 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fmessage_005f18(_jspx_th_nested_005fnotEmpty_005f24, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f24.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f24);
    return false;
  }

  private boolean _jspx_meth_nested_005fmessage_005f18(JspTag _jspx_th_nested_005fnotEmpty_005f24, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_005fmessage_005f18 = (NestedMessageTag) messageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f24);
    _jspx_th_nested_005fmessage_005f18.setProperty("columnSpec.heading.labelRes");
    int _jspx_eval_nested_005fmessage_005f18 = _jspx_th_nested_005fmessage_005f18.doStartTag();
    if (_jspx_th_nested_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_nested_005fmessage_005f18);
    return false;
  }

  /**
   * Writes an img tag for the heading only when imageURL is non-empty.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f25(JspTag _jspx_th_nested_005fempty_005f8, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f25 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f25.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f25.setParent((Tag) _jspx_th_nested_005fempty_005f8);
    _jspx_th_nested_005fnotEmpty_005f25.setProperty("columnSpec.heading.imageURL");
    int _jspx_eval_nested_005fnotEmpty_005f25 = _jspx_th_nested_005fnotEmpty_005f25.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f25 != Tag.SKIP_BODY) {
      do {
        // The src is built as the context path, then '/', then imageURL. With context path "/app"
        // and imageURL "img/h.png", the src is "/app/img/h.png". At the root context the path is
        // "", so the src is "/img/h.png". For this reason imageURL is expected not to begin with
        // '/'.
        out.write("\r\n\t\t\t\t\t\t\t\t<img src=\"");
        // The context path is read through EL from the current request each time the body runs.
        out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
        out.write('/');
        if (_jspx_meth_nested_005fwrite_005f22(_jspx_th_nested_005fnotEmpty_005f25, _jspx_page_context))
          return true;
        out.write("\"/>\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f25.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f25.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f25);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f22(JspTag _jspx_th_nested_005fnotEmpty_005f25, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f22 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f22.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f22.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f25);
    _jspx_th_nested_005fwrite_005f22.setProperty("columnSpec.heading.imageURL");
    int _jspx_eval_nested_005fwrite_005f22 = _jspx_th_nested_005fwrite_005f22.doStartTag();
    if (_jspx_th_nested_005fwrite_005f22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f22);
    return false;
  }

  /**
   * This is the same style rule as for columnSpec, applied to the group column's heading.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f26(JspTag _jspx_th_nested_005fiterate_005f3, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f26 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f26.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f26.setParent((Tag) _jspx_th_nested_005fiterate_005f3);
    _jspx_th_nested_005fnotEmpty_005f26.setProperty("groupColumnSpec.heading.style");
    int _jspx_eval_nested_005fnotEmpty_005f26 = _jspx_th_nested_005fnotEmpty_005f26.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f26 != Tag.SKIP_BODY) {
      do {
        out.write("style='");
        if (_jspx_meth_nested_005fwrite_005f23(_jspx_th_nested_005fnotEmpty_005f26, _jspx_page_context))
          return true;
        out.write("'\r\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f26.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f26.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f26);
    return false;
  }

  /**
   * Writes the group heading style inside the quotes opened by its notEmpty method.
   */
  private boolean _jspx_meth_nested_005fwrite_005f23(JspTag _jspx_th_nested_005fnotEmpty_005f26, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f23 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f23.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f23.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f26);
    _jspx_th_nested_005fwrite_005f23.setProperty("groupColumnSpec.heading.style");
    int _jspx_eval_nested_005fwrite_005f23 = _jspx_th_nested_005fwrite_005f23.doStartTag();
    if (_jspx_th_nested_005fwrite_005f23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f23);
    return false;
  }

  /**
   * This is the same label fallback as for columnSpec, applied to the group column's heading:
   * dynamicLabel is used when labelRes is empty.
   */
  private boolean _jspx_meth_nested_005fempty_005f9(JspTag _jspx_th_nested_005fiterate_005f3, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:empty
    NestedEmptyTag _jspx_th_nested_005fempty_005f9 = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
    _jspx_th_nested_005fempty_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fempty_005f9.setParent((Tag) _jspx_th_nested_005fiterate_005f3);
    _jspx_th_nested_005fempty_005f9.setProperty("groupColumnSpec.heading.labelRes");
    int _jspx_eval_nested_005fempty_005f9 = _jspx_th_nested_005fempty_005f9.doStartTag();
    if (_jspx_eval_nested_005fempty_005f9 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f24(_jspx_th_nested_005fempty_005f9, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_005fempty_005f9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fempty_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    emptyTagPool.reuse(_jspx_th_nested_005fempty_005f9);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f24(JspTag _jspx_th_nested_005fempty_005f9, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f24 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f24.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f24.setParent((Tag) _jspx_th_nested_005fempty_005f9);
    _jspx_th_nested_005fwrite_005f24.setProperty("groupColumnSpec.heading.dynamicLabel");
    int _jspx_eval_nested_005fwrite_005f24 = _jspx_th_nested_005fwrite_005f24.doStartTag();
    if (_jspx_th_nested_005fwrite_005f24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f24);
    return false;
  }

  /**
   * The group heading's message key is likewise the value held in labelRes.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f27(JspTag _jspx_th_nested_005fempty_005f9, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f27 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f27.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f27.setParent((Tag) _jspx_th_nested_005fempty_005f9);
    _jspx_th_nested_005fnotEmpty_005f27.setProperty("groupColumnSpec.heading.labelRes");
    int _jspx_eval_nested_005fnotEmpty_005f27 = _jspx_th_nested_005fnotEmpty_005f27.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f27 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fmessage_005f19(_jspx_th_nested_005fnotEmpty_005f27, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f27.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f27.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f27);
    return false;
  }

  private boolean _jspx_meth_nested_005fmessage_005f19(JspTag _jspx_th_nested_005fnotEmpty_005f27, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_005fmessage_005f19 = (NestedMessageTag) messageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fmessage_005f19.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f27);
    _jspx_th_nested_005fmessage_005f19.setProperty("groupColumnSpec.heading.labelRes");
    int _jspx_eval_nested_005fmessage_005f19 = _jspx_th_nested_005fmessage_005f19.doStartTag();
    if (_jspx_th_nested_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_nested_005fmessage_005f19);
    return false;
  }

  /**
   * The group heading image follows the same URL rule: context path, then '/', then imageURL.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f28(JspTag _jspx_th_nested_005fempty_005f9, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f28 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f28.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f28.setParent((Tag) _jspx_th_nested_005fempty_005f9);
    _jspx_th_nested_005fnotEmpty_005f28.setProperty("groupColumnSpec.heading.imageURL");
    int _jspx_eval_nested_005fnotEmpty_005f28 = _jspx_th_nested_005fnotEmpty_005f28.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f28 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t<img src=\"");
        out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
        out.write('/');
        if (_jspx_meth_nested_005fwrite_005f25(_jspx_th_nested_005fnotEmpty_005f28, _jspx_page_context))
          return true;
        out.write("\"/>\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f28.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f28.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f28);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f25(JspTag _jspx_th_nested_005fnotEmpty_005f28, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f25 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f25.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f25.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f28);
    _jspx_th_nested_005fwrite_005f25.setProperty("groupColumnSpec.heading.imageURL");
    int _jspx_eval_nested_005fwrite_005f25 = _jspx_th_nested_005fwrite_005f25.doStartTag();
    if (_jspx_th_nested_005fwrite_005f25.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f25);
    return false;
  }

  /**
   * Adds the atl-sortable class only when draggable equals "true". The equal tag compares the
   * property's string form, so a Boolean true matches.
   */
  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fiterate_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f11.setParent((Tag) _jspx_th_nested_005fiterate_005f6);
    _jspx_th_nested_005fequal_005f11.setProperty("draggable");
    _jspx_th_nested_005fequal_005f11.setValue("true");
    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
    if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
      do {
        out.write("class=\"atl-sortable\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
    return false;
  }

  /**
   * Writes the row's id as text. The hidden field below posts the same property.
   */
  private boolean _jspx_meth_nested_005fwrite_005f26(JspTag _jspx_th_nested_005fiterate_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f26 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f26.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f26.setParent((Tag) _jspx_th_nested_005fiterate_005f6);
    _jspx_th_nested_005fwrite_005f26.setProperty("id");
    int _jspx_eval_nested_005fwrite_005f26 = _jspx_th_nested_005fwrite_005f26.doStartTag();
    if (_jspx_th_nested_005fwrite_005f26.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f26);
    return false;
  }

  /**
   * A hidden field carries the row's id so that it is posted back with the form. Its field name
   * comes from the nested property path, so the value binds back to the same element.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fiterate_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((Tag) _jspx_th_nested_005fiterate_005f6);
    _jspx_th_nested_005fhidden_005f1.setProperty("id");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  /**
   * Runs only when the row's checkable equals "false", and then hands on to the delete-button
   * check. The writes around that call are whitespace only.
   */
  private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_th_nested_005fiterate_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f12.setParent((Tag) _jspx_th_nested_005fiterate_005f6);
    _jspx_th_nested_005fequal_005f12.setProperty("checkable");
    _jspx_th_nested_005fequal_005f12.setValue("false");
    int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
    if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fnotEmpty_005f30(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
    return false;
  }

  private boolean _jspx_meth_nested_005fnotEmpty_005f30(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f30 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f30.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f30.setParent((Tag) _jspx_th_nested_005fequal_005f12);
    // "../" climbs one nesting level, so deleteRowButton is read from the object that encloses the
    // current row, not from the row itself.
    _jspx_th_nested_005fnotEmpty_005f30.setProperty("../deleteRowButton");
    int _jspx_eval_nested_005fnotEmpty_005f30 = _jspx_th_nested_005fnotEmpty_005f30.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f30 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fgranted_005f12(_jspx_th_nested_005fnotEmpty_005f30, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f30.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f30.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f30);
    return false;
  }

  /**
   * Emits one empty cell, and only when the granted tag lets its body run for readPrivilege with
   * value "true". The two writes before the cell add whitespace only.
   */
  private boolean _jspx_meth_nested_002dpriv_005fgranted_005f12(JspTag _jspx_th_nested_005fnotEmpty_005f30, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f12 = (GrantedTag) grantedTagPool.get(GrantedTag.class);
    _jspx_th_nested_002dpriv_005fgranted_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fgranted_005f12.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f30);
    _jspx_th_nested_002dpriv_005fgranted_005f12.setProperty("../deleteRowButton.readPrivilege");
    _jspx_th_nested_002dpriv_005fgranted_005f12.setValue("true");
    int _jspx_eval_nested_002dpriv_005fgranted_005f12 = _jspx_th_nested_002dpriv_005fgranted_005f12.doStartTag();
    if (_jspx_eval_nested_002dpriv_005fgranted_005f12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t\t\t\t<td></td>\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_002dpriv_005fgranted_005f12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f12);
    return false;
  }

  /**
   * Writes the column heading's styleClass only when it is non-empty. The value itself is written
   * by _jspx_meth_nested_005fwrite_005f27.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f31(JspTag _jspx_th_nested_005fiterate_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f31 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f31.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f31.setParent((Tag) _jspx_th_nested_005fiterate_005f6);
    // The path reaches the heading through the row's column object, not through a columnSpec on
    // the row.
    _jspx_th_nested_005fnotEmpty_005f31.setProperty("column.columnSpec.heading.styleClass");
    int _jspx_eval_nested_005fnotEmpty_005f31 = _jspx_th_nested_005fnotEmpty_005f31.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f31 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f27(_jspx_th_nested_005fnotEmpty_005f31, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f31.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f31.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f31);
    return false;
  }

}
