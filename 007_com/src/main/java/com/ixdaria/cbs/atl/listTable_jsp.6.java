package com.ixdaria.cbs.atl;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.atl.taglib.nestedpriv.TextareaTag;
import com.ixdaria.atl.taglib.nestedpriv.WriteTag;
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
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.bean.NestedMessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;

/**
 * Renders pieces of a list table: column headings, cell values in read-only or editable form, and
 * an image legend. Each helper method drives one custom tag through its lifecycle and returns true
 * only when that tag asked for the rest of the page to be skipped. Callers must stop writing and
 * return true themselves when that happens.
 */
public final class listTable_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Handlers are pooled per combination of attributes set on them. A handler taken from one pool
   * only ever receives that pool's attribute set, so a reused handler never carries a stale
   * setting into a place that does not set it.
   */
  private TagHandlerPool notEmptyTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool emptyTagPool;
  private TagHandlerPool namedNotEmptyTagPool;
  private TagHandlerPool privWriteTagPool;
  /**
   * Only handlers with filtering turned off go into this pool, kept apart from privWriteTagPool so
   * that setting never leaks into the formatted writes.
   */
  private TagHandlerPool privWriteUnfilteredTagPool;
  private TagHandlerPool selectOptionMessageTagPool;
  private TagHandlerPool datepickerTextTagPool;
  private TagHandlerPool privPasswordTagPool;
  private TagHandlerPool privTextTagPool;
  private TagHandlerPool privTextareaTagPool;
  private TagHandlerPool privCheckboxTagPool;
  private TagHandlerPool privSelectTagPool;
  private TagHandlerPool iterateTagPool;

  /**
   * Writes the heading's styleClass. The property path resolves against the bean of the nearest
   * enclosing nested tag, so parentTag must sit inside that nesting.
   */
  private boolean _jspx_meth_nested_005fwrite_005f27(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    nestedWriteTag.setPageContext(pageContext);
    nestedWriteTag.setParent((Tag) parentTag);
    nestedWriteTag.setProperty("column.columnSpec.heading.styleClass");
    nestedWriteTag.doStartTag();
    // On SKIP_PAGE the handler is deliberately not handed back to the pool. Only a handler that
    // finished normally is reused.
    if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(nestedWriteTag);
    return false;
  }

  private boolean _jspx_meth_nested_005fnotEmpty_005f32(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    pageContext.getOut();
    NestedNotEmptyTag nestedNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    nestedNotEmptyTag.setPageContext(pageContext);
    nestedNotEmptyTag.setParent((Tag) parentTag);
    nestedNotEmptyTag.setProperty("column.columnSpec.heading.style");
    // The body is evaluated only when the heading style is non-empty, so no style text is emitted
    // for an empty or null style.
    if (nestedNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f28(nestedNotEmptyTag, pageContext)) {
          return true;
        }
      } while (nestedNotEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    notEmptyTagPool.reuse(nestedNotEmptyTag);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f28(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    nestedWriteTag.setPageContext(pageContext);
    nestedWriteTag.setParent((Tag) parentTag);
    nestedWriteTag.setProperty("column.columnSpec.heading.style");
    nestedWriteTag.doStartTag();
    if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(nestedWriteTag);
    return false;
  }

  /**
   * Covers the case where labelRes is empty: the heading shows dynamicLabel as plain text.
   * notEmpty_33 covers the opposite case, so exactly one of the two label forms appears.
   */
  private boolean _jspx_meth_nested_005fempty_005f10(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    pageContext.getOut();
    NestedEmptyTag nestedEmptyTag = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
    nestedEmptyTag.setPageContext(pageContext);
    nestedEmptyTag.setParent((Tag) parentTag);
    nestedEmptyTag.setProperty("column.columnSpec.heading.labelRes");
    if (nestedEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f29(nestedEmptyTag, pageContext)) {
          return true;
        }
      } while (nestedEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    emptyTagPool.reuse(nestedEmptyTag);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f29(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    nestedWriteTag.setPageContext(pageContext);
    nestedWriteTag.setParent((Tag) parentTag);
    nestedWriteTag.setProperty("column.columnSpec.heading.dynamicLabel");
    nestedWriteTag.doStartTag();
    if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(nestedWriteTag);
    return false;
  }

  /**
   * When labelRes is set, it is treated as a message resource key and looked up, instead of
   * dynamicLabel being written.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f33(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    pageContext.getOut();
    NestedNotEmptyTag nestedNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    nestedNotEmptyTag.setPageContext(pageContext);
    nestedNotEmptyTag.setParent((Tag) parentTag);
    nestedNotEmptyTag.setProperty("column.columnSpec.heading.labelRes");
    if (nestedNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fmessage_005f20(nestedNotEmptyTag, pageContext)) {
          return true;
        }
      } while (nestedNotEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    notEmptyTagPool.reuse(nestedNotEmptyTag);
    return false;
  }

  private boolean _jspx_meth_nested_005fmessage_005f20(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedMessageTag nestedMessageTag = (NestedMessageTag) messageTagPool.get(NestedMessageTag.class);
    nestedMessageTag.setPageContext(pageContext);
    nestedMessageTag.setParent((Tag) parentTag);
    nestedMessageTag.setProperty("column.columnSpec.heading.labelRes");
    nestedMessageTag.doStartTag();
    if (nestedMessageTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(nestedMessageTag);
    return false;
  }

  /**
   * Stands in for an empty cell value.
   */
  private boolean _jspx_meth_nested_005fempty_005f11(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    JspWriter out = pageContext.getOut();
    NestedEmptyTag nestedEmptyTag = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
    nestedEmptyTag.setPageContext(pageContext);
    nestedEmptyTag.setParent((Tag) parentTag);
    nestedEmptyTag.setProperty("data");
    if (nestedEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        // A non-breaking space inside an inline-block div keeps an empty value rendering as
        // something visible rather than nothing.
        out.write("\r\n\t\t\t\t\t\t\t\t<div style=\"display:inline-block;\">&nbsp;</div>\r\n\t\t\t\t\t\t\t");
      } while (nestedEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    emptyTagPool.reuse(nestedEmptyTag);
    return false;
  }

  /**
   * Read-only display of the cell value. The format and decimal places come from the column spec
   * and the row, and the column's read privileges are passed along.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f0(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    WriteTag writeTag = (WriteTag) privWriteTagPool.get(WriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("data");
    writeTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    writeTag.setFormatProperty("column.columnSpec.format");
    // This names a property, "decimalPlaces", resolved in the current nesting level. It is not a
    // literal number of places.
    writeTag.setDecimalPlacesProperty("decimalPlaces");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Read-only display of the cell value with no format or decimal places applied.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    WriteTag writeTag = (WriteTag) privWriteUnfilteredTagPool.get(WriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("data");
    writeTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    // Filtering is turned off here, so the value is written as it stands. This is why the handler
    // comes from the separate unfiltered pool.
    writeTag.setFilter(false);
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privWriteUnfilteredTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Emits the option's message only when the bean named "selopt" has a non-empty key. This avoids
   * a message lookup with an empty key.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f35(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    JspWriter out = pageContext.getOut();
    NestedNotEmptyTag nestedNotEmptyTag = (NestedNotEmptyTag) namedNotEmptyTagPool.get(NestedNotEmptyTag.class);
    nestedNotEmptyTag.setPageContext(pageContext);
    nestedNotEmptyTag.setParent((Tag) parentTag);
    // The name attribute makes the nested tag read from the bean found under "selopt", instead of
    // from the nested parent bean.
    nestedNotEmptyTag.setName("selopt");
    nestedNotEmptyTag.setProperty("key");
    if (nestedNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fmessage_005f21(nestedNotEmptyTag, pageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t");
      } while (nestedNotEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    namedNotEmptyTagPool.reuse(nestedNotEmptyTag);
    return false;
  }

  /**
   * Looks up the message resource for selopt.key. The key is guaranteed non-empty only when this
   * is reached through notEmpty_35.
   */
  private boolean _jspx_meth_nested_005fmessage_005f21(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedMessageTag nestedMessageTag = (NestedMessageTag) selectOptionMessageTagPool.get(NestedMessageTag.class);
    nestedMessageTag.setPageContext(pageContext);
    nestedMessageTag.setParent((Tag) parentTag);
    nestedMessageTag.setName("selopt");
    nestedMessageTag.setProperty("key");
    nestedMessageTag.doStartTag();
    if (nestedMessageTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    selectOptionMessageTagPool.reuse(nestedMessageTag);
    return false;
  }

  /**
   * Identical to message_021 and shares its pool. It is used from a place where no non-empty check
   * on selopt.key is shown.
   */
  private boolean _jspx_meth_nested_005fmessage_005f22(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedMessageTag nestedMessageTag = (NestedMessageTag) selectOptionMessageTagPool.get(NestedMessageTag.class);
    nestedMessageTag.setPageContext(pageContext);
    nestedMessageTag.setParent((Tag) parentTag);
    nestedMessageTag.setName("selopt");
    nestedMessageTag.setProperty("key");
    nestedMessageTag.doStartTag();
    if (nestedMessageTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    selectOptionMessageTagPool.reuse(nestedMessageTag);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f2(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    WriteTag writeTag = (WriteTag) privWriteTagPool.get(WriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("data");
    writeTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    writeTag.setFormatProperty("column.columnSpec.format");
    writeTag.setDecimalPlacesProperty("decimalPlaces");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * A plain text input for the cell value. The "datepicker" style class is the only thing that
   * sets it apart from other text inputs.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedTextTag nestedTextTag = (NestedTextTag) datepickerTextTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(pageContext);
    nestedTextTag.setParent((Tag) parentTag);
    nestedTextTag.setProperty("data");
    nestedTextTag.setStyleClass("datepicker");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    datepickerTextTagPool.reuse(nestedTextTag);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f3(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    WriteTag writeTag = (WriteTag) privWriteTagPool.get(WriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("data");
    writeTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    writeTag.setFormatProperty("column.columnSpec.format");
    writeTag.setDecimalPlacesProperty("decimalPlaces");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privWriteTagPool.reuse(writeTag);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f4(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    WriteTag writeTag = (WriteTag) privWriteUnfilteredTagPool.get(WriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("data");
    writeTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    writeTag.setFilter(false);
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privWriteUnfilteredTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Editable forms pass both read and write privilege properties, while the read-only writes pass
   * only read privileges.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    PasswordTag passwordTag = (PasswordTag) privPasswordTagPool.get(PasswordTag.class);
    passwordTag.setPageContext(pageContext);
    passwordTag.setParent((Tag) parentTag);
    passwordTag.setProperty("data");
    passwordTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    passwordTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privPasswordTagPool.reuse(passwordTag);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    TextTag textTag = (TextTag) privTextTagPool.get(TextTag.class);
    textTag.setPageContext(pageContext);
    textTag.setParent((Tag) parentTag);
    textTag.setProperty("data");
    textTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    textTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
    textTag.setFormatProperty("column.columnSpec.format");
    textTag.doStartTag();
    if (textTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privTextTagPool.reuse(textTag);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftextarea_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    TextareaTag textareaTag = (TextareaTag) privTextareaTagPool.get(TextareaTag.class);
    textareaTag.setPageContext(pageContext);
    textareaTag.setParent((Tag) parentTag);
    textareaTag.setProperty("data");
    textareaTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    textareaTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
    textareaTag.doStartTag();
    if (textareaTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privTextareaTagPool.reuse(textareaTag);
    return false;
  }

  /**
   * The styleId is the fixed string "data". Every checkbox rendered through this method therefore
   * gets the same id.
   */
  private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    CheckboxTag checkboxTag = (CheckboxTag) privCheckboxTagPool.get(CheckboxTag.class);
    checkboxTag.setPageContext(pageContext);
    checkboxTag.setParent((Tag) parentTag);
    checkboxTag.setProperty("data");
    checkboxTag.setValue("true");
    checkboxTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    checkboxTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
    checkboxTag.setStyleId("data");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * A select whose options come from the "options" property of the current nesting level. The body
   * adds only whitespace.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    JspWriter out = pageContext.getOut();
    SelectTag selectTag = (SelectTag) privSelectTagPool.get(SelectTag.class);
    selectTag.setPageContext(pageContext);
    selectTag.setParent((Tag) parentTag);
    selectTag.setProperty("data");
    selectTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    selectTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
    selectTag.setOptionsProperty("options");
    int _jspx_eval_nested = selectTag.doStartTag();
    if (_jspx_eval_nested != Tag.SKIP_BODY) {
      // Any start result other than SKIP_BODY or EVAL_BODY_INCLUDE means the body is buffered.
      // Output is redirected into the tag's body content until popBody.
      if (_jspx_eval_nested != BodyTag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(pageContext, selectTag);
      }
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\t");
      } while (selectTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      // This must pair with startBufferedBody under the same condition. Otherwise later output
      // keeps going into the tag's body instead of the page.
      if (_jspx_eval_nested != BodyTag.EVAL_BODY_INCLUDE) {
        pageContext.popBody();
      }
    }
    if (selectTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privSelectTagPool.reuse(selectTag);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f30(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    nestedWriteTag.setPageContext(pageContext);
    nestedWriteTag.setParent((Tag) parentTag);
    nestedWriteTag.setProperty("key");
    nestedWriteTag.doStartTag();
    if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(nestedWriteTag);
    return false;
  }

  private boolean _jspx_meth_nested_005ftext_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedTextTag nestedTextTag = (NestedTextTag) datepickerTextTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(pageContext);
    nestedTextTag.setParent((Tag) parentTag);
    nestedTextTag.setProperty("data");
    nestedTextTag.setStyleClass("datepicker");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    datepickerTextTagPool.reuse(nestedTextTag);
    return false;
  }

  /**
   * The legend table is written only when imageKeys is non-empty, so an empty or null list leaves
   * no empty table behind.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f37(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    JspWriter out = pageContext.getOut();
    NestedNotEmptyTag nestedNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    nestedNotEmptyTag.setPageContext(pageContext);
    nestedNotEmptyTag.setParent((Tag) parentTag);
    nestedNotEmptyTag.setProperty("imageKeys");
    if (nestedNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<table class=\"list_table_button\"><tr><td>\r\n\t");
        if (_jspx_meth_nested_005fiterate_005f9(nestedNotEmptyTag, pageContext)) {
          return true;
        }
        out.write("\r\n\t</td></tr></table>\r\n");
      } while (nestedNotEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    notEmptyTagPool.reuse(nestedNotEmptyTag);
    return false;
  }

  /**
   * One image plus a label per element of imageKeys, followed by two non-breaking spaces as
   * separation.
   */
  private boolean _jspx_meth_nested_005fiterate_005f9(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    JspWriter out = pageContext.getOut();
    NestedIterateTag nestedIterateTag = (NestedIterateTag) iterateTagPool.get(NestedIterateTag.class);
    nestedIterateTag.setPageContext(pageContext);
    nestedIterateTag.setParent((Tag) parentTag);
    nestedIterateTag.setProperty("imageKeys");
    // Each element is exposed as com.ixdaria.atl.jsp.LabelInfo, whose imageURL and labelRes
    // properties the two inner tags read.
    nestedIterateTag.setType("com.ixdaria.atl.jsp.LabelInfo");
    int _jspx_eval_nested = nestedIterateTag.doStartTag();
    if (_jspx_eval_nested != Tag.SKIP_BODY) {
      if (_jspx_eval_nested != BodyTag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedIterateTag);
      }
      do {
        out.write("\r\n\t\t<img src=\"");
        // The src is the context path, a slash, then imageURL. For example, a context path of
        // "/app" and an imageURL of "img/a.png" give "/app/img/a.png".
        out.write(
            (java.lang.String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext) pageContext, null));
        out.write('/');
        if (_jspx_meth_nested_005fwrite_005f31(nestedIterateTag, pageContext)) {
          return true;
        }
        out.write("\"/> ");
        if (_jspx_meth_nested_005fmessage_005f23(nestedIterateTag, pageContext)) {
          return true;
        }
        out.write("&nbsp;&nbsp;\r\n\t");
      } while (nestedIterateTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_nested != BodyTag.EVAL_BODY_INCLUDE) {
        pageContext.popBody();
      }
    }
    if (nestedIterateTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    iterateTagPool.reuse(nestedIterateTag);
    return false;
  }

  /**
   * Writes imageURL of the current legend element into the src attribute opened just before.
   */
  private boolean _jspx_meth_nested_005fwrite_005f31(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    nestedWriteTag.setPageContext(pageContext);
    nestedWriteTag.setParent((Tag) parentTag);
    nestedWriteTag.setProperty("imageURL");
    nestedWriteTag.doStartTag();
    if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(nestedWriteTag);
    return false;
  }

  /**
   * labelRes of the current legend element is used as a message resource key, as with the column
   * headings.
   */
  private boolean _jspx_meth_nested_005fmessage_005f23(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedMessageTag nestedMessageTag = (NestedMessageTag) messageTagPool.get(NestedMessageTag.class);
    nestedMessageTag.setPageContext(pageContext);
    nestedMessageTag.setParent((Tag) parentTag);
    nestedMessageTag.setProperty("labelRes");
    nestedMessageTag.doStartTag();
    if (nestedMessageTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(nestedMessageTag);
    return false;
  }
}
