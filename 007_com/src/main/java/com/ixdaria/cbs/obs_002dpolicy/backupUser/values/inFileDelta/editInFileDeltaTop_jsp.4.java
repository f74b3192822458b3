package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.inFileDelta;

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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders, for each applied module (mssql, mysql, oracle, domino, notes, msSysBkp), a hidden field
 * holding its "show" flag and an "enable" checkbox. The checkbox is editable when "show" equals
 * "true" and disabled otherwise. Every method returns true only when a tag's doEndTag asked for
 * SKIP_PAGE, and the caller must then stop writing the page.
 */
public final class editInFileDeltaTop_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports
{

  /**
   * Handlers for nested:equal. Each handler goes back into the pool only after doEndTag finishes
   * without SKIP_PAGE, so a handler is never in the pool and in use at once.
   */
  private TagHandlerPool equalTagPool;
  
  /**
   * Handlers for nested:notEqual, the counterpart to every equal test in this page.
   */
  private TagHandlerPool notEqualTagPool;
  
  /**
   * Handlers for nested:hidden. They are set with property and styleId only.
   */
  private TagHandlerPool hiddenTagPool;
  
  /**
   * Handlers for editable checkboxes. No handler taken from here ever calls setDisabled. Putting a
   * handler from disabledCheckboxTagPool back here would carry disabled=true into checkboxes meant
   * to be editable.
   */
  private TagHandlerPool checkboxTagPool;
  
  /**
   * Handlers for checkboxes that always get setDisabled(true). They are kept apart from
   * checkboxTagPool so that the disabled attribute set on a reused handler matches what every user
   * of this pool expects.
   */
  private TagHandlerPool disabledCheckboxTagPool;

