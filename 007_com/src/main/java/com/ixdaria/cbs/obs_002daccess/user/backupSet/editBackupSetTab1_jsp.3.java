package com.ixdaria.cbs.obs_002daccess.user.backupSet;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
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
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders tab 1 of the backup-set edit page. Each private method drives one JSP tag through its
 * lifecycle. A method returns true only when a tag's doEndTag asked to skip the rest of the page,
 * and every caller then returns true at once instead of writing more output.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives,
                 JspSourceImports {

  /**
   * Shows the method-type select only when selectMethodType equals "true". notEqual_13 tests the
   * same property and value, so exactly one of the two fields is rendered.
   */
  private boolean _jspx_meth_nested_005fequal_005f28(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectMethodType");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f28 = tag1.doStartTag();
    // SKIP_BODY means the condition failed. Nothing between the tags is written, but doEndTag
    // still runs.
    if (_jspx_eval_nested_005fequal_005f28 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005fselect_005f6((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. Any other result ends the
      // loop after one pass.
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    // A handler goes back to its pool only after doEndTag completes normally. On SKIP_PAGE the
    // method returns before reuse.
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag tag, PageContext context) {
    PageContext context1 = context;

    // Take the handler from, and return it to, the same pool. This pool is used only for selects
    // that set nothing but optionsProperty and property.
    SelectTag tag1 = (SelectTag) plainSelectTagPool.get(SelectTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setOptionsProperty("methodTypeList");
    tag1.setProperty("methodType");
    int _jspx_eval_nested_002dpriv_005fselect_005f6 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    plainSelectTagPool.reuse(tag1);
    return false;
  }

  /**
   * Fallback for equal_28. When selectMethodType is not "true", the method type appears as
   * read-only text instead of a select.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedNotEqualTag tag1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectMethodType");
    tag1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f13 = tag1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005ftext_005f1((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag tag, PageContext context) {
    PageContext context1 = context;

    // This pool is used only for TextTags that have setDisabled(true). A handler from it must not
    // be returned to textTagPool, and the reverse also holds.
    TextTag tag1 = (TextTag) disabledTextTagPool.get(TextTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("displayMethodType");
    tag1.setSize("70");
    // A disabled input is not sent when the form is submitted, so displayMethodType is
    // display-only here.
    tag1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f1 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.mssql.Server");
    int _jspx_eval_bean_005fmessage_005f9 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * The server field is editable only when enableOption equals "true". notEqual_14 renders the
   * same property disabled in every other case.
   */
  private boolean _jspx_meth_nested_005fequal_005f29(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("enableOption");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f29 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f29 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_005ftext_005f3((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005ftext_005f3(JspTag tag, PageContext context) {
    PageContext context1 = context;

    // This is the Struts nested text tag, not the TextTag used elsewhere, so it has its own pool.
    NestedTextTag tag1 = (NestedTextTag) nestedTextTagPool.get(NestedTextTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("server");
    tag1.setSize("50");
    int _jspx_eval_nested_005ftext_005f3 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    nestedTextTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedNotEqualTag tag1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("enableOption");
    tag1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f14 = tag1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005ftext_005f2((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(JspTag tag, PageContext context) {
    PageContext context1 = context;

    // This binds the same "server" property as text_3 but is disabled. While enableOption is not
    // "true", the server value cannot be edited or submitted from this page.
    TextTag tag1 = (TextTag) disabledTextTagPool.get(TextTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("server");
    tag1.setSize("50");
    tag1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f2 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag tag, PageContext context) {
    PageContext context1 = context;

    // This pool holds selects that set an onchange handler but no styleId. Do not mix it with
    // selectTagPool.
    SelectTag tag1 = (SelectTag) onchangeSelectTagPool.get(SelectTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setOptionsProperty("authenticationModeList");
    tag1.setProperty("authenticationMode");
    // Calls the page script showAuthentication with the chosen mode whenever the selection
    // changes.
    tag1.setOnchange("showAuthentication(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f7 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    onchangeSelectTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(JspTag tag, PageContext context) {
    PageContext context1 = context;

    TextTag tag1 = (TextTag) textTagPool.get(TextTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("loginID");
    tag1.setSize("50");
    int _jspx_eval_nested_002dpriv_005ftext_005f3 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag tag, PageContext context) {
    PageContext context1 = context;

    PasswordTag tag1 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("password");
    tag1.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f0 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    passwordTagPool.reuse(tag1);
    return false;
  }

  /**
   * This check uses the full path because it runs before the general and msExServer nests are
   * opened. Inside them the same flag would be addressed relative to msExServer.
   */
  private boolean _jspx_meth_nested_005fequal_005f31(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    // The Exchange server section, including its heading and fields, is written only when this
    // flag equals "true".
    tag1.setProperty("general.msExServer.enableRead");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f31 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f31 != Tag.SKIP_BODY) {
      do {
      out.write("\r\n");
      out.write("\t\t");
      out.write("<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t\t");
      out.write("<h3>");
      if (_jspx_meth_bean_005fmessage_005f10((JspTag) tag1, context))
        return true;
      out.write("</h3>\r\n");
      out.write("\t\t\t");
      if (_jspx_meth_nested_005fnest_005f10((JspTag) tag1, context))
        return true;
      out.write("\r\n");
      out.write("\t\t");
      out.write("</div>\r\n");
      out.write("\t");
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
    int _jspx_eval_bean_005fmessage_005f10 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Opens the "general" level. Nested tags inside it resolve their properties from there. For
   * example, "msExServer" becomes general.msExServer.
   */
  private boolean _jspx_meth_nested_005fnest_005f10(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general");
    int _jspx_eval_nested_005fnest_005f10 = tag1.doStartTag();
    // A nest tag's body can come back as EVAL_BODY_INCLUDE or as buffered.
    if (_jspx_eval_nested_005fnest_005f10 != Tag.SKIP_BODY) {
      // A buffered result redirects out into a body buffer. The matching popBody below restores
      // the enclosing writer, and the two must stay paired.
      if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
      out.write("\r\n");
      out.write("\t\t\t\t");
      if (_jspx_meth_nested_005fnest_005f11((JspTag) tag1, context))
        return true;
      out.write("\r\n");
      out.write("\t\t\t");
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
      // This only restores the writer when it was switched above. For EVAL_BODY_INCLUDE the page
      // writer was never replaced.
      if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
        out = context.popBody();
      }
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fnest_005f11(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    // This is the second nest level. Properties below resolve under general.msExServer. For
    // example, "selectVersion" becomes general.msExServer.selectVersion.
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("msExServer");
    int _jspx_eval_nested_005fnest_005f11 = tag1.doStartTag();
    if (_jspx_eval_nested_005fnest_005f11 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
      out.write("\r\n");
      out.write("\t\t\t\t\t");
      out.write(' ');
      out.write('\r');
      out.write('\n');
      out.write(' ');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_bean_005fmessage_005f11((JspTag) tag1, context))
        return true;
      // The version label comes first, followed by either the version select or the read-only
      // version text. equal_32 and notEqual_16 test the same flag, so only one of the two is
      // written.
      out.write("<br>\r\n");
      if (_jspx_meth_nested_005fequal_005f32((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_nested_005fnotEqual_005f16((JspTag) tag1, context))
        return true;
      out.write("\r\n");
      out.write("\t\t\t\t");
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
        out = context.popBody();
      }
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f11 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * When selectVersion equals "true", the version is offered as a select drawn from versionList.
   */
  private boolean _jspx_meth_nested_005fequal_005f32(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectVersion");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f32 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f32 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005fselect_005f8((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag tag, PageContext context) {
    PageContext context1 = context;

    SelectTag tag1 = (SelectTag) plainSelectTagPool.get(SelectTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setOptionsProperty("versionList");
    tag1.setProperty("version");
    int _jspx_eval_nested_002dpriv_005fselect_005f8 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    plainSelectTagPool.reuse(tag1);
    return false;
  }

  /**
   * When selectVersion is not "true", displayVersion is shown disabled instead of the editable
   * version select.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedNotEqualTag tag1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectVersion");
    tag1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f16 = tag1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f16 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005ftext_005f4((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(JspTag tag, PageContext context) {
    PageContext context1 = context;

    TextTag tag1 = (TextTag) disabledTextTagPool.get(TextTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("displayVersion");
    // The size is the visible width of the input in characters. It does not limit how long the
    // value can be.
    tag1.setSize("80");
    tag1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f4 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
    int _jspx_eval_bean_005fmessage_005f12 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes the current version property as text at the point where it is called.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag tag, PageContext context) {
    PageContext context1 = context;

    NestedWriteTag tag1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("version");
    int _jspx_eval_nested_005fwrite_005f2 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(tag1);
    return false;
  }

  /**
   * The body is script text. Its output only takes effect when this call sits inside a script
   * block of the page.
   */
  private boolean _jspx_meth_nested_005fequal_005f34(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectMode");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f34 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f34 != Tag.SKIP_BODY) {
      do {
      out.write("\r\n");
      out.write("\t\t");
      // When selectMode equals "true", every element with class ExMailModeList is hidden in the
      // browser.
      out.write("$('.ExMailModeList').hide();\r\n");
      out.write("\t");
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f13 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * This uses the same selectVersion test as equal_32. The version select is written only when the
   * flag equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f35(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectVersion");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f35 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f35 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005fselect_005f9((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  /**
   * Each pool caches handlers of one tag class with one fixed set of attributes. A handler must be
   * fetched from and returned to the same pool. Reusing it through another pool would carry over
   * attributes such as disabled or onchange that the next use never sets.
   */
  private TagHandlerPool equalTagPool;
  private TagHandlerPool messageTagPool;

  private TagHandlerPool writeTagPool;

  private TagHandlerPool propertyTagPool;
  private TagHandlerPool notEqualTagPool;
  /**
   * This pool is used for selects that set onchange and styleId together. That combination is kept
   * apart from onchangeSelectTagPool and plainSelectTagPool.
   */
  private TagHandlerPool selectTagPool;

  private TagHandlerPool plainSelectTagPool;

  private TagHandlerPool disabledTextTagPool;

  private TagHandlerPool nestedTextTagPool;

  private TagHandlerPool onchangeSelectTagPool;

  private TagHandlerPool textTagPool;

  private TagHandlerPool passwordTagPool;

  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_005fmessage_005f6 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Platform select bound to "os" with its options taken from osList. Changing the selection calls
   * the page script changeOS with the new value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag tag, PageContext context) {
    PageContext context1 = context;

    SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setOptionsProperty("osList");
    tag1.setProperty("os");
    tag1.setOnchange("changeOS(this.value)");
    // The id backupSetOS lets page scripts find this select. Renaming it here means changing every
    // script that looks it up by id.
    tag1.setStyleId("backupSetOS");
    int _jspx_eval_nested_002dpriv_005fselect_005f5 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    selectTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.MSSQL");
    int _jspx_eval_bean_005fmessage_005f7 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    // This message key lives under the destination section of the resource bundle, while the keys
    // around it come from the general section.
    tag1.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_005fmessage_005f8 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }
}
