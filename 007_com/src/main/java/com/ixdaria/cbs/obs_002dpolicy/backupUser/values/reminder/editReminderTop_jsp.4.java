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

// Helper methods that render the application module checkboxes and hidden fields for the reminder page,
// one group per module (MSSQL, MySQL, Oracle, Domino, Notes, MS System Backup and MS System State Backup).
public final class editReminderTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Pool of NestedEqualTag handlers. Every handler taken from it gets the same two attributes,
   * property and value, before it is used.
   */
  private TagHandlerPool equalTagPool;

  /**
   * Pool of NestedNotEqualTag handlers. Like the equal pool, each handler gets only property and
   * value.
   */
  private TagHandlerPool notEqualTagPool;

  /**
   * Pool of NestedHiddenTag handlers. Each handler gets only property and styleId.
   */
  private TagHandlerPool hiddenTagPool2;

  /**
   * Pool of checkbox handlers that never have setDisabled called. A reused handler only gets the
   * setters called at its point of use, so a handler from the disabled pool put here could keep
   * its disabled flag.
   */
  private TagHandlerPool checkboxTagPool;

  /**
   * Pool of checkbox handlers that always get setDisabled(true). Keep it apart from
   * checkboxTagPool so editable and read-only checkboxes never swap state through reuse.
   */
  private TagHandlerPool disabledCheckboxTagPool;

  /**
   * Renders the read-only MSSQL checkbox. Returns true only when the tag ends with SKIP_PAGE, and
   * the caller must then stop rendering.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_005fcheckbox_005f5.setValue("true");
    // Browsers do not submit disabled controls, so this box never posts
    // appliedModules.mssql.enable. It only shows the current value.
    _jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
    int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
    // SKIP_PAGE means nothing after this tag may be written. Returning true passes that up through
    // every enclosing helper.
    if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    // The handler goes back to its pool only after a normal end. On the SKIP_PAGE path it is not
    // reused here.
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
    return false;
  }

  /**
   * Writes the MySQL "show" flag as a hidden field, so the flag is posted back with the form even
   * though nothing visible edits it.
   */
  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
    // The "mysqlShow" id gives the hidden field a fixed element id in the page, separate from the
    // "mysql" checkbox id.
    _jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
    int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
    if (_jspx_th_nested_005fhidden_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f5);
    return false;
  }

  /**
   * Renders the editable MySQL checkbox only when appliedModules.mysql.show equals "true". The
   * notEqual helper for the same property covers every other value.
   */
  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
    // The enclosing tag is set as parent so the nested tag resolves "appliedModules.mysql.show"
    // against the same nesting level as its surroundings.
    _jspx_th_nested_005fequal_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fequal_005f7.setProperty("appliedModules.mysql.show");
    // The comparison is against the text "true". For example, show=true renders the editable box
    // here, and show=false skips it and the notEqual branch renders the disabled one.
    _jspx_th_nested_005fequal_005f7.setValue("true");
    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
    // doStartTag returns SKIP_BODY when the condition fails, and then only doEndTag runs.
    if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        // The written text is only line breaks and tabs for page layout. It has no effect on the
        // form.
        out.write("\r\n\t\t\t\t\t");
        // A true result means a nested tag asked for SKIP_PAGE. Return at once without ending or
        // releasing this handler.
        if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. Any other result ends
        // the loop.
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
    return false;
  }

  /**
   * Editable MySQL checkbox. When checked it posts "true" for appliedModules.mysql.enable. When
   * unchecked the browser posts nothing for it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    // Taken from the pool that never sets disabled, because this box must stay editable.
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_005fcheckbox_005f6.setValue("true");
    // Same id "mysql" as the disabled variant. Only one of the two is rendered, because they sit
    // under equal and notEqual on the same property and value.
    _jspx_th_nested_005fcheckbox_005f6.setStyleId("mysql");
    int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
    return false;
  }

  /**
   * Renders the disabled MySQL checkbox whenever appliedModules.mysql.show is not "true". This is
   * the counterpart of the equal helper for the same property.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.mysql.show");
    // Property and value must match the equal helper exactly, or both checkboxes, or neither,
    // could appear with the same id.
    _jspx_th_nested_005fnotEqual_005f7.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        // As in the equal branch, a true result stops the page without ending this tag.
        if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
    return false;
  }

  /**
   * Read-only MySQL checkbox. Being disabled, it is shown but its value is not submitted.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    // Taken from the disabled pool, matching the setDisabled(true) call below.
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f7.setParent((Tag) _jspx_th_nested_005fnotEqual_005f7);
    _jspx_th_nested_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_005fcheckbox_005f7.setValue("true");
    _jspx_th_nested_005fcheckbox_005f7.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f7.setStyleId("mysql");
    int _jspx_eval_nested_005fcheckbox_005f7 = _jspx_th_nested_005fcheckbox_005f7.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
    return false;
  }

  /**
   * Hidden field that carries appliedModules.oracle.show through the form post, with id
   * "oracleShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f7);
    _jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
    int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
    if (_jspx_th_nested_005fhidden_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f6);
    return false;
  }

  /**
   * Renders the editable Oracle checkbox only when appliedModules.oracle.show equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fequal_005f8.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fequal_005f8.setValue("true");
    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
    // A failed comparison skips the body, and only doEndTag is evaluated.
    if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        // Stop immediately if the nested checkbox requested SKIP_PAGE.
        if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
    return false;
  }

  /**
   * Editable Oracle checkbox. It posts "true" for appliedModules.oracle.enable only while checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_005fcheckbox_005f8.setValue("true");
    _jspx_th_nested_005fcheckbox_005f8.setStyleId("oracle");
    int _jspx_eval_nested_005fcheckbox_005f8 = _jspx_th_nested_005fcheckbox_005f8.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
    return false;
  }

  /**
   * Renders the disabled Oracle checkbox whenever appliedModules.oracle.show is anything other
   * than "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModules.oracle.show");
    // Must use the same property and value as the equal helper so exactly one Oracle checkbox is
    // rendered.
    _jspx_th_nested_005fnotEqual_005f8.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
    return false;
  }

  /**
   * Read-only Oracle checkbox. It is not submitted, and it shares the id "oracle" with the
   * editable one.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    // Disabled pool, because this handler always gets setDisabled(true).
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f8);
    _jspx_th_nested_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_005fcheckbox_005f9.setValue("true");
    _jspx_th_nested_005fcheckbox_005f9.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f9.setStyleId("oracle");
    int _jspx_eval_nested_005fcheckbox_005f9 = _jspx_th_nested_005fcheckbox_005f9.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
    return false;
  }

  /**
   * Hidden field that keeps appliedModules.domino.show in the posted form, with id "dominoShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f7.setParent((Tag) _jspx_th_nested_005fnotEqual_005f8);
    _jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
    int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
    if (_jspx_th_nested_005fhidden_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f7);
    return false;
  }

  /**
   * Renders the editable Domino checkbox only when appliedModules.domino.show equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005fequal_005f9.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fequal_005f9.setValue("true");
    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
    if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        // A true result from the checkbox means SKIP_PAGE was requested, so pass it straight up.
        if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
    return false;
  }

  /**
   * Editable Domino checkbox. It posts "true" for appliedModules.domino.enable only while checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_005fcheckbox_005f10.setValue("true");
    _jspx_th_nested_005fcheckbox_005f10.setStyleId("domino");
    int _jspx_eval_nested_005fcheckbox_005f10 = _jspx_th_nested_005fcheckbox_005f10.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
    return false;
  }

  /**
   * Renders the disabled Domino checkbox whenever appliedModules.domino.show is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModules.domino.show");
    // Keep in step with the equal helper's property and value so the two branches stay mutually
    // exclusive.
    _jspx_th_nested_005fnotEqual_005f9.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
    return false;
  }

  /**
   * Read-only Domino checkbox. Its value is not posted, and it uses the same "domino" id as the
   * editable one.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f11.setParent((Tag) _jspx_th_nested_005fnotEqual_005f9);
    _jspx_th_nested_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_005fcheckbox_005f11.setValue("true");
    _jspx_th_nested_005fcheckbox_005f11.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f11.setStyleId("domino");
    int _jspx_eval_nested_005fcheckbox_005f11 = _jspx_th_nested_005fcheckbox_005f11.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
    return false;
  }

  /**
   * Hidden field that keeps appliedModules.notes.show in the posted form, with id "notesShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f8.setParent((Tag) _jspx_th_nested_005fnotEqual_005f9);
    _jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
    int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
    if (_jspx_th_nested_005fhidden_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f8);
    return false;
  }

  /**
   * Renders the editable Notes checkbox only when appliedModules.notes.show equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fequal_005f10.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fequal_005f10.setValue("true");
    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
    if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        // Stop without ending this tag if the nested checkbox requested SKIP_PAGE.
        if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
    return false;
  }

  /**
   * Editable Notes checkbox. It posts "true" for appliedModules.notes.enable only while checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_005fcheckbox_005f12.setValue("true");
    _jspx_th_nested_005fcheckbox_005f12.setStyleId("notes");
    int _jspx_eval_nested_005fcheckbox_005f12 = _jspx_th_nested_005fcheckbox_005f12.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
    return false;
  }

  /**
   * Renders the disabled Notes checkbox whenever appliedModules.notes.show is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModules.notes.show");
    // Same property and value as the equal helper, so only one Notes checkbox is rendered.
    _jspx_th_nested_005fnotEqual_005f10.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
    return false;
  }

  /**
   * Read-only Notes checkbox. It is shown but not submitted, and it shares the "notes" id.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f13.setParent((Tag) _jspx_th_nested_005fnotEqual_005f10);
    _jspx_th_nested_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_005fcheckbox_005f13.setValue("true");
    _jspx_th_nested_005fcheckbox_005f13.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f13.setStyleId("notes");
    int _jspx_eval_nested_005fcheckbox_005f13 = _jspx_th_nested_005fcheckbox_005f13.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
    return false;
  }

  /**
   * Hidden field that keeps appliedModules.msSysBkp.show in the posted form, with id
   * "msSysBkpShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f10);
    _jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
    int _jspx_eval_nested_005fhidden_005f9 = _jspx_th_nested_005fhidden_005f9.doStartTag();
    if (_jspx_th_nested_005fhidden_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f9);
    return false;
  }

  /**
   * Renders the editable msSysBkp checkbox only when appliedModules.msSysBkp.show equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fequal_005f11.setValue("true");
    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
    if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        // A true result means SKIP_PAGE, so return before doEndTag.
        if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
    return false;
  }

  /**
   * Editable msSysBkp checkbox. It posts "true" for appliedModules.msSysBkp.enable only while
   * checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f14.setParent((Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_nested_005fcheckbox_005f14.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_005fcheckbox_005f14.setValue("true");
    _jspx_th_nested_005fcheckbox_005f14.setStyleId("msSysBkp");
    int _jspx_eval_nested_005fcheckbox_005f14 = _jspx_th_nested_005fcheckbox_005f14.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f14);
    return false;
  }

  /**
   * Renders the disabled msSysBkp checkbox whenever appliedModules.msSysBkp.show is not "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModules.msSysBkp.show");
    // Must match the equal helper's comparison so the two msSysBkp checkboxes never both appear.
    _jspx_th_nested_005fnotEqual_005f11.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f15(_jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f11);
    return false;
  }

  /**
   * Read-only msSysBkp checkbox. It is not submitted, and it uses the same "msSysBkp" id as the
   * editable one.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f15 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f15.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f15.setParent((Tag) _jspx_th_nested_005fnotEqual_005f11);
    _jspx_th_nested_005fcheckbox_005f15.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_005fcheckbox_005f15.setValue("true");
    _jspx_th_nested_005fcheckbox_005f15.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f15.setStyleId("msSysBkp");
    int _jspx_eval_nested_005fcheckbox_005f15 = _jspx_th_nested_005fcheckbox_005f15.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f15);
    return false;
  }

  /**
   * Hidden field that keeps appliedModules.msSysStateBkp.show in the posted form, with id
   * "msSysStateBkpShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f10 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f10.setParent((Tag) _jspx_th_nested_005fnotEqual_005f11);
    _jspx_th_nested_005fhidden_005f10.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_005fhidden_005f10.setStyleId("msSysStateBkpShow");
    int _jspx_eval_nested_005fhidden_005f10 = _jspx_th_nested_005fhidden_005f10.doStartTag();
    if (_jspx_th_nested_005fhidden_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f10);
    return false;
  }

  /**
   * Renders the editable msSysStateBkp checkbox only when appliedModules.msSysStateBkp.show equals
   * "true". Its parent is whichever tag handler the caller passes in.
   */
  private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f12.setParent((Tag) _jspx_th_nested_005fnotEqual_005f11);
    _jspx_th_nested_005fequal_005f12.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_005fequal_005f12.setValue("true");
    int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
    if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        // Stop immediately if the nested checkbox requested SKIP_PAGE.
        if (_jspx_meth_nested_005fcheckbox_005f16(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
    return false;
  }

  /**
   * Editable msSysStateBkp checkbox. It posts "true" for appliedModules.msSysStateBkp.enable only
   * while checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    // Editable pool, because setDisabled is never called on this handler.
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f16 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f16.setParent((Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_005fcheckbox_005f16.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_005fcheckbox_005f16.setValue("true");
    _jspx_th_nested_005fcheckbox_005f16.setStyleId("msSysStateBkp");
    int _jspx_eval_nested_005fcheckbox_005f16 = _jspx_th_nested_005fcheckbox_005f16.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f16);
    return false;
  }
}
