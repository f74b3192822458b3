package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.deduplication;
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

/**
 * Renders the per-module rows of the deduplication edit form. For each module (mssql, mysql,
 * oracle, domino, notes, msSysBkp), the module's show flag decides whether its enable checkbox is
 * editable or rendered disabled. Every helper returns true when some handler asked to skip the
 * rest of the page, and every caller must then return at once without writing more output.
 */
public final class editDeduplicationTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Handlers are taken from a pool with get, configured, run, and handed back with reuse only
   * after doEndTag ends normally. Each pool holds handlers with one fixed attribute set.
   */
  private TagHandlerPool equalTagPool;
  private TagHandlerPool notEqualTagPool;
  /**
   * Holds hidden-field handlers, which are given a property and a styleId but no value.
   */
  private TagHandlerPool hiddenTagPool2;
  /**
   * Only checkboxes configured without setDisabled come from this pool. Putting a disabled handler
   * here would let a reused handler keep a disabled flag it was never given.
   */
  private TagHandlerPool checkboxTagPool;
  /**
   * Only handlers that receive setDisabled(true) are drawn from and returned to this pool, so each
   * handler goes back to the pool it came from.
   */
  private TagHandlerPool disabledCheckboxTagPool;


  /**
   * Editable mssql checkbox, rendered in the equal branch when appliedModules.mssql.show is
   * "true". It shares its property and styleId with the disabled variant, so the page holds
   * exactly one element with id "mssql" whichever branch runs.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
    // The parent link places this handler in the enclosing tag chain. Nested tags resolve the
    // relative "appliedModules..." path through that chain, so the parent must be set before
    // doStartTag.
    _jspx_th_nested_005fcheckbox_005f4.setParent(
        (Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fcheckbox_005f4.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_005fcheckbox_005f4.setValue("true");
    _jspx_th_nested_005fcheckbox_005f4.setStyleId("mssql");
    int _jspx_eval_nested_005fcheckbox_005f4 = _jspx_th_nested_005fcheckbox_005f4.doStartTag();
      // A SKIP_PAGE result stops rendering. Returning true here lets every caller unwind without
      // writing more, and the handler is not handed back to the pool on this path.
      if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    // Reuse comes only after doEndTag has completed, so a handler still in use is never handed out
    // again.
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
    return false;
  }

  /**
   * notEqual branch for mssql: it renders the disabled checkbox when appliedModules.mssql.show
   * holds any string other than "true". Paired with the equal branch on the same property and
   * value, it ensures one of the two checkboxes appears for a given value.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_005fpresent_005f7, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f6.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f7);
    _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_005fnotEqual_005f6.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
    // SKIP_BODY means the show value equals "true". In that case nothing is written here and only
    // doEndTag runs.
    if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
      do {
        // These writes reproduce the template's line breaks and tabs around the checkbox. Changing
        // them alters only the layout of the emitted markup.
        out.write("\r\n\t\t\t\t\t");
        // If the nested checkbox asked to skip the page, return immediately. The closing write,
        // doAfterBody, doEndTag and reuse of this handler are all bypassed.
        if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. Any other result ends
        // the loop, so a single pass is the normal case.
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag still runs after a skipped body, and its result alone decides whether the page
    // continues.
    if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
    return false;
  }

  /**
   * Disabled mssql checkbox. Under HTML form rules a disabled control is not submitted, so
   * appliedModules.mssql.enable is absent from the posted form whenever this variant is shown.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f5.setParent(
        (Tag) _jspx_th_nested_005fnotEqual_005f6);
    _jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_005fcheckbox_005f5.setValue("true");
    // The disabled flag is what ties this handler to disabledCheckboxTagPool. Taking it from
    // checkboxTagPool instead would mix attribute sets within one pool.
    _jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
    int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
    return false;
  }

  /**
   * Hidden field for appliedModules.mysql.show with id "mysqlShow", nested under a tooltip parent.
   * It is submitted with the form even when the mysql checkbox is rendered disabled.
   */
  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_nested_005ftooltip_005f5, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2
      .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f5.setParent(
        (Tag) _jspx_th_nested_005ftooltip_005f5);
    _jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
    int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
      if (_jspx_th_nested_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f5);
    return false;
  }

  /**
   * equal branch for mysql: it renders the editable checkbox only when appliedModules.mysql.show
   * is exactly "true". The comparison is on the string value.
   */
  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_005fpresent_005f9, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f7.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f9);
    _jspx_th_nested_005fequal_005f7.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fequal_005f7.setValue("true");
    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
    // When the show value differs from "true", the body is skipped and only doEndTag runs.
    if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        // A true result from the checkbox propagates upward unchanged, and this handler is then
        // not handed back to the pool.
        if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
    return false;
  }

  /**
   * Editable mysql checkbox with id "mysql", taken from checkboxTagPool because it carries no
   * disabled flag.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f6.setParent(
        (Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_005fcheckbox_005f6.setValue("true");
    _jspx_th_nested_005fcheckbox_005f6.setStyleId("mysql");
    int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
    return false;
  }

  /**
   * notEqual branch for mysql. It mirrors the equal branch above on the same property and value,
   * so only one of the two mysql checkboxes is emitted.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_005fpresent_005f10, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f7.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f10);
    _jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fnotEqual_005f7.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        // Same repeat rule as the other bodies: only EVAL_BODY_AGAIN loops.
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
    return false;
  }

  /**
   * Disabled mysql checkbox. It uses the same styleId "mysql" as the editable one, so anything
   * looking up that id finds whichever variant was rendered.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f7.setParent(
        (Tag) _jspx_th_nested_005fnotEqual_005f7);
    _jspx_th_nested_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_005fcheckbox_005f7.setValue("true");
    _jspx_th_nested_005fcheckbox_005f7.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f7.setStyleId("mysql");
    int _jspx_eval_nested_005fcheckbox_005f7 = _jspx_th_nested_005fcheckbox_005f7.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
    return false;
  }

  /**
   * Hidden field for appliedModules.oracle.show with id "oracleShow". Its value is posted
   * regardless of whether the oracle checkbox is disabled.
   */
  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_nested_005ftooltip_006, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2
      .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f6.setParent(
        (Tag) _jspx_th_nested_005ftooltip_006);
    _jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
    int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
      if (_jspx_th_nested_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f6);
    return false;
  }

  /**
   * equal branch for oracle: it renders the editable checkbox only when appliedModules.oracle.show
   * is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_th_nested_005fpresent_005f12, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f8.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f12);
    _jspx_th_nested_005fequal_005f8.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fequal_005f8.setValue("true");
    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
    if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        // A true return means the page is being skipped. Nothing after this point in the method
        // may run.
        if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
    return false;
  }

  /**
   * Editable oracle checkbox with id "oracle". It posts "true" under appliedModules.oracle.enable
   * only when checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f8.setParent(
        (Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_005fcheckbox_005f8.setValue("true");
    _jspx_th_nested_005fcheckbox_005f8.setStyleId("oracle");
    int _jspx_eval_nested_005fcheckbox_005f8 = _jspx_th_nested_005fcheckbox_005f8.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
    return false;
  }

  /**
   * notEqual branch for oracle: it renders the disabled checkbox for every show value other than
   * "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_nested_005fpresent_005f14, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f8.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f14);
    _jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fnotEqual_005f8.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
    return false;
  }

  /**
   * Disabled oracle checkbox. Its enable value is not submitted while it is disabled, so the form
   * carries no oracle enable value on this path.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f9.setParent(
        (Tag) _jspx_th_nested_005fnotEqual_005f8);
    _jspx_th_nested_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_005fcheckbox_005f9.setValue("true");
    _jspx_th_nested_005fcheckbox_005f9.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f9.setStyleId("oracle");
    int _jspx_eval_nested_005fcheckbox_005f9 = _jspx_th_nested_005fcheckbox_005f9.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
    return false;
  }

  /**
   * Hidden field for appliedModules.domino.show with id "dominoShow", nested under its tooltip
   * parent.
   */
  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_nested_005ftooltip_007, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2
      .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f7.setParent(
        (Tag) _jspx_th_nested_005ftooltip_007);
    _jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
    int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
      if (_jspx_th_nested_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f7);
    return false;
  }

  /**
   * equal branch for domino, keyed on appliedModules.domino.show equal to "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_th_nested_005fpresent_005f16, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f9.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f16);
    _jspx_th_nested_005fequal_005f9.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fequal_005f9.setValue("true");
    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
    if (_jspx_eval_nested_005fequal_005f9 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
    return false;
  }

  /**
   * Editable domino checkbox with id "domino", drawn from the pool of handlers without the
   * disabled flag.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f10.setParent(
        (Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_005fcheckbox_005f10.setValue("true");
    _jspx_th_nested_005fcheckbox_005f10.setStyleId("domino");
    int _jspx_eval_nested_005fcheckbox_005f10 = _jspx_th_nested_005fcheckbox_005f10.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
    return false;
  }

  /**
   * notEqual branch for domino. It complements the equal branch, so exactly one domino checkbox is
   * written.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_th_nested_005fpresent_005f18, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f9.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f18);
    _jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fnotEqual_005f9.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f9 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
    return false;
  }

  /**
   * Disabled domino checkbox. It must go back to disabledCheckboxTagPool, the pool it was taken
   * from.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f11.setParent(
        (Tag) _jspx_th_nested_005fnotEqual_005f9);
    _jspx_th_nested_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_005fcheckbox_005f11.setValue("true");
    _jspx_th_nested_005fcheckbox_005f11.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f11.setStyleId("domino");
    int _jspx_eval_nested_005fcheckbox_005f11 = _jspx_th_nested_005fcheckbox_005f11.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
    return false;
  }

  /**
   * Hidden field for appliedModules.notes.show with id "notesShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_005ftooltip_008, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2
      .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f8.setParent(
        (Tag) _jspx_th_nested_005ftooltip_008);
    _jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
    int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
      if (_jspx_th_nested_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f8);
    return false;
  }

  /**
   * equal branch for notes: it renders the editable checkbox when appliedModules.notes.show is
   * "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_th_nested_005fpresent_005f20, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f10.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f20);
    _jspx_th_nested_005fequal_005f10.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fequal_005f10.setValue("true");
    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
    if (_jspx_eval_nested_005fequal_005f10 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
    return false;
  }

  /**
   * Editable notes checkbox with id "notes", posting "true" when checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f12.setParent(
        (Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_005fcheckbox_005f12.setValue("true");
    _jspx_th_nested_005fcheckbox_005f12.setStyleId("notes");
    int _jspx_eval_nested_005fcheckbox_005f12 = _jspx_th_nested_005fcheckbox_005f12.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
    return false;
  }

  /**
   * notEqual branch for notes: it renders the disabled checkbox for any other show value.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_th_nested_005fpresent_005f22, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f10.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f22);
    _jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fnotEqual_005f10.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f10 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
    return false;
  }

  /**
   * Disabled notes checkbox, using the same property and id as the editable one.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f13.setParent(
        (Tag) _jspx_th_nested_005fnotEqual_005f10);
    _jspx_th_nested_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_005fcheckbox_005f13.setValue("true");
    _jspx_th_nested_005fcheckbox_005f13.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f13.setStyleId("notes");
    int _jspx_eval_nested_005fcheckbox_005f13 = _jspx_th_nested_005fcheckbox_005f13.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
    return false;
  }

  /**
   * Hidden field for appliedModules.msSysBkp.show with id "msSysBkpShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_th_nested_005ftooltip_009, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2
      .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f9.setParent(
        (Tag) _jspx_th_nested_005ftooltip_009);
    _jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
    int _jspx_eval_nested_005fhidden_005f9 = _jspx_th_nested_005fhidden_005f9.doStartTag();
      if (_jspx_th_nested_005fhidden_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f9);
    return false;
  }

  /**
   * equal branch for msSysBkp: it renders the editable checkbox only when the show value is
   * "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fpresent_005f24, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f11.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f24);
    _jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fequal_005f11.setValue("true");
    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
    if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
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
   * Editable msSysBkp checkbox with id "msSysBkp". As with the other modules, reuse follows a
   * normal doEndTag, and a SKIP_PAGE result returns true instead.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f14.setParent(
        (Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_nested_005fcheckbox_005f14.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_005fcheckbox_005f14.setValue("true");
    _jspx_th_nested_005fcheckbox_005f14.setStyleId("msSysBkp");
    int _jspx_eval_nested_005fcheckbox_005f14 = _jspx_th_nested_005fcheckbox_005f14.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f14);
    return false;
  }
}
