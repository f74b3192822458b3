package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.deduplication;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the per-module part of the deduplication policy edit form. For each module a hidden
 * field carries its "show" flag. Then exactly one of two checkboxes is written for its "enable"
 * flag: an editable one when show equals "true", a disabled one otherwise. Every helper returns
 * true only when a tag's doEndTag returned SKIP_PAGE, and the caller must then stop writing the
 * page at once.
 */
public final class editDeduplicationTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private TagHandlerPool equalTagPool;
   private TagHandlerPool notEqualTagPool;
   private TagHandlerPool messageTagPool;
   private TagHandlerPool hiddenTagPool2;
   private TagHandlerPool checkboxTagPool;
   /**
    * Checkboxes given setDisabled(true) come from this separate pool, so a pooled handler is only
    * handed out again for a checkbox with the same set of attributes.
    */
   private TagHandlerPool disabledCheckboxTagPool;

   private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f21 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      // Page context and parent are set before any attribute, as the tag life cycle requires. The
      // parent link is also how the nested tag finds the bean its property path is resolved
      // against.
      _jspx_th_nested_005fnotEqual_005f21.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f21.setParent((Tag)_jspx_th_nested_005fequal_005f20);
      // The comparison is on strings. Only the exact text "true" suppresses the body; any other
      // value, including "TRUE", lets the disabled checkbox through.
      _jspx_th_nested_005fnotEqual_005f21.setProperty("appliedModules.tibero.show");
      _jspx_th_nested_005fnotEqual_005f21.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f21 = _jspx_th_nested_005fnotEqual_005f21.doStartTag();
      // 0 is Tag.SKIP_BODY. When the property does equal "true", the body, and with it the
      // disabled checkbox, is not written at all.
      if (_jspx_eval_nested_005fnotEqual_005f21 != 0) {
         do {
            out.write("\r\n\t\t\t\t");
            // A true result means SKIP_PAGE was reached below. Returning immediately skips
            // doEndTag and reuse for this handler too.
            if (this._jspx_meth_nested_005fcheckbox_005f35(_jspx_th_nested_005fnotEqual_005f21, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f21.doAfterBody();
            // 2 is IterationTag.EVAL_BODY_AGAIN. Any other result ends the loop, so the body is
            // written once unless the tag asks for another pass.
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // 5 is Tag.SKIP_PAGE. On that path the handler is not handed back to the pool, and true
      // travels up so that nothing more of the page is written.
      if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == 5) {
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f35(JspTag _jspx_th_nested_005fnotEqual_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f35 = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f35.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f35.setParent((Tag)_jspx_th_nested_005fnotEqual_005f21);
      // The property path is resolved against the enclosing nested bean, not the form root.
      _jspx_th_nested_005fcheckbox_005f35.setProperty("appliedModules.tibero.enable");
      // "true" is what the box submits when ticked. The box also shows ticked only when the enable
      // property holds "true".
      _jspx_th_nested_005fcheckbox_005f35.setValue("true");
      _jspx_th_nested_005fcheckbox_005f35.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f35.setStyleId("tibero");
      // The checkbox has no body, so the start result is unused and only the end result is tested
      // for SKIP_PAGE.
      int _jspx_eval_nested_005fcheckbox_005f35 = _jspx_th_nested_005fcheckbox_005f35.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f35.doEndTag() == 5) {
         return true;
      } else {
         this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f35);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fhidden_005f20(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f20 = (NestedHiddenTag)this.hiddenTagPool2.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f20.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f20.setParent((Tag)_jspx_th_nested_005fequal_005f20);
      _jspx_th_nested_005fhidden_005f20.setProperty("appliedModules.postgresql.show");
      // The show flag goes back with the form through this field. A disabled checkbox is never
      // sent by the browser, because HTML leaves disabled controls out of a submit.
      _jspx_th_nested_005fhidden_005f20.setStyleId("postgresqlShow");
      // The hidden field has no body either; only doEndTag decides whether page output continues.
      int _jspx_eval_nested_005fhidden_005f20 = _jspx_th_nested_005fhidden_005f20.doStartTag();
      if (_jspx_th_nested_005fhidden_005f20.doEndTag() == 5) {
         return true;
      } else {
         this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f20);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f22 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f22.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fequal_005f22.setProperty("appliedModules.postgresql.show");
      _jspx_th_nested_005fequal_005f22.setValue("true");
      int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
      if (_jspx_eval_nested_005fequal_005f22 != 0) {
         do {
            out.write("\r\n\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f36(_jspx_th_nested_005fequal_005f22, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f22.doEndTag() == 5) {
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f22);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f36(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f36 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f36.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f36.setParent((Tag)_jspx_th_nested_005fequal_005f22);
      _jspx_th_nested_005fcheckbox_005f36.setProperty("appliedModules.postgresql.enable");
      _jspx_th_nested_005fcheckbox_005f36.setValue("true");
      // Both postgresql branches use the id "postgresql". The equal and notEqual tests on the same
      // property and value exclude each other, so only one element with this id appears per
      // render.
      _jspx_th_nested_005fcheckbox_005f36.setStyleId("postgresql");
      int _jspx_eval_nested_005fcheckbox_005f36 = _jspx_th_nested_005fcheckbox_005f36.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f36.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f36);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f22 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f22.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f22.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fnotEqual_005f22.setProperty("appliedModules.postgresql.show");
      _jspx_th_nested_005fnotEqual_005f22.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f22 = _jspx_th_nested_005fnotEqual_005f22.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f22 != 0) {
         do {
            out.write("\r\n\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f37(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f22.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == 5) {
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f37(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f37 = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f37.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f37.setParent((Tag)_jspx_th_nested_005fnotEqual_005f22);
      _jspx_th_nested_005fcheckbox_005f37.setProperty("appliedModules.postgresql.enable");
      _jspx_th_nested_005fcheckbox_005f37.setValue("true");
      _jspx_th_nested_005fcheckbox_005f37.setDisabled(true);
      // Same id as the editable postgresql checkbox. Only one of the two branches runs on any
      // render.
      _jspx_th_nested_005fcheckbox_005f37.setStyleId("postgresql");
      int _jspx_eval_nested_005fcheckbox_005f37 = _jspx_th_nested_005fcheckbox_005f37.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f37.doEndTag() == 5) {
         return true;
      } else {
         this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f37);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fhidden_005f21(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f21 = (NestedHiddenTag)this.hiddenTagPool2.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f21.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f21.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fhidden_005f21.setProperty("appliedModules.googleWorkspace.show");
      _jspx_th_nested_005fhidden_005f21.setStyleId("googleWorkspaceShow");
      int _jspx_eval_nested_005fhidden_005f21 = _jspx_th_nested_005fhidden_005f21.doStartTag();
      if (_jspx_th_nested_005fhidden_005f21.doEndTag() == 5) {
         return true;
      } else {
         this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f21);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fequal_005f23(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f23 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f23.setParent((Tag)_jspx_th_nested_005fequal_005f22);
      _jspx_th_nested_005fequal_005f23.setProperty("appliedModules.googleWorkspace.show");
      _jspx_th_nested_005fequal_005f23.setValue("true");
      int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
      if (_jspx_eval_nested_005fequal_005f23 != 0) {
         do {
            out.write("\r\n\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f38(_jspx_th_nested_005fequal_005f23, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f23.doEndTag() == 5) {
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f38(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f38 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f38.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f38.setParent((Tag)_jspx_th_nested_005fequal_005f23);
      _jspx_th_nested_005fcheckbox_005f38.setProperty("appliedModules.googleWorkspace.enable");
      _jspx_th_nested_005fcheckbox_005f38.setValue("true");
      // Both googleWorkspace branches share this id. The equal/notEqual pair on show guarantees
      // only one is written.
      _jspx_th_nested_005fcheckbox_005f38.setStyleId("googleWorkspace");
      int _jspx_eval_nested_005fcheckbox_005f38 = _jspx_th_nested_005fcheckbox_005f38.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f38.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f38);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f23 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f23.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f23.setParent((Tag)_jspx_th_nested_005fequal_005f22);
      _jspx_th_nested_005fnotEqual_005f23.setProperty("appliedModules.googleWorkspace.show");
      _jspx_th_nested_005fnotEqual_005f23.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f23 = _jspx_th_nested_005fnotEqual_005f23.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f23 != 0) {
         do {
            out.write("\r\n\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f39(_jspx_th_nested_005fnotEqual_005f23, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f23.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f23.doEndTag() == 5) {
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f23);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f39(JspTag _jspx_th_nested_005fnotEqual_005f23, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f39 = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f39.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f39.setParent((Tag)_jspx_th_nested_005fnotEqual_005f23);
      _jspx_th_nested_005fcheckbox_005f39.setProperty("appliedModules.googleWorkspace.enable");
      // Disabled is set before the value here. Setter order does not matter, since nothing is
      // rendered until doStartTag.
      _jspx_th_nested_005fcheckbox_005f39.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f39.setValue("true");
      _jspx_th_nested_005fcheckbox_005f39.setStyleId("googleWorkspace");
      int _jspx_eval_nested_005fcheckbox_005f39 = _jspx_th_nested_005fcheckbox_005f39.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f39.doEndTag() == 5) {
         return true;
      } else {
         this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f39);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fhidden_005f22(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f22 = (NestedHiddenTag)this.hiddenTagPool2.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f22.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f22.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fhidden_005f22.setProperty("appliedModules.proxmoxVE.show");
      // The id here is "proxmoxShow", not "proxmoxVEShow". Any lookup of this field by id has to
      // use the name exactly as written.
      _jspx_th_nested_005fhidden_005f22.setStyleId("proxmoxShow");
      int _jspx_eval_nested_005fhidden_005f22 = _jspx_th_nested_005fhidden_005f22.doStartTag();
      if (_jspx_th_nested_005fhidden_005f22.doEndTag() == 5) {
         return true;
      } else {
         this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f22);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fequal_005f24(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f24 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f24.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fequal_005f24.setProperty("appliedModules.proxmoxVE.show");
      _jspx_th_nested_005fequal_005f24.setValue("true");
      int _jspx_eval_nested_005fequal_005f24 = _jspx_th_nested_005fequal_005f24.doStartTag();
      if (_jspx_eval_nested_005fequal_005f24 != 0) {
         do {
            out.write("\r\n\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f40(_jspx_th_nested_005fequal_005f24, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f24.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f24.doEndTag() == 5) {
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f40(JspTag _jspx_th_nested_005fequal_005f24, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f40 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f40.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f40.setParent((Tag)_jspx_th_nested_005fequal_005f24);
      _jspx_th_nested_005fcheckbox_005f40.setProperty("appliedModules.proxmoxVE.enable");
      _jspx_th_nested_005fcheckbox_005f40.setValue("true");
      // Both proxmoxVE branches share this id. Only one of them is written per render.
      _jspx_th_nested_005fcheckbox_005f40.setStyleId("proxmoxVE");
      int _jspx_eval_nested_005fcheckbox_005f40 = _jspx_th_nested_005fcheckbox_005f40.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f40.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f40);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f24(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f24 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f24.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f24.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fnotEqual_005f24.setProperty("appliedModules.proxmoxVE.show");
      _jspx_th_nested_005fnotEqual_005f24.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f24 = _jspx_th_nested_005fnotEqual_005f24.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f24 != 0) {
         do {
            out.write("\r\n\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f41(_jspx_th_nested_005fnotEqual_005f24, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f24.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f24.doEndTag() == 5) {
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f24);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f41(JspTag _jspx_th_nested_005fnotEqual_005f24, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f41 = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f41.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f41.setParent((Tag)_jspx_th_nested_005fnotEqual_005f24);
      _jspx_th_nested_005fcheckbox_005f41.setProperty("appliedModules.proxmoxVE.enable");
      _jspx_th_nested_005fcheckbox_005f41.setValue("true");
      _jspx_th_nested_005fcheckbox_005f41.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f41.setStyleId("proxmoxVE");
      int _jspx_eval_nested_005fcheckbox_005f41 = _jspx_th_nested_005fcheckbox_005f41.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f41.doEndTag() == 5) {
         return true;
      } else {
         this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f41);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
      // Message keys are looked up in the application's resource bundle when the page renders. A
      // key absent from the bundle makes the tag fail at that point, not earlier.
      _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Mode");
      int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_002dvalue_002d0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005fequal_002dvalue_002d0);
      // The label text for each mode comes from its own key, so the prepend, append and override
      // labels can be worded separately per locale.
      _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.mode.Prepend");
      int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
      if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_002dvalue_002d0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_th_nested_005fequal_002dvalue_002d0);
      _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.mode.Append");
      int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
      if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_002dvalue_002d1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_th_nested_005fequal_002dvalue_002d1);
      _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.policy.mode.Override");
      int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
      if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fequal_005f26(JspTag _jspx_th_nested_005flabel_005f8, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f26 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f26.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f26.setParent((Tag)_jspx_th_nested_005flabel_005f8);
      // Only the exact string "false" hides the element. Any other enable value, or case variant,
      // leaves it visible.
      _jspx_th_nested_005fequal_005f26.setProperty("enable");
      _jspx_th_nested_005fequal_005f26.setValue("false");
      int _jspx_eval_nested_005fequal_005f26 = _jspx_th_nested_005fequal_005f26.doStartTag();
      if (_jspx_eval_nested_005fequal_005f26 != 0) {
         do {
            // This text is written inside an element's open tag, so the leading space keeps it
            // apart from the attribute before it. Dropping the space would run two attributes
            // together.
            out.write(" style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f26.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f26.doEndTag() == 5) {
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f26);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_logic_005fequal_004_005f6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f8.setParent((Tag)_jspx_th_logic_005fequal_004_005f6);
      // Unit label shown beside the block size. It is looked up the same way as the other keys, so
      // a missing entry fails at render time.
      _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
      int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
      if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f25(JspTag _jspx_th_nested_005fpresent_005f5, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f25 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f25.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f25.setParent((Tag)_jspx_th_nested_005fpresent_005f5);
      // The script calls below are emitted only when readOnly is not "true". A read-only form gets
      // none of them, so none of the day or month controls are touched by this block.
      _jspx_th_nested_005fnotEqual_005f25.setProperty("readOnly");
      _jspx_th_nested_005fnotEqual_005f25.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f25 = _jspx_th_nested_005fnotEqual_005f25.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f25 != 0) {
         do {
            // One call per weekday and per month, each pairing an "...Enable" id with a "...Type"
            // id. December alone is paired with setEnableElement4MonthlyType rather than
            // setEnableElement, and an edit to the list has to keep that pairing.
            out.write("\r\n\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\tsetEnableElement('sunEnable', 'sunType');\r\n\tsetEnableElement('monEnable', 'monType');\r\n\tsetEnableElement('tueEnable', 'tueType');\r\n\tsetEnableElement('wedEnable', 'wedType');\r\n\tsetEnableElement('thuEnable', 'thuType');\r\n\tsetEnableElement('friEnable', 'friType');\r\n\tsetEnableElement('satEnable', 'satType');\r\n\tsetEnableElement('janEnable', 'janType');\r\n\tsetEnableElement('febEnable', 'febType');\r\n\tsetEnableElement('marEnable', 'marType');\r\n\tsetEnableElement('aprEnable', 'aprType');\r\n\tsetEnableElement('mayEnable', 'mayType');\r\n\tsetEnableElement('junEnable', 'junType');\r\n\tsetEnableElement('julEnable', 'julType');\r\n\tsetEnableElement('augEnable', 'augType');\r\n\tsetEnableElement('sepEnable', 'sepType');\r\n\tsetEnableElement('octEnable', 'octType');\r\n\tsetEnableElement('novEnable', 'novType');\r\n\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t");
            // 13, 10 and 9 are carriage return, line feed and tab. These six writes close the
            // script block with two indented line breaks.
            out.write(13);
            out.write(10);
            out.write(9);
            out.write(13);
            out.write(10);
            out.write(9);
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f25.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f25.doEndTag() == 5) {
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f25);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fpresent_005f4, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f9.setParent((Tag)_jspx_th_nested_005fpresent_005f4);
      // Text of the control that reveals the legacy in-file delta settings. Its parent is a
      // present tag, so it is written only when that tag's test passes.
      _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowLegacy");
      int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
      if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
         return false;
      }
   }
}
