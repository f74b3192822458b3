package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.inFileDelta;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the top of the in-file delta policy edit form as a JSP page. Each private method drives
 * one tag: it takes a handler from a pool, sets its parent and attributes, runs it, and returns
 * true only when the tag asked to skip the rest of the page. Every caller must then stop writing
 * output immediately.
 */
public final class editInFileDeltaTop_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * A pooled handler may only be reused for the same set of attributes. That is why there is one
   * pool per attribute combination and not one per tag class.
   */
  private TagHandlerPool messageTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool notEqualTagPool;
  /**
   * Serves hidden fields set with a property only. Handlers that also carry a styleId come from
   * hiddenTagPool, so no id left over from a previous use can leak onto these fields.
   */
  private TagHandlerPool plainHiddenTagPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool selectTagPool;
  /**
   * Handlers here always have disabled set to true. Keeping them apart from selectTagPool stops a
   * disabled flag from carrying over to the editable select, and stops a leftover onchange handler
   * from carrying over to the disabled one.
   */
  private TagHandlerPool disabledSelectTagPool;
  private TagHandlerPool hiddenTagPool;
  private TagHandlerPool checkboxTagPool;
  /**
   * Handlers here always have disabled set. Mixing them with checkboxTagPool would render enabled
   * checkboxes as disabled, or the reverse.
   */
  private TagHandlerPool disabledCheckboxTagPool;

  /**
   * Prints the localized page heading under the key below. The parent is the enclosing equal tag,
   * so the message is rendered inside that tag's body.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.InFileDelta");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    // On SKIP_PAGE the handler is not returned to the pool, and true makes the caller abandon the
    // page. Returning false here instead would keep writing output after the tag ended the page.
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Returns the handler only after a normal end, so the pool never gets back a handler that is
    // still in use.
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the selected operating system as text. The path is resolved against the enclosing
   * nested bean, not the form root.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
    // Shares this property with both OS selects below. Renaming it in one place only would split
    // the displayed value from the posted one.
    _jspx_th_nested_005fwrite_005f0.setProperty("appliedModules.osBean.os");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * When the mode module is not enabled, emits script that disables the prepend, append and
   * override controls. The body sits inside an already open script block, so it writes raw
   * JavaScript and no tags.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    // A body is written only if doStartTag did not return SKIP_BODY. In that case nothing is
    // emitted and the three controls stay enabled.
    if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // These selectors must match the element ids prepend, append and override rendered
        // elsewhere on the page. A renamed id silently leaves its control enabled.
        out.write("\r\n" +
                "\t$(\"#prepend\").attr('disabled', true);\r\n" +
                "\t$(\"#append\").attr('disabled', true);\r\n" +
                "\t$(\"#override\").attr('disabled', true);\r\n" +
                "\t");
        // Repeats the body while the tag returns EVAL_BODY_AGAIN. For a plain comparison tag this
        // means one pass.
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Posts the module id back unchanged, so the submitted form can be matched to the same entry.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) plainHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fhidden_005f0.setProperty("appliedModules.id");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    plainHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Posts the module type back unchanged alongside the id.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) plainHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fhidden_005f1.setProperty("appliedModules.type");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    plainHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Editable name box. The styleId gives page scripts a fixed id, appliedModulesName, to read or
   * validate it.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005ftext_005f0.setProperty("appliedModules.name");
    // The HTML size attribute, so the box shows about 50 characters. It does not limit how much
    // can be typed.
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("appliedModulesName");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Writes only an attribute fragment, with a leading space, into a tag the caller has already
   * opened and not yet closed. Calling it anywhere else produces broken markup. The row stays
   * hidden unless osBean.show equals "true", so a missing or "false" value both hide it.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModules.osBean.show");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The leading space separates this attribute from the preceding tag name or attribute.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Editable OS choice, rendered when osBean.enable is "true". notEqual_2 covers every other
   * value, so exactly one of the two selects appears.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fequal_005f2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_005fequal_005f2.setValue("true");
    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
    if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t<div class=\"cbs-dropdown\">");
        // A true result from the child means the page was ended, so this returns at once without
        // closing the div or releasing this handler.
        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
          return true;
        out.write("</div>\r\n" +
                "\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
    return false;
  }

  /**
   * The options come from osBean.optionList and the current choice from osBean.os. An empty option
   * list gives a select with nothing to pick.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
    // Every change calls the page function changeOS with the new value. The function must exist on
    // the page, or changing the choice raises a script error.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Read-only counterpart of equal_2 for any osBean.enable value other than "true", including an
   * empty one.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_005fnotEqual_005f2.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context))
          return true;
        out.write("</div>\r\n" +
                "\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
    return false;
  }

  /**
   * Same options and property as the editable select, but disabled. Browsers do not submit
   * disabled controls, so osBean.os is not posted from this form when it is locked.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag)_jspx_th_nested_005fnotEqual_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
    // No onchange is set, so changeOS is never triggered from this select.
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * When applyToAll is "true", prints the notice that every module is affected, followed by a line
   * break. Otherwise nothing is written.
   */
  private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fequal_005f3.setProperty("appliedModules.applyToAll");
    _jspx_th_nested_005fequal_005f3.setValue("true");
    int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
    if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The line break is written as two single characters. This has the same effect as writing
        // "\r\n".
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
    return false;
  }

  /**
   * Its parent is equal_3, so this message appears only when applyToAll is "true".
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f3);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Immutable.AllModules");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Carries file.show under the id fileShow, so scripts can read whether the file module row is
   * shown. It is also posted back with the form.
   */
  private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fhidden_005f2.setProperty("appliedModules.file.show");
    _jspx_th_nested_005fhidden_005f2.setStyleId("fileShow");
    int _jspx_eval_nested_005fhidden_005f2 = _jspx_th_nested_005fhidden_005f2.doStartTag();
    if (_jspx_th_nested_005fhidden_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f2);
    return false;
  }

  /**
   * The file checkbox is editable when file.show is "true". notEqual_4 renders the locked one for
   * every other value. Both use the id file, so exactly one element with that id exists on the
   * page.
   */
  private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fequal_005f4.setProperty("appliedModules.file.show");
    _jspx_th_nested_005fequal_005f4.setValue("true");
    int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
    if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
          return true;
        out.write("\r\n" +
                "\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
    return false;
  }

  /**
   * Checked when file.enable equals the value "true". If it is left unchecked, browsers send
   * nothing for it, so the server sees the field as absent rather than false.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f4);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("appliedModules.file.enable");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    // This id is shared with the disabled variant in checkbox_1. Scripts can address the control
    // by the id file whichever variant is rendered.
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("file");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Shows the file module state without allowing changes, when file.show is anything but "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModules.file.show");
    _jspx_th_nested_005fnotEqual_005f4.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fnotEqual_005f4, _jspx_page_context))
          return true;
        out.write("\r\n" +
                "\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
    return false;
  }

  /**
   * Disabled, so browsers do not submit it. The stored file.enable therefore cannot be changed
   * through this form while the row is locked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fnotEqual_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent((Tag)_jspx_th_nested_005fnotEqual_005f4);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("appliedModules.file.enable");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    // The disabled flag makes this handler's attribute set differ from checkbox_0, so it must come
    // from disabledCheckboxTagPool.
    _jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("file");
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Carries msExServer.show under the id msExServerShow, in the same way as fileShow.
   */
  private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fhidden_005f3.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_005fhidden_005f3.setStyleId("msExServerShow");
    int _jspx_eval_nested_005fhidden_005f3 = _jspx_th_nested_005fhidden_005f3.doStartTag();
    if (_jspx_th_nested_005fhidden_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f3);
    return false;
  }

  /**
   * Editable msExServer checkbox when msExServer.show is "true". notEqual_5 renders the disabled
   * one otherwise, so only one element with the id msExServer is produced.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fequal_005f5.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_005fequal_005f5.setValue("true");
    int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
    if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
          return true;
        out.write("\r\n" +
                "\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }

  /**
   * Checked when msExServer.enable is "true". If unchecked, nothing is posted for it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005fcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_005fcheckbox_005f2.setValue("true");
    _jspx_th_nested_005fcheckbox_005f2.setStyleId("msExServer");
    int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
    return false;
  }

  /**
   * Locked msExServer checkbox, used whenever msExServer.show is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_005fnotEqual_005f5.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                "\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context))
          return true;
        out.write("\r\n" +
                "\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
    return false;
  }

  /**
   * Disabled, so it is never submitted, and the stored msExServer.enable value stays as it was.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f3.setParent((Tag)_jspx_th_nested_005fnotEqual_005f5);
    _jspx_th_nested_005fcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_005fcheckbox_005f3.setValue("true");
    _jspx_th_nested_005fcheckbox_005f3.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f3.setStyleId("msExServer");
    int _jspx_eval_nested_005fcheckbox_005f3 = _jspx_th_nested_005fcheckbox_005f3.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
    return false;
  }

  /**
   * Carries mssql.show under the id mssqlShow, so scripts can read the MS SQL row state. It
   * follows the same pattern as the file and msExServer flags.
   */
  private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fhidden_005f4.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_005fhidden_005f4.setStyleId("mssqlShow");
    int _jspx_eval_nested_005fhidden_005f4 = _jspx_th_nested_005fhidden_005f4.doStartTag();
    if (_jspx_th_nested_005fhidden_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f4);
    return false;
  }
}
