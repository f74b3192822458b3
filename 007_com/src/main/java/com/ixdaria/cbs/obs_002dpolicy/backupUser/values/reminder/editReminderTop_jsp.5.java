package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.reminder;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the module checkboxes of the reminder edit form. Each module under appliedModules gets a
 * hidden "show" field and two mutually exclusive branches: an editable checkbox when show equals
 * "true", and a disabled one otherwise. Every method returns true only when a tag asked to skip
 * the rest of the page; callers must then stop rendering and return at once.
 */
public final class editReminderTop_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Shared by every notEqual branch; each use sets both property and value, so no state leaks
   * between modules.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;

  /**
   * Holds checkbox handlers that always get setDisabled(true). Handlers must go back to the pool
   * they came from, because the next user only calls the same setters; a handler moved to the
   * plain pool would stay disabled.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property_disabled;

  /**
   * Holds checkbox handlers that never get setDisabled, so they keep the default enabled state.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property;

  /**
   * Else-branch for msSysStateBkp: renders the disabled checkbox when
   * appliedModules.msSysStateBkp.show is anything but "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    // The Tag contract requires setPageContext and setParent before any other setter and before
    // doStartTag; a pooled handler still holds the previous request's context until then.
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(paramPageContext);
    // The parent link lets the nested tags resolve the relative property path against the
    // enclosing nesting level, so these paths only work inside that parent.
    _jspx_th_nested_notEqual_0.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_0.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_notEqual_0.setValue("true");
    // 0 is SKIP_BODY: the comparison failed and the checkbox is not written at all.
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != 0) {
      do {
        // Whitespace is written around the checkbox so the page layout is kept; it is emitted once
        // per body pass.
        out.write("\r\n\t\t\t\t\t");
        // A true result means a nested tag asked to skip the page; it is passed straight up
        // without releasing this handler.
        if (_jspx_meth_nested_005fcheckbox_005f17(_jspx_th_nested_notEqual_0, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        // The body repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN); any other value
        // ends the loop.
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    // 5 is SKIP_PAGE: the rest of the page is abandoned and this handler is not returned to its
    // pool.
    if (_jspx_th_nested_notEqual_0.doEndTag() == 5)
      return true;
    // The handler goes back to the pool only after doEndTag has finished normally.
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Disabled msSysStateBkp checkbox. Browsers do not submit disabled fields, so
   * appliedModules.msSysStateBkp.enable is not posted from this branch.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_10 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_10.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_10.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_10.setProperty("appliedModules.msSysStateBkp.enable");
    // The value "true" is what a ticked box posts, and the bean value that shows it as ticked.
    _jspx_th_nested_checkbox_10.setValue("true");
    _jspx_th_nested_checkbox_10.setDisabled(true);
    // The same id is used by the editable variant; only one branch renders per module, so the id
    // stays unique in the page.
    _jspx_th_nested_checkbox_10.setStyleId("msSysStateBkp");
    _jspx_th_nested_checkbox_10.doStartTag();
    if (_jspx_th_nested_checkbox_10.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_10);
    return false;
  }

  /**
   * Writes appliedModules.vmware.show into the form as a hidden field with id "vmwareShow", so the
   * flag is posted back and can be read from the page by that id.
   */
  private boolean _jspx_meth_nested_005fhidden_005f11(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_17 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_17.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_17.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_17.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_hidden_17.setStyleId("vmwareShow");
    _jspx_th_nested_hidden_17.doStartTag();
    if (_jspx_th_nested_hidden_17.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_17);
    return false;
  }

  /**
   * Editable branch for vmware, taken only when appliedModules.vmware.show equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f13(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_5.setPageContext(paramPageContext);
    _jspx_th_nested_equal_5.setParent((Tag)paramJspTag);
    // Same property and value as the notEqual branch for vmware, so exactly one of the two writes
    // its checkbox.
    _jspx_th_nested_equal_5.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_equal_5.setValue("true");
    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
    if (_jspx_eval_nested_equal_5 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f18(_jspx_th_nested_equal_5, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_equal_5.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
    return false;
  }

  /**
   * Editable vmware checkbox; it comes from the plain pool because it sets no disabled attribute.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_11 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_11.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_11.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_11.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_checkbox_11.setValue("true");
    _jspx_th_nested_checkbox_11.setStyleId("vmware");
    _jspx_th_nested_checkbox_11.doStartTag();
    if (_jspx_th_nested_checkbox_11.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_11);
    return false;
  }

  /**
   * Fallback branch for vmware: any show value other than "true" gets the read-only checkbox.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_1.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_1.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f19(_jspx_th_nested_notEqual_1, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Disabled vmware checkbox; its enable value is not submitted, so the posted form carries no
   * vmware enable field from this branch.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_12 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_12.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_12.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_12.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_checkbox_12.setValue("true");
    _jspx_th_nested_checkbox_12.setDisabled(true);
    // Shares the id "vmware" with the editable checkbox; the equal and notEqual branches keep it
    // unique.
    _jspx_th_nested_checkbox_12.setStyleId("vmware");
    _jspx_th_nested_checkbox_12.doStartTag();
    if (_jspx_th_nested_checkbox_12.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_12);
    return false;
  }

  /**
   * Hidden carrier of appliedModules.msHyperV.show under id "msHyperVShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f12(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_18 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_18.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_18.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_18.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_hidden_18.setStyleId("msHyperVShow");
    _jspx_th_nested_hidden_18.doStartTag();
    if (_jspx_th_nested_hidden_18.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_18);
    return false;
  }

  /**
   * Editable branch for msHyperV when its show flag equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f14(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_6.setPageContext(paramPageContext);
    _jspx_th_nested_equal_6.setParent((Tag)paramJspTag);
    _jspx_th_nested_equal_6.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_equal_6.setValue("true");
    int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
    if (_jspx_eval_nested_equal_6 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f20(_jspx_th_nested_equal_6, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_equal_6.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
    return false;
  }

  /**
   * Editable msHyperV checkbox, taken from and returned to the plain pool.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_13 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_13.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_13.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_13.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_checkbox_13.setValue("true");
    _jspx_th_nested_checkbox_13.setStyleId("msHyperV");
    _jspx_th_nested_checkbox_13.doStartTag();
    if (_jspx_th_nested_checkbox_13.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_13);
    return false;
  }

  /**
   * Fallback branch for msHyperV; mutually exclusive with the equal branch on the same property.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_2.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_2.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_notEqual_2.setValue("true");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    if (_jspx_eval_nested_notEqual_2 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f21(_jspx_th_nested_notEqual_2, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_2.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }

  /**
   * Disabled msHyperV checkbox; it must come from and return to the disabled pool.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_14 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_14.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_14.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_14.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_checkbox_14.setValue("true");
    _jspx_th_nested_checkbox_14.setDisabled(true);
    _jspx_th_nested_checkbox_14.setStyleId("msHyperV");
    _jspx_th_nested_checkbox_14.doStartTag();
    if (_jspx_th_nested_checkbox_14.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_14);
    return false;
  }

  /**
   * Hidden carrier of appliedModules.msExMail.show under id "msExMailShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f13(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_19 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_19.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_19.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_19.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_hidden_19.setStyleId("msExMailShow");
    _jspx_th_nested_hidden_19.doStartTag();
    if (_jspx_th_nested_hidden_19.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_19);
    return false;
  }

  /**
   * Editable branch for msExMail when its show flag equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f15(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_7.setPageContext(paramPageContext);
    _jspx_th_nested_equal_7.setParent((Tag)paramJspTag);
    _jspx_th_nested_equal_7.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_equal_7.setValue("true");
    int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
    if (_jspx_eval_nested_equal_7 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f22(_jspx_th_nested_equal_7, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_equal_7.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
    return false;
  }

  /**
   * Editable msExMail checkbox, id "msExMail".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_15 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_15.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_15.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_15.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_checkbox_15.setValue("true");
    _jspx_th_nested_checkbox_15.setStyleId("msExMail");
    _jspx_th_nested_checkbox_15.doStartTag();
    if (_jspx_th_nested_checkbox_15.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_15);
    return false;
  }

  /**
   * Fallback branch for msExMail; renders the read-only checkbox for any other show value.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_3.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_3.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_3.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_notEqual_3.setValue("true");
    int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
    if (_jspx_eval_nested_notEqual_3 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f23(_jspx_th_nested_notEqual_3, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_3.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
    return false;
  }

  /**
   * Disabled msExMail checkbox; not submitted by browsers, so the enable value is not posted.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_16 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_16.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_16.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_16.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_checkbox_16.setValue("true");
    _jspx_th_nested_checkbox_16.setDisabled(true);
    _jspx_th_nested_checkbox_16.setStyleId("msExMail");
    _jspx_th_nested_checkbox_16.doStartTag();
    if (_jspx_th_nested_checkbox_16.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_16);
    return false;
  }

  /**
   * Hidden carrier of appliedModules.shadowProtect.show under id "shadowProtectShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f14(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_20 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_20.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_20.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_20.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_hidden_20.setStyleId("shadowProtectShow");
    _jspx_th_nested_hidden_20.doStartTag();
    if (_jspx_th_nested_hidden_20.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_20);
    return false;
  }

  /**
   * Editable branch for shadowProtect when its show flag equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f16(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext(paramPageContext);
    _jspx_th_nested_equal_8.setParent((Tag)paramJspTag);
    _jspx_th_nested_equal_8.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_equal_8.setValue("true");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f24(_jspx_th_nested_equal_8, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_equal_8.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
    return false;
  }

  /**
   * Editable shadowProtect checkbox, id "shadowProtect".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_17 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_17.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_17.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_17.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_checkbox_17.setValue("true");
    _jspx_th_nested_checkbox_17.setStyleId("shadowProtect");
    _jspx_th_nested_checkbox_17.doStartTag();
    if (_jspx_th_nested_checkbox_17.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_17);
    return false;
  }

  /**
   * Fallback branch for shadowProtect; exclusive with the equal branch, so one checkbox is
   * written.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_4.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_4.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_4.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_notEqual_4.setValue("true");
    int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
    if (_jspx_eval_nested_notEqual_4 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f25(_jspx_th_nested_notEqual_4, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_4.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
    return false;
  }

  /**
   * Disabled shadowProtect checkbox from the disabled pool, sharing its id with the editable one.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f25(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_18 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_18.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_18.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_18.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_checkbox_18.setValue("true");
    _jspx_th_nested_checkbox_18.setDisabled(true);
    _jspx_th_nested_checkbox_18.setStyleId("shadowProtect");
    _jspx_th_nested_checkbox_18.doStartTag();
    if (_jspx_th_nested_checkbox_18.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_18);
    return false;
  }

  /**
   * Hidden carrier of appliedModules.cloudFile.show under id "cloudFileShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f15(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_21 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_21.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_21.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_21.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_hidden_21.setStyleId("cloudFileShow");
    _jspx_th_nested_hidden_21.doStartTag();
    if (_jspx_th_nested_hidden_21.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_21);
    return false;
  }

  /**
   * Editable branch for cloudFile when its show flag equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f17(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_9.setPageContext(paramPageContext);
    _jspx_th_nested_equal_9.setParent((Tag)paramJspTag);
    _jspx_th_nested_equal_9.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_equal_9.setValue("true");
    int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
    if (_jspx_eval_nested_equal_9 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f26(_jspx_th_nested_equal_9, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_equal_9.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
    return false;
  }

  /**
   * Editable cloudFile checkbox, id "cloudFile".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f26(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_19 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_19.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_19.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_19.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_checkbox_19.setValue("true");
    _jspx_th_nested_checkbox_19.setStyleId("cloudFile");
    _jspx_th_nested_checkbox_19.doStartTag();
    if (_jspx_th_nested_checkbox_19.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_19);
    return false;
  }

  /**
   * Fallback branch for cloudFile; renders the read-only checkbox otherwise.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_5.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_5.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_5.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_notEqual_5.setValue("true");
    int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
    if (_jspx_eval_nested_notEqual_5 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f27(_jspx_th_nested_notEqual_5, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_5.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
    return false;
  }

  /**
   * Disabled cloudFile checkbox; its enable value is not posted.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f27(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_20 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_20.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_20.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_20.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_checkbox_20.setValue("true");
    _jspx_th_nested_checkbox_20.setDisabled(true);
    _jspx_th_nested_checkbox_20.setStyleId("cloudFile");
    _jspx_th_nested_checkbox_20.doStartTag();
    if (_jspx_th_nested_checkbox_20.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_20);
    return false;
  }

  /**
   * Hidden carrier of appliedModules.office365ExchangeOnline.show under id
   * "office365ExchangeOnlineShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f16(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_22 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_22.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_22.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_22.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_hidden_22.setStyleId("office365ExchangeOnlineShow");
    _jspx_th_nested_hidden_22.doStartTag();
    if (_jspx_th_nested_hidden_22.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_22);
    return false;
  }
}
