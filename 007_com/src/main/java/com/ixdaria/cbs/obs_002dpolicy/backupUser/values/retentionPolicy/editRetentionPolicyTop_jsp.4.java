package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.retentionPolicy;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Renders the module options of the editRetentionPolicyTop page. Each module has a hidden show
 * flag and an enable checkbox. The checkbox is editable when show is "true" and disabled
 * otherwise. Every _jspx_meth method returns true only when a tag asked to skip the rest of the
 * page. Callers must then stop writing output and return true themselves.
 */
public final class editRetentionPolicyTop_jsp extends HttpJspBase 
                    implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Tag handler pools, one per tag type and attribute set. Handlers are taken with get and handed
   * back with reuse only after doEndTag returns something other than SKIP_PAGE.
   */
  private TagHandlerPool equalTagPool;
	private TagHandlerPool notEqualTagPool;
	private TagHandlerPool hiddenTagPool2;
	private TagHandlerPool checkboxTagPool;
	/**
	 * Holds only checkboxes that have disabled set to true; kept apart from checkboxTagPool for
	 * that reason.
	 */
	private TagHandlerPool disabledCheckboxTagPool;


	// MS SQL module
  private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    // A pooled handler may carry state from its last use. Page context and parent are set before
    // the attributes and before doStartTag, and every attribute the tag relies on is set again on
    // each call.
    _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
    // The parent link lets the nested tag find its enclosing tags. Its property path is then
    // resolved against the enclosing nested bean, not the form root.
    _jspx_th_nested_005fequal_005f6.setParent((Tag) _jspx_parent_tag);
    _jspx_th_nested_005fequal_005f6.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_005fequal_005f6.setValue("true");
    int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
    // The body, and with it the checkbox, is written only when doStartTag does not return
    // SKIP_BODY, that is, when appliedModules.mssql.show matches "true".
    if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
      do {
        // Whitespace that keeps the page markup indented. It lies inside the body, so nothing is
        // written when the body is skipped.
        out.write("\r\n\t\t\t\t\t");
        // True means a tag below asked to skip the rest of the page. The result goes straight up
        // without writing the closing whitespace and without returning this handler to its pool.
        if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        // Only EVAL_BODY_AGAIN repeats the body. Any other result ends the loop, so the checkbox
        // is written once per pass.
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
	    }
	    // SKIP_PAGE from doEndTag is also passed up as true, and the handler is not pooled in that
	    // case. Only a normal end hands it back for reuse. An exception anywhere above leaves it
	    // unpooled as well.
	    if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
	    return false;
	  }

	  /**
	   * Editable MS SQL enable checkbox. It is shown ticked when the property matches "true" and
	   * posts "true" when ticked. An unticked box posts nothing, so no enable value arrives for
	   * it.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
	    // Parent is the equal tag that decided to write this checkbox.
	    _jspx_th_nested_005fcheckbox_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f6);
	    _jspx_th_nested_005fcheckbox_005f4.setProperty("appliedModules.mssql.enable");
	    _jspx_th_nested_005fcheckbox_005f4.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f4.setStyleId("mssql");
	    int _jspx_eval_nested_005fcheckbox_005f4 = _jspx_th_nested_005fcheckbox_005f4.doStartTag();
	    // A checkbox has no body, so doEndTag follows doStartTag directly. SKIP_PAGE becomes true
	    // for the caller.
	    if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
	    return false;
	  }

	  /**
	   * Counterpart of the equal tag above, with the same property and value. For any one show
	   * value, only one of the pair renders its body. Each module therefore gets a single
	   * checkbox: editable when shown, disabled when not.
	   */
	  private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
	    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fnotEqual_005f6.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModules.mssql.show");
	    _jspx_th_nested_005fnotEqual_005f6.setValue("true");
	    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
	    if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
	    return false;
	  }

	  /**
	   * Disabled MS SQL checkbox, written when show is not "true". Its property, value and id
	   * match the enabled variant; only disabled differs.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f6);
	    _jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
	    _jspx_th_nested_005fcheckbox_005f5.setValue("true");
	    // Browsers do not submit disabled inputs. So no enable value is posted for a module whose
	    // show flag is not "true": the box is visible but cannot change the setting.
	    _jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
	    // Shares the id "mssql" with the enabled checkbox. The id stays unique on the page because
	    // the enclosing equal and notEqual tags test the same property against the same value, so
	    // only one of the two is written.
	    _jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
	    int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
	    return false;
	  }

	  // MySQL module
	  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
	    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
	    _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fhidden_005f5.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
	    // The id mysqlShow differs from the checkbox id mysql, so both elements can be on the page
	    // at once.
	    _jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
	    int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
	    if (_jspx_th_nested_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f5);
	    return false;
	  }

	  /**
	   * MySQL version of the MS SQL equal block; only the property path and the checkbox method
	   * differ. A change to one module's block should be made in every module's block.
	   */
	  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
	    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fequal_005f7.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fequal_005f7.setProperty("appliedModules.mysql.show");
	    _jspx_th_nested_005fequal_005f7.setValue("true");
	    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
	    if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
	    return false;
	  }

	  /**
	   * Editable MySQL checkbox from checkboxTagPool; written only under the equal tag when show
	   * is "true".
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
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
	   * MySQL notEqual block. It tests the same property and value as the equal block, so only one
	   * MySQL checkbox is written.
	   */
	  private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
	    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	    _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fnotEqual_005f7.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.mysql.show");
	    _jspx_th_nested_005fnotEqual_005f7.setValue("true");
	    int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
	    if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
	    return false;
	  }

	  /**
	   * Disabled MySQL checkbox. It must come from and return to disabledCheckboxTagPool, because
	   * it is the only variant that sets disabled.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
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

	  // Oracle module
	  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
	    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
	    _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fhidden_005f6.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
	    _jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
	    int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
	    if (_jspx_th_nested_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f6);
	    return false;
	  }

	  /**
	   * Oracle equal block: writes the editable checkbox only when appliedModules.oracle.show
	   * matches "true".
	   */
	  private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
	    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fequal_005f8.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fequal_005f8.setProperty("appliedModules.oracle.show");
	    _jspx_th_nested_005fequal_005f8.setValue("true");
	    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
	    if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
	    return false;
	  }

	  /**
	   * Editable Oracle checkbox; posts "true" only when ticked.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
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
	   * Oracle notEqual block, the complement of the equal block on the same property and value.
	   */
	  private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
	    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	    _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fnotEqual_005f8.setParent((Tag) _jspx_parent_tag);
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
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
	    return false;
	  }

	  /**
	   * Disabled Oracle checkbox from its own pool. Browsers do not post it, so Oracle's enable
	   * value is not sent while show is not "true".
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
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

	  // Domino module
	  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    // Domino show flag as a hidden field holding the property's current value, with id dominoShow.
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
	    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
	    _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fhidden_005f7.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
	    _jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
	    int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
	    if (_jspx_th_nested_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f7);
	    return false;
	  }

	  /**
	   * Domino equal block: writes the editable checkbox only when appliedModules.domino.show
	   * matches "true".
	   */
	  private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
	    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fequal_005f9.setParent((Tag) _jspx_parent_tag);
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
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
	    return false;
	  }

	  /**
	   * Editable Domino checkbox. It shares the id "domino" with the disabled variant, but only
	   * one of the two is ever written.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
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
	   * Domino notEqual block, the complement of the equal block on the same property and value.
	   */
	  private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
	    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	    _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fnotEqual_005f9.setParent((Tag) _jspx_parent_tag);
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
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
	    return false;
	  }

	  /**
	   * Disabled Domino checkbox. It is displayed without being submitted, and it goes back to
	   * disabledCheckboxTagPool.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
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

	  // Notes module
	  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    // Notes show flag as a hidden field holding the property's current value, with id notesShow.
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
	    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
	    _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fhidden_005f8.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
	    _jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
	    int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
	    if (_jspx_th_nested_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f8);
	    return false;
	  }

	  /**
	   * Notes equal block: writes the editable checkbox only when appliedModules.notes.show
	   * matches "true".
	   */
	  private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
	    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fequal_005f10.setParent((Tag) _jspx_parent_tag);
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
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
	    return false;
	  }

	  /**
	   * Editable Notes checkbox from checkboxTagPool.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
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
	   * Notes notEqual block, the complement of the equal block on the same property and value.
	   */
	  private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
	    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	    _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fnotEqual_005f10.setParent((Tag) _jspx_parent_tag);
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
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
	    return false;
	  }

	  /**
	   * Disabled Notes checkbox. It must return to disabledCheckboxTagPool so the disabled setting
	   * does not carry over to an editable box.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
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
	  
	  // MS system backup module
	  private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
	    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
	    _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fhidden_005f9.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
	    _jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
	    int _jspx_eval_nested_005fhidden_005f9 = _jspx_th_nested_005fhidden_005f9.doStartTag();
	    if (_jspx_th_nested_005fhidden_005f9.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f9);
	    return false;
	  }

	  /**
	   * Equal block for msSysBkp. Its body is written only when appliedModules.msSysBkp.show
	   * matches "true". As in the other modules, a true result from the checkbox method stops the
	   * page.
	   */
	  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
	    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fequal_005f11.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysBkp.show");
	    _jspx_th_nested_005fequal_005f11.setValue("true");
	    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
	    if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        // Writes the editable msSysBkp checkbox; a true result stops the page as in the other
	        // modules.
	        if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
	    return false;
	  }

}
