package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.deduplication;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

/**
 * Renders the per-module deduplication checkboxes. For each module it reads
 * appliedModules.<module>.show. When show equals "true" it renders an editable checkbox bound to
 * appliedModules.<module>.enable. Otherwise it renders a disabled one with the same styleId.
 * Hidden fields carry the show flag itself under the id <module>Show.
 */
public final class editDeduplicationTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Handlers are pooled by the exact set of attributes the page assigns. A handler taken from one
   * pool always gets every one of those attributes set again before doStartTag, so no value leaks
   * from its previous use.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_hidden_styleId_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_checkbox_styleId_property_value_nobody;
  /**
   * This pool is kept apart from the one above because its handlers also receive
   * setDisabled(true). Mixing the two would let a reused handler keep a disabled flag that the
   * enabled variant never resets.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody;

  /**
   * Renders the disabled shadowProtect checkbox when appliedModules.shadowProtect.show is anything
   * other than "true". Returns true only when a nested tag asked to skip the rest of the page, and
   * callers must then stop rendering at once.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_logic_notEqual_5.setPageContext( _jspx_page_context );
    // The parent link is what nested tags use to resolve their relative property paths, so it must
    // be set before doStartTag.
    _jspx_th_logic_notEqual_5.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_5 );
    _jspx_th_logic_notEqual_5.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_logic_notEqual_5.setValue("true");
    // All setters must run before doStartTag, because the tag evaluates its property against value
    // only at this point.
    int _jspx_eval_logic_notEqual_5 = _jspx_th_logic_notEqual_5.doStartTag();
    if (_jspx_eval_logic_notEqual_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f25(_jspx_th_logic_notEqual_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        // The body is written once per pass and repeats only if doAfterBody asks for
        // EVAL_BODY_AGAIN. Any other result ends the loop.
        int evalDoAfterBody = _jspx_th_logic_notEqual_5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // SKIP_PAGE means the rest of the response must not be rendered. The method returns before
    // reuse, so this handler is not handed back to the pool.
    if (_jspx_th_logic_notEqual_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Reaching here means the tag completed normally, so the handler goes back to its pool for the
    // next request.
    _jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_5);
    return false;
  }

  /**
   * Emits the shadowProtect checkbox with the disabled attribute. Browsers do not submit disabled
   * inputs, so this checkbox shows the enable state but posts nothing for
   * appliedModules.shadowProtect.enable.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_8.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_8.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_5 );
    _jspx_th_html_checkbox_8.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_html_checkbox_8.setValue("true");
    _jspx_th_html_checkbox_8.setDisabled(true);
    _jspx_th_html_checkbox_8.setStyleId("shadowProtect");
    // A checkbox tag has no body, so the doStartTag result is not needed. All of its output is
    // produced by the start and end calls.
    _jspx_th_html_checkbox_8.doStartTag();
    if (_jspx_th_html_checkbox_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.reuse(_jspx_th_html_checkbox_8);
    return false;
  }

  /**
   * Writes the current appliedModules.cloudFile.show value into a hidden input with id
   * cloudFileShow. Script or a later submit can read the flag from there, since the disabled
   * checkbox itself is never posted.
   */
  private boolean _jspx_meth_nested_005fhidden_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_hidden_4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_html_hidden_4.setPageContext( _jspx_page_context );
    _jspx_th_html_hidden_4.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_1 );
    _jspx_th_html_hidden_4.setProperty("appliedModules.cloudFile.show");
    _jspx_th_html_hidden_4.setStyleId("cloudFileShow");
    _jspx_th_html_hidden_4.doStartTag();
    if (_jspx_th_html_hidden_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_html_hidden_4);
    return false;
  }

  /**
   * Enabled branch for cloudFile. The body runs only when appliedModules.cloudFile.show equals
   * "true". It is the exact complement of the notEqual test on the same property and value, so the
   * page gets only one element with id cloudFile.
   */
  private boolean _jspx_meth_nested_005fequal_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_2.setPageContext( _jspx_page_context );
    _jspx_th_logic_equal_2.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_1 );
    _jspx_th_logic_equal_2.setProperty("appliedModules.cloudFile.show");
    _jspx_th_logic_equal_2.setValue("true");
    int _jspx_eval_logic_equal_2 = _jspx_th_logic_equal_2.doStartTag();
    if (_jspx_eval_logic_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        // A true result from the child means SKIP_PAGE was requested below. It is passed straight
        // up without writing the trailing whitespace or ending this tag.
        if (_jspx_meth_nested_005fcheckbox_005f26(_jspx_th_logic_equal_2, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_2);
    return false;
  }

  /**
   * Editable cloudFile checkbox. It starts checked when appliedModules.cloudFile.enable matches
   * "true", and its state is submitted with the form.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_5.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_5.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_2 );
    _jspx_th_html_checkbox_5.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_html_checkbox_5.setValue("true");
    _jspx_th_html_checkbox_5.setStyleId("cloudFile");
    _jspx_th_html_checkbox_5.doStartTag();
    if (_jspx_th_html_checkbox_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_value_nobody.reuse(_jspx_th_html_checkbox_5);
    return false;
  }

  /**
   * Disabled branch for cloudFile, taken when appliedModules.cloudFile.show is anything but
   * "true". It pairs with the equal test so that exactly one cloudFile checkbox is written.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f17 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f17.setPageContext( _jspx_page_context );
    _jspx_th_nested_005fnotEqual_005f17.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_parent );
    _jspx_th_nested_005fnotEqual_005f17.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_005fnotEqual_005f17.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f17 = _jspx_th_nested_005fnotEqual_005f17.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f27(_jspx_th_nested_005fnotEqual_005f17, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f17.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_nested_005fnotEqual_005f17);
    return false;
  }

  /**
   * Disabled cloudFile checkbox. It keeps the styleId cloudFile used by the enabled variant, so
   * script that looks up that id finds the element in either branch.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f27(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f27 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f27.setPageContext( _jspx_page_context );
    _jspx_th_nested_005fcheckbox_005f27.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_parent );
    _jspx_th_nested_005fcheckbox_005f27.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_005fcheckbox_005f27.setValue("true");
    // With disabled set, the browser leaves this field out of the submission, so
    // appliedModules.cloudFile.enable is not posted from here.
    _jspx_th_nested_005fcheckbox_005f27.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f27.setStyleId("cloudFile");
    _jspx_th_nested_005fcheckbox_005f27.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.reuse(_jspx_th_nested_005fcheckbox_005f27);
    return false;
  }

  /**
   * Hidden input with id office365ExchangeOnlineShow that carries
   * appliedModules.office365ExchangeOnline.show into the page.
   */
  private boolean _jspx_meth_nested_005fhidden_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f16 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f16.setPageContext( _jspx_page_context );
    _jspx_th_nested_005fhidden_005f16.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_parent );
    _jspx_th_nested_005fhidden_005f16.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_005fhidden_005f16.setStyleId("office365ExchangeOnlineShow");
    _jspx_th_nested_005fhidden_005f16.doStartTag();
    if (_jspx_th_nested_005fhidden_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f16);
    return false;
  }

  /**
   * Enabled branch for office365ExchangeOnline. The body runs only when the show property equals
   * "true". Example: show "true" and enable "true" gives a checked, editable checkbox with id
   * office365ExchangeOnline, and the notEqual branch writes nothing.
   */
  private boolean _jspx_meth_nested_005fequal_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f18.setPageContext( _jspx_page_context );
    _jspx_th_nested_005fequal_005f18.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_parent );
    _jspx_th_nested_005fequal_005f18.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_005fequal_005f18.setValue("true");
    int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
    if (_jspx_eval_nested_005fequal_005f18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f28(_jspx_th_nested_005fequal_005f18, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_nested_005fequal_005f18);
    return false;
  }

  /**
   * Editable office365ExchangeOnline checkbox. It is the only variant whose value is submitted for
   * appliedModules.office365ExchangeOnline.enable.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f28(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f28 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f28.setPageContext( _jspx_page_context );
    _jspx_th_nested_005fcheckbox_005f28.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_parent );
    _jspx_th_nested_005fcheckbox_005f28.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_nested_005fcheckbox_005f28.setValue("true");
    _jspx_th_nested_005fcheckbox_005f28.setStyleId("office365ExchangeOnline");
    _jspx_th_nested_005fcheckbox_005f28.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_005fcheckbox_005f28);
    return false;
  }

  /**
   * Disabled branch for office365ExchangeOnline. Example: show "false" gives a disabled checkbox
   * with the same id, and the equal branch writes nothing.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_hidden_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_logic_notEqual_7.setPageContext( _jspx_page_context );
    _jspx_th_logic_notEqual_7.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_hidden_4 );
    _jspx_th_logic_notEqual_7.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_logic_notEqual_7.setValue("true");
    int _jspx_eval_logic_notEqual_7 = _jspx_th_logic_notEqual_7.doStartTag();
    if (_jspx_eval_logic_notEqual_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f29(_jspx_th_logic_notEqual_7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEqual_7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEqual_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_7);
    return false;
  }

  /**
   * Disabled office365ExchangeOnline checkbox. Setters may run in any order, as here with disabled
   * before value, as long as all of them precede doStartTag.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f29(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_10.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_10.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_7 );
    _jspx_th_html_checkbox_10.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_html_checkbox_10.setDisabled(true);
    _jspx_th_html_checkbox_10.setValue("true");
    _jspx_th_html_checkbox_10.setStyleId("office365ExchangeOnline");
    _jspx_th_html_checkbox_10.doStartTag();
    if (_jspx_th_html_checkbox_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.reuse(_jspx_th_html_checkbox_10);
    return false;
  }

  /**
   * Hidden input with id mariaDBShow that carries appliedModules.mariaDB.show, so the show flag is
   * available even when the visible checkbox is disabled.
   */
  private boolean _jspx_meth_nested_005fhidden_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_hidden_5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_html_hidden_5.setPageContext( _jspx_page_context );
    _jspx_th_html_hidden_5.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_3 );
    _jspx_th_html_hidden_5.setProperty("appliedModules.mariaDB.show");
    _jspx_th_html_hidden_5.setStyleId("mariaDBShow");
    _jspx_th_html_hidden_5.doStartTag();
    if (_jspx_th_html_hidden_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_html_hidden_5);
    return false;
  }

  /**
   * Enabled branch for mariaDB, rendered only when appliedModules.mariaDB.show equals "true". Any
   * other value, including "TRUE" under a case-sensitive compare, falls to the notEqual branch.
   */
  private boolean _jspx_meth_nested_005fequal_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_3.setPageContext( _jspx_page_context );
    _jspx_th_logic_equal_3.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_3 );
    _jspx_th_logic_equal_3.setProperty("appliedModules.mariaDB.show");
    _jspx_th_logic_equal_3.setValue("true");
    int _jspx_eval_logic_equal_3 = _jspx_th_logic_equal_3.doStartTag();
    if (_jspx_eval_logic_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f30(_jspx_th_logic_equal_3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_3.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_3);
    return false;
  }

  /**
   * Editable mariaDB checkbox, checked when appliedModules.mariaDB.enable matches "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f30(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_6.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_6.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_3 );
    _jspx_th_html_checkbox_6.setProperty("appliedModules.mariaDB.enable");
    _jspx_th_html_checkbox_6.setValue("true");
    _jspx_th_html_checkbox_6.setStyleId("mariaDB");
    _jspx_th_html_checkbox_6.doStartTag();
    if (_jspx_th_html_checkbox_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_value_nobody.reuse(_jspx_th_html_checkbox_6);
    return false;
  }

  /**
   * Disabled branch for mariaDB. It uses the same property and value as the equal test, so for a
   * given bean state exactly one of the two renders.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_hidden_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_logic_notEqual_9.setPageContext( _jspx_page_context );
    _jspx_th_logic_notEqual_9.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_hidden_5 );
    _jspx_th_logic_notEqual_9.setProperty("appliedModules.mariaDB.show");
    _jspx_th_logic_notEqual_9.setValue("true");
    int _jspx_eval_logic_notEqual_9 = _jspx_th_logic_notEqual_9.doStartTag();
    if (_jspx_eval_logic_notEqual_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f31(_jspx_th_logic_notEqual_9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEqual_9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEqual_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_9);
    return false;
  }

  /**
   * Disabled mariaDB checkbox with the shared id mariaDB. Its state is shown to the user but not
   * submitted.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_12.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_12.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_9 );
    _jspx_th_html_checkbox_12.setProperty("appliedModules.mariaDB.enable");
    _jspx_th_html_checkbox_12.setValue("true");
    _jspx_th_html_checkbox_12.setDisabled(true);
    _jspx_th_html_checkbox_12.setStyleId("mariaDB");
    _jspx_th_html_checkbox_12.doStartTag();
    if (_jspx_th_html_checkbox_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.reuse(_jspx_th_html_checkbox_12);
    return false;
  }

  /**
   * Hidden input with id linuxBareMetalShow that carries appliedModules.linuxBareMetal.show.
   */
  private boolean _jspx_meth_nested_005fhidden_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_hidden_6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_html_hidden_6.setPageContext( _jspx_page_context );
    _jspx_th_html_hidden_6.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_5 );
    _jspx_th_html_hidden_6.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th_html_hidden_6.setStyleId("linuxBareMetalShow");
    _jspx_th_html_hidden_6.doStartTag();
    if (_jspx_th_html_hidden_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_html_hidden_6);
    return false;
  }

  /**
   * Enabled branch for linuxBareMetal, taken only when the show property equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_4.setPageContext( _jspx_page_context );
    _jspx_th_logic_equal_4.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_5 );
    _jspx_th_logic_equal_4.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th_logic_equal_4.setValue("true");
    int _jspx_eval_logic_equal_4 = _jspx_th_logic_equal_4.doStartTag();
    if (_jspx_eval_logic_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f32(_jspx_th_logic_equal_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_4);
    return false;
  }

  /**
   * Editable linuxBareMetal checkbox, bound to appliedModules.linuxBareMetal.enable and submitted
   * with the form.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_7.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_7.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_4 );
    _jspx_th_html_checkbox_7.setProperty("appliedModules.linuxBareMetal.enable");
    _jspx_th_html_checkbox_7.setValue("true");
    _jspx_th_html_checkbox_7.setStyleId("linuxBareMetal");
    _jspx_th_html_checkbox_7.doStartTag();
    if (_jspx_th_html_checkbox_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_value_nobody.reuse(_jspx_th_html_checkbox_7);
    return false;
  }

  /**
   * Disabled branch for linuxBareMetal, the complement of the equal test on
   * appliedModules.linuxBareMetal.show.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_hidden_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_logic_notEqual_8.setPageContext( _jspx_page_context );
    _jspx_th_logic_notEqual_8.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_hidden_6 );
    _jspx_th_logic_notEqual_8.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th_logic_notEqual_8.setValue("true");
    int _jspx_eval_logic_notEqual_8 = _jspx_th_logic_notEqual_8.doStartTag();
    if (_jspx_eval_logic_notEqual_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f33(_jspx_th_logic_notEqual_8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEqual_8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEqual_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_8);
    return false;
  }

  /**
   * Disabled linuxBareMetal checkbox. It keeps the id linuxBareMetal so lookups by id work
   * whichever branch rendered.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f33(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_11.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_11.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_8 );
    _jspx_th_html_checkbox_11.setProperty("appliedModules.linuxBareMetal.enable");
    _jspx_th_html_checkbox_11.setValue("true");
    _jspx_th_html_checkbox_11.setDisabled(true);
    _jspx_th_html_checkbox_11.setStyleId("linuxBareMetal");
    _jspx_th_html_checkbox_11.doStartTag();
    if (_jspx_th_html_checkbox_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.reuse(_jspx_th_html_checkbox_11);
    return false;
  }

  /**
   * Hidden input with id tiberoShow that carries appliedModules.tibero.show.
   */
  private boolean _jspx_meth_nested_005fhidden_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_hidden_7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_html_hidden_7.setPageContext( _jspx_page_context );
    _jspx_th_html_hidden_7.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_7 );
    _jspx_th_html_hidden_7.setProperty("appliedModules.tibero.show");
    _jspx_th_html_hidden_7.setStyleId("tiberoShow");
    _jspx_th_html_hidden_7.doStartTag();
    if (_jspx_th_html_hidden_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_html_hidden_7);
    return false;
  }

  /**
   * Enabled branch for tibero, rendered only when appliedModules.tibero.show equals "true". Any
   * other value leaves this branch empty.
   */
  private boolean _jspx_meth_nested_005fequal_005f21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_5.setPageContext( _jspx_page_context );
    _jspx_th_logic_equal_5.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_7 );
    _jspx_th_logic_equal_5.setProperty("appliedModules.tibero.show");
    _jspx_th_logic_equal_5.setValue("true");
    int _jspx_eval_logic_equal_5 = _jspx_th_logic_equal_5.doStartTag();
    if (_jspx_eval_logic_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f34(_jspx_th_logic_equal_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_5);
    return false;
  }

  /**
   * Editable tibero checkbox, checked when appliedModules.tibero.enable matches "true", and its
   * value is posted with the form.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f34(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_9.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_9.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_5 );
    _jspx_th_html_checkbox_9.setProperty("appliedModules.tibero.enable");
    _jspx_th_html_checkbox_9.setValue("true");
    _jspx_th_html_checkbox_9.setStyleId("tibero");
    _jspx_th_html_checkbox_9.doStartTag();
    if (_jspx_th_html_checkbox_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_value_nobody.reuse(_jspx_th_html_checkbox_9);
    return false;
  }

}