 /**
  * Writes the mssql checkbox in its editable form, but only when appliedModules.mssql.show equals
  * "true". Returns true if rendering of the page must stop.
  */
 private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_005fpresent_005f3, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      // Set the page context first. The nested property lookup and the writer both depend on it.
      NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
      // Set the parent before doStartTag, so the nested property below resolves against the
      // enclosing nested tag.
      _jspx_th_nested_005fequal_005f6.setParent((Tag) _jspx_th_nested_005fpresent_005f3);
      _jspx_th_nested_005fequal_005f6.setProperty("appliedModules.mssql.show");
      // This compares against the string "true". Any other value, including "TRUE" or "yes", falls
      // through to the notEqual branch instead.
      _jspx_th_nested_005fequal_005f6.setValue("true");
      int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
      // SKIP_BODY means the condition failed, so no checkbox is written and only the end tag runs.
      if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
        do {
          // These writes keep the template's line break and indentation around the checkbox.
          // Changing them alters only whitespace in the markup.
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          // A true result from a child means the page must stop. It is passed straight up without
          // calling doEndTag on this tag.
          if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          // The body repeats only while the tag returns EVAL_BODY_AGAIN. Any other value ends the
          // loop after one pass.
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE skips the pool return below, so that handler is not reused.
      if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE)
        return true;
      // The handler is back in the pool and must not be touched after this line.
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
      return false;
  }

 /**
  * Writes the editable mssql checkbox. Its name is appliedModules.mssql.enable and its element id
  * is "mssql".
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      // Taken from the pool without setDisabled, so this checkbox is always editable.
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f6);
      _jspx_th_nested_005fcheckbox_005f4.setProperty("appliedModules.mssql.enable");
      // A checked box submits the value "true" for the enable property.
      _jspx_th_nested_005fcheckbox_005f4.setValue("true");
      // The disabled variant uses the same id "mssql". Only one of the two is written per request,
      // because equal and notEqual on the same property and value are mutually exclusive, so the
      // id stays unique on the page.
      _jspx_th_nested_005fcheckbox_005f4.setStyleId("mssql");
      // The return value is not used: the checkbox has no body here, and only doEndTag decides
      // whether the page continues.
      int _jspx_eval_nested_005fcheckbox_005f4 = _jspx_th_nested_005fcheckbox_005f4.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE)
        return true;
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
      return false;
  }

 /**
  * The mirror of the mssql equal test. When appliedModules.mssql.show is anything but "true", this
  * writes the disabled mssql checkbox.
  */
 private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_005fpresent_005f3, PageContext _jspx_page_context) {
     //  nested:notEqual
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f6.setParent((Tag) _jspx_th_nested_005fpresent_005f3);
      _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModules.mssql.show");
      // This value must stay identical to the one in the matching equal test. If the two differ, a
      // page could show both checkboxes or neither.
      _jspx_th_nested_005fnotEqual_005f6.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
      return false;
  }

 /**
  * Writes the mssql checkbox in its disabled form. Under standard HTML form rules a disabled
  * control is not submitted, so appliedModules.mssql.enable is not posted from this variant.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      // Drawn from the disabled pool because this handler always receives setDisabled(true) below.
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f6);
      _jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
      _jspx_th_nested_005fcheckbox_005f5.setValue("true");
      // This is the only attribute that sets this variant apart from the editable one. The
      // property, value and id are kept the same so that scripts and form binding see one logical
      // control.
      _jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
      int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE)
        return true;
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
      return false;
  }

 /**
  * Writes a hidden field bound to appliedModules.mysql.show with id "mysqlShow". The current flag
  * is then posted back with the form, next to the checkbox whose state it controls.
  */
 private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:hidden
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f5.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      // A hidden field sets no value here, so it carries whatever the property holds when the page
      // renders.
      _jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
      _jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
      int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
      if (_jspx_th_nested_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE)
        return true;
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f5);
      return false;
  }

 /**
  * Writes the editable mysql checkbox when appliedModules.mysql.show equals "true". It follows the
  * same contract as the mssql equal test.
  */
 private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_005fpresent_005f0, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f7.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
      _jspx_th_nested_005fequal_005f7.setProperty("appliedModules.mysql.show");
      _jspx_th_nested_005fequal_005f7.setValue("true");
      int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
      if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
      return false;
  }

 /**
  * Writes the editable mysql checkbox, named appliedModules.mysql.enable with id "mysql".
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f7);
      _jspx_th_nested_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
      _jspx_th_nested_005fcheckbox_005f6.setValue("true");
      _jspx_th_nested_005fcheckbox_005f6.setStyleId("mysql");
      int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == Tag.SKIP_PAGE)
        return true;
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
      return false;
  }

 /**
  * Writes the disabled mysql checkbox when appliedModules.mysql.show is not "true". Its property
  * and value must match the mysql equal test.
  */
 private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_005fpresent_005f0, PageContext _jspx_page_context) {
     //  nested:notEqual
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f7.setParent((Tag) _jspx_th_nested_005fpresent_005f0);
      _jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.mysql.show");
      _jspx_th_nested_005fnotEqual_005f7.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
      return false;
  }

 /**
  * Writes the disabled mysql checkbox. It uses the disabled pool and the same id "mysql" as the
  * editable variant.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f7.setParent((Tag) _jspx_th_nested_005fnotEqual_005f7);
      _jspx_th_nested_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
      _jspx_th_nested_005fcheckbox_005f7.setValue("true");
      _jspx_th_nested_005fcheckbox_005f7.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f7.setStyleId("mysql");
      int _jspx_eval_nested_005fcheckbox_005f7 = _jspx_th_nested_005fcheckbox_005f7.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == Tag.SKIP_PAGE)
        return true;
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
      return false;
  }

 /**
  * Writes a hidden field bound to appliedModules.oracle.show with id "oracleShow", so the flag is
  * posted back with the form.
  */
 private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_nested_005fpresent_005f1, PageContext _jspx_page_context) {
     //  nested:hidden
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f6.setParent((Tag) _jspx_th_nested_005fpresent_005f1);
      _jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
      _jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
      int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
      if (_jspx_th_nested_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE)
        return true;
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f6);
      return false;
  }

 /**
  * Writes the editable oracle checkbox when appliedModules.oracle.show equals "true".
  */
 private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_th_nested_005fpresent_005f1, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f8.setParent((Tag) _jspx_th_nested_005fpresent_005f1);
      _jspx_th_nested_005fequal_005f8.setProperty("appliedModules.oracle.show");
      _jspx_th_nested_005fequal_005f8.setValue("true");
      int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
      if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
      return false;
  }

 /**
  * Writes the editable oracle checkbox, named appliedModules.oracle.enable with id "oracle".
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f8);
      _jspx_th_nested_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
      _jspx_th_nested_005fcheckbox_005f8.setValue("true");
      _jspx_th_nested_005fcheckbox_005f8.setStyleId("oracle");
      int _jspx_eval_nested_005fcheckbox_005f8 = _jspx_th_nested_005fcheckbox_005f8.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == Tag.SKIP_PAGE)
        return true;
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
      return false;
  }

 /**
  * Writes the disabled oracle checkbox when appliedModules.oracle.show is not "true". Exactly one
  * of this test and the equal test renders.
  */
 private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_nested_005fpresent_005f1, PageContext _jspx_page_context) {
     //  nested:notEqual
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f8.setParent((Tag) _jspx_th_nested_005fpresent_005f1);
      _jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModules.oracle.show");
      _jspx_th_nested_005fnotEqual_005f8.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f8 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
      return false;
  }

 /**
  * Writes the disabled oracle checkbox. A disabled control is not submitted with the form.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f8);
      _jspx_th_nested_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
      _jspx_th_nested_005fcheckbox_005f9.setValue("true");
      _jspx_th_nested_005fcheckbox_005f9.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f9.setStyleId("oracle");
      int _jspx_eval_nested_005fcheckbox_005f9 = _jspx_th_nested_005fcheckbox_005f9.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == Tag.SKIP_PAGE)
        return true;
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
      return false;
  }

 /**
  * Writes a hidden field bound to appliedModules.domino.show with id "dominoShow".
  */
 private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:hidden
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f7.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
      _jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
      int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
      if (_jspx_th_nested_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE)
        return true;
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f7);
      return false;
  }

 /**
  * Writes the editable domino checkbox when appliedModules.domino.show equals "true".
  */
 private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f9.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fequal_005f9.setProperty("appliedModules.domino.show");
      _jspx_th_nested_005fequal_005f9.setValue("true");
      int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
      if (_jspx_eval_nested_005fequal_005f9 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
      return false;
  }

 /**
  * Writes the editable domino checkbox, named appliedModules.domino.enable with id "domino".
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f9);
      _jspx_th_nested_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
      _jspx_th_nested_005fcheckbox_005f10.setValue("true");
      _jspx_th_nested_005fcheckbox_005f10.setStyleId("domino");
      int _jspx_eval_nested_005fcheckbox_005f10 = _jspx_th_nested_005fcheckbox_005f10.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == Tag.SKIP_PAGE)
        return true;
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
      return false;
  }

 /**
  * Writes the disabled domino checkbox when appliedModules.domino.show is not "true".
  */
 private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:notEqual
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f9.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModules.domino.show");
      _jspx_th_nested_005fnotEqual_005f9.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f9 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
      return false;
  }

 /**
  * Writes the disabled domino checkbox from the disabled pool, with the same id "domino" as the
  * editable one.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f11.setParent((Tag) _jspx_th_nested_005fnotEqual_005f9);
      _jspx_th_nested_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
      _jspx_th_nested_005fcheckbox_005f11.setValue("true");
      _jspx_th_nested_005fcheckbox_005f11.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f11.setStyleId("domino");
      int _jspx_eval_nested_005fcheckbox_005f11 = _jspx_th_nested_005fcheckbox_005f11.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == Tag.SKIP_PAGE)
        return true;
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
      return false;
  }

 /**
  * Writes a hidden field bound to appliedModules.notes.show with id "notesShow".
  */
 private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:hidden
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f8.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
      _jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
      int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
      if (_jspx_th_nested_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE)
        return true;
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f8);
      return false;
  }

 /**
  * Writes the editable notes checkbox when appliedModules.notes.show equals "true".
  */
 private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f10.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fequal_005f10.setProperty("appliedModules.notes.show");
      _jspx_th_nested_005fequal_005f10.setValue("true");
      int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
      if (_jspx_eval_nested_005fequal_005f10 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
      return false;
  }

 /**
  * Writes the editable notes checkbox, named appliedModules.notes.enable with id "notes".
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f10);
      _jspx_th_nested_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
      _jspx_th_nested_005fcheckbox_005f12.setValue("true");
      _jspx_th_nested_005fcheckbox_005f12.setStyleId("notes");
      int _jspx_eval_nested_005fcheckbox_005f12 = _jspx_th_nested_005fcheckbox_005f12.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == Tag.SKIP_PAGE)
        return true;
      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
      return false;
  }

 /**
  * Writes the disabled notes checkbox when appliedModules.notes.show is not "true".
  */
 private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_th_nested_005fpresent_005f2, PageContext _jspx_page_context) {
     //  nested:notEqual
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f10.setParent((Tag) _jspx_th_nested_005fpresent_005f2);
      _jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModules.notes.show");
      _jspx_th_nested_005fnotEqual_005f10.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f10 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
      return false;
  }

 /**
  * Writes the disabled notes checkbox from the disabled pool, with the same id "notes" as the
  * editable one.
  */
 private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context) {
     //  nested:checkbox
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f13.setParent((Tag) _jspx_th_nested_005fnotEqual_005f10);
      _jspx_th_nested_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
      _jspx_th_nested_005fcheckbox_005f13.setValue("true");
      _jspx_th_nested_005fcheckbox_005f13.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f13.setStyleId("notes");
      int _jspx_eval_nested_005fcheckbox_005f13 = _jspx_th_nested_005fcheckbox_005f13.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == Tag.SKIP_PAGE)
        return true;
      disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
      return false;
  }

 /**
  * Writes a hidden field bound to appliedModules.msSysBkp.show with id "msSysBkpShow".
  */
 private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_th_nested_005fpresent_005f3, PageContext _jspx_page_context) {
     //  nested:hidden
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f9.setParent((Tag) _jspx_th_nested_005fpresent_005f3);
      _jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
      _jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
      int _jspx_eval_nested_005fhidden_005f9 = _jspx_th_nested_005fhidden_005f9.doStartTag();
      if (_jspx_th_nested_005fhidden_005f9.doEndTag() == Tag.SKIP_PAGE)
        return true;
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f9);
      return false;
  }

 /**
  * Writes the editable msSysBkp checkbox when appliedModules.msSysBkp.show equals "true". A true
  * result from the child stops the page without returning this handler to the pool.
  */
 private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fpresent_005f3, PageContext _jspx_page_context) {
     //  nested:equal
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f11.setParent((Tag) _jspx_th_nested_005fpresent_005f3);
      _jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysBkp.show");
      _jspx_th_nested_005fequal_005f11.setValue("true");
      int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
      if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
      return false;
  }
}
