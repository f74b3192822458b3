package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * <p>jsp: /obs-policy/backupUser/preemptedBSets/editPreemptedBSetTab1.jsp</p>
 */

public final class editPreemptedBSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  /**
   * Handler pools, one per tag kind used on this tab. A handler is taken with get and given its
   * page context and parent before doStartTag. It goes back with reuse only after doEndTag returns
   * something other than SKIP_PAGE. If SKIP_PAGE comes back or a tag method throws, the handler
   * stays out of the pool. The methods that share a pool all set the same attributes, so every
   * attribute of a reused handler is overwritten before use.
   */
  private TagHandlerPool equalTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool propertyTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool selectTagPool;
  private TagHandlerPool passwordTagPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool nestedPasswordTagPool;


      /**
       * Renders the editable version drop-down under the notEqual tag it is given. The return
       * value is true when a tag asked to skip the rest of the page. Callers must then stop
       * writing and return true themselves. doStartTag's result is ignored because this tag is
       * used without a body.
       */
      private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested-priv:select
      SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) selectTagPool.get(SelectTag.class);
      _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f5);
      _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("version");
      // The chosen value goes to the page script changeMailServerVersion. The options come from
      // versionList of the current nested bean, and the selected option from version.
      _jspx_th_nested_002dpriv_005fselect_005f9.setOnchange("changeMailServerVersion(this.value)");
      // The disabled displayVersion field uses the same id. Scripts that look up ExMailVersion
      // reach whichever of the two fields was written.
      _jspx_th_nested_002dpriv_005fselect_005f9.setStyleId("ExMailVersion");
      _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("versionList");
      int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
      // On SKIP_PAGE the handler is not pooled and the whole page stops.
      if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE)
        return true;
      selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
      return false;
    }

    /**
     * Shows the version as a disabled text box when selectVersion is not "true", so it is
     * displayed but cannot be picked. The body is written again for as long as doAfterBody returns
     * EVAL_BODY_AGAIN.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();

      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f18 = (NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f18.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f39);
      // Compared with the string "true". A value such as false makes the body render.
      _jspx_th_nested_005fnotEqual_005f18.setProperty("selectVersion");
      _jspx_th_nested_005fnotEqual_005f18.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f18 = _jspx_th_nested_005fnotEqual_005f18.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f18 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t");
          // A true result means a child asked to skip the page. Returning at once passes that up
          // and leaves this handler out of the pool.
          if (_jspx_meth_nested_002dpriv_005ftext_005f5(_jspx_th_nested_005fnotEqual_005f18, _jspx_page_context))
            return true;
          out.write("\r\n");
        } while (_jspx_th_nested_005fnotEqual_005f18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      // Reached only after the body loop has ended or was skipped. SKIP_PAGE from here also ends
      // the page.
      if (_jspx_th_nested_005fnotEqual_005f18.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f18);
      return false;
    }

    /**
     * Read-only version field. The caller _jspx_meth_nested_005fnotEqual_005f18 passes itself as
     * the parent.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f5(JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested-priv:text
      TextTag _jspx_th_nested_002dpriv_005ftext_005f5 = (TextTag) textTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f17);
      _jspx_th_nested_002dpriv_005ftext_005f5.setProperty("displayVersion");
      _jspx_th_nested_002dpriv_005ftext_005f5.setSize("50");
      // Disabled, so it only shows displayVersion. Browsers do not submit disabled form controls,
      // so this field posts nothing back.
      _jspx_th_nested_002dpriv_005ftext_005f5.setDisabled(true);
      _jspx_th_nested_002dpriv_005ftext_005f5.setStyleId("ExMailVersion");
      int _jspx_eval_nested_002dpriv_005ftext_005f5 = _jspx_th_nested_002dpriv_005ftext_005f5.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f5.doEndTag() == Tag.SKIP_PAGE)
        return true;
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f5);
      return false;
    }

    /**
     * Writes the localized text for jsp.obs.policy.Mode. It has nothing written around it, so any
     * label markup must come from the caller.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
      _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.policy.Mode");
      int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
      if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
      return false;
    }

    /**
     * Editable mode drop-down. The chosen value goes to changeExMailMode, the options come from
     * modeList, and the current value from mode.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested-priv:select
      SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) selectTagPool.get(SelectTag.class);
      _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_005fnotEqual_005f6);
      _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("mode");
      _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeExMailMode(this.value)");
      // The disabled displayMode field shares the ExMailMode id, so scripts reach whichever one
      // was rendered.
      _jspx_th_nested_002dpriv_005fselect_005f10.setStyleId("ExMailMode");
      _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("modeList");
      int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
      if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == Tag.SKIP_PAGE)
        return true;
      selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
      return false;
    }

    /**
     * When selectMode is not "true", writes an ExMailModeList div. The div holds a cbs-break, the
     * jsp.obs.policy.Mode label, a line break and the disabled displayMode box.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();

      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f19.setParent((Tag) _jspx_th_nested_005fequal_005f39);
      _jspx_th_nested_005fnotEqual_005f19.setProperty("selectMode");
      _jspx_th_nested_005fnotEqual_005f19.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          out.write("<div class=\"ExMailModeList\">\r\n");
          out.write("\t\t");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          out.write("\t\t");
          // The label is written before the <br> so it sits on its own line above the text box.
          if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
            return true;
          out.write("<br>\r\n");
          out.write("\t\t");
          out.write("\r\n");
          out.write("\t\t");
          out.write("\r\n");
          out.write("\t\t");
          if (_jspx_meth_nested_002dpriv_005ftext_005f6(_jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t");
          out.write("</div>\r\n");
        } while (_jspx_th_nested_005fnotEqual_005f19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
      return false;
    }

    /**
     * Same key as _jspx_meth_bean_005fmessage_005f14. This one is attached to the selectMode
     * notEqual block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
      _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.policy.Mode");
      int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
      if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
      return false;
    }

    /**
     * Read-only mode field, width 50 characters.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f6(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested-priv:text
      TextTag _jspx_th_nested_002dpriv_005ftext_005f6 = (TextTag) textTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
      _jspx_th_nested_002dpriv_005ftext_005f6.setProperty("displayMode");
      _jspx_th_nested_002dpriv_005ftext_005f6.setSize("50");
      _jspx_th_nested_002dpriv_005ftext_005f6.setStyleId("ExMailMode");
      // Disabled, so it shows displayMode but is left out of the submitted form.
      _jspx_th_nested_002dpriv_005ftext_005f6.setDisabled(true);
      int _jspx_eval_nested_002dpriv_005ftext_005f6 = _jspx_th_nested_002dpriv_005ftext_005f6.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f6.doEndTag() == Tag.SKIP_PAGE)
        return true;
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f6);
      return false;
    }

    /**
     * Label for the host field under the notEqual tag given as parent.
     * _jspx_meth_bean_005fmessage_005f28 uses the same key under another parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fequal_005f40, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005fequal_005f40);
      _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
      int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
      if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
      return false;
    }

    /**
     * Username label. Its key lies in the GLOBAL VMWare namespace, but it is attached here under
     * its own equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fequal_005f41, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fequal_005f41);
      _jspx_th_bean_005fmessage_005f17.setKey("GLOBAL.BackupSet.Addon.VMWare.Username");
      int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
      if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
      return false;
    }

    /**
     * Password label, from the same namespace and under the same parent as the username label
     * above.
     */
    private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fequal_005f41, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f41);
      _jspx_th_bean_005fmessage_005f18.setKey("GLOBAL.BackupSet.Addon.VMWare.Password");
      int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
      if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
      return false;
    }

    /**
     * Shows source.password of the current nested bean as a masked, disabled input with id
     * mail2016Password. Being disabled, it sends nothing back when the form posts.
     */
    private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fnest_005f11, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested:password
      NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) nestedPasswordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
      _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_nested_005fnest_005f11);
      // The dotted path resolves against the bean of the enclosing nest tag: first source, then
      // its password.
      _jspx_th_nested_005fpassword_005f0.setProperty("source.password");
      _jspx_th_nested_005fpassword_005f0.setSize("50");
      _jspx_th_nested_005fpassword_005f0.setStyleId("mail2016Password");
      _jspx_th_nested_005fpassword_005f0.setDisabled(true);
      int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
      if (_jspx_th_nested_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      nestedPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
      return false;
    }

    /**
     * Proxy label under the same nest tag as the disabled password field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_005fnest_005f11, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f11);
      _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
      int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
      if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
      return false;
    }

    /**
     * Same key as _jspx_meth_bean_005fmessage_005f22. The two differ only in the equal tag they
     * hang under.
     */
    private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_005fequal_005f42, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f42);
      _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.general.Lotus");
      int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
      if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
      return false;
    }

    /**
     * Same key as _jspx_meth_bean_005fmessage_005f23, under a different parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005fequal_005f42, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_nested_005fequal_005f42);
      _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
      int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
      if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
      return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_nested_005fequal_005f43);
      _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.general.Lotus");
      int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
      if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
      return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_nested_005fequal_005f43);
      _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
      int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
      if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
      return false;
    }

    /**
     * Writes the MySQL section only when general.mySQL.enableRead, read relative to the current
     * nested bean, equals the string "true". Inside a cbs-main_container div it writes the MYSQL
     * heading and then the fields nested under general.mySQL.
     */
    private boolean _jspx_meth_nested_005fequal_005f39(JspTag _jspx_th_nested_005fdefine_005f13, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:equal
      NestedEqualTag _jspx_th_nested_005fequal_005f39 = (NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f39.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f39.setParent((Tag) _jspx_th_nested_005fdefine_005f13);
      _jspx_th_nested_005fequal_005f39.setProperty("general.mySQL.enableRead");
      _jspx_th_nested_005fequal_005f39.setValue("true");
      int _jspx_eval_nested_005fequal_005f39 = _jspx_th_nested_005fequal_005f39.doStartTag();
      // SKIP_BODY means the test failed. Then nothing of the section is written, not even the
      // container div.
      if (_jspx_eval_nested_005fequal_005f39 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t");
          out.write("<div class=\"cbs-main_container\">\r\n");
          out.write("\t\t\t");
          out.write("<h3>");
          // The heading text goes between the <h3> tags written on either side. A true result
          // stops the page before the closing tag is written.
          if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005fequal_005f39, _jspx_page_context))
            return true;
          out.write("</h3>\r\n");
          out.write("\t\t\t");
          // The nesting below must match the path tested above, so the fields edit the same
          // general.mySQL bean whose flag was checked.
          if (_jspx_meth_nested_005fnest_005f18(_jspx_th_nested_005fequal_005f39, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t");
          out.write("</div>\r\n");
          out.write("\t");
        } while (_jspx_th_nested_005fequal_005f39.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_005fequal_005f39.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f39);
      return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f39);
      _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
      int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
      if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
      return false;
    }

    /**
     * Steps into general so inner nested tags resolve under it. Together with the mySQL nest
     * inside, the included fields bind under general.mySQL.
     */
    private boolean _jspx_meth_nested_005fnest_005f18(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      //  nested:nest
      NestedPropertyTag _jspx_th_nested_005fnest_005f18 = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f18.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f39);
      _jspx_th_nested_005fnest_005f18.setProperty("general");
      int _jspx_eval_nested_005fnest_005f18 = _jspx_th_nested_005fnest_005f18.doStartTag();
      if (_jspx_eval_nested_005fnest_005f18 != Tag.SKIP_BODY) {
        // Any result other than SKIP_BODY or EVAL_BODY_INCLUDE asks for buffered evaluation. Here
        // out is swapped for a body buffer, and popBody after the loop must restore it, or later
        // output lands in the tag's buffer.
        if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f18);
        }
        do {
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_005fnest_005f19(_jspx_th_nested_005fnest_005f18, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t");
          // Only EVAL_BODY_AGAIN runs the body once more. Any other value ends the loop.
          int evalDoAfterBody = _jspx_th_nested_005fnest_005f18.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Must stay paired with startBufferedBody above, under the same condition.
        if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005fnest_005f18.doEndTag() == Tag.SKIP_PAGE)
        return true;
      propertyTagPool.reuse(_jspx_th_nested_005fnest_005f18);
      return false;
    }

    /**
     * Steps into mySQL under general and includes the shared SQL field page there.
     */
    private boolean _jspx_meth_nested_005fnest_005f19(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      //  nested:nest
      NestedPropertyTag _jspx_th_nested_005fnest_005f19 = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f19.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f18);
      _jspx_th_nested_005fnest_005f19.setProperty("mySQL");
      int _jspx_eval_nested_005fnest_005f19 = _jspx_th_nested_005fnest_005f19.doStartTag();
      if (_jspx_eval_nested_005fnest_005f19 != Tag.SKIP_BODY) {
        // Same buffering rule as the outer nest: swap the writer only for buffered evaluation, and
        // pop it after the loop.
        if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f19);
        }
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          out.write(" \r\n \r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          // Included at request time into the current writer, which may be this tag's body buffer.
          // false means that writer is not flushed first. The included page runs while this nest
          // tag is open, so its nested tags see the general.mySQL nesting set up here.
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnest_005f19.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005fnest_005f19.doEndTag() == Tag.SKIP_PAGE)
        return true;
      propertyTagPool.reuse(_jspx_th_nested_005fnest_005f19);
      return false;
    }

    /**
     * Same layout as the MySQL block, but the inner nest steps into general.mariaDB.
     */
    private boolean _jspx_meth_nested_005fnest_005f20(JspTag _jspx_th_nested_005fequal_005f40, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      //  nested:nest
      NestedPropertyTag _jspx_th_nested_005fnest_005f20 = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f20.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f40);
      _jspx_th_nested_005fnest_005f20.setProperty("general");
      int _jspx_eval_nested_005fnest_005f20 = _jspx_th_nested_005fnest_005f20.doStartTag();
      if (_jspx_eval_nested_005fnest_005f20 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f20);
        }
        do {
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_005fnest_005f21(_jspx_th_nested_005fnest_005f20, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnest_005f20.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005fnest_005f20.doEndTag() == Tag.SKIP_PAGE)
        return true;
      propertyTagPool.reuse(_jspx_th_nested_005fnest_005f20);
      return false;
    }

    /**
     * Includes the same commonSQL.jsp under mariaDB. The one field page serves both databases, and
     * only the nesting decides which bean it binds to.
     */
    private boolean _jspx_meth_nested_005fnest_005f21(JspTag _jspx_th_nested_005fnest_005f20, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      //  nested:nest
      NestedPropertyTag _jspx_th_nested_005fnest_005f21 = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f21.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f21.setParent((Tag) _jspx_th_nested_005fnest_005f20);
      _jspx_th_nested_005fnest_005f21.setProperty("mariaDB");
      int _jspx_eval_nested_005fnest_005f21 = _jspx_th_nested_005fnest_005f21.doStartTag();
      if (_jspx_eval_nested_005fnest_005f21 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f21);
        }
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          // Same include and flush setting as the MySQL branch. Field names come from the nesting,
          // not from this page.
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnest_005f21.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005fnest_005f21.doEndTag() == Tag.SKIP_PAGE)
        return true;
      propertyTagPool.reuse(_jspx_th_nested_005fnest_005f21);
      return false;
    }

    /**
     * Oracle heading text under the same equal tag as the MariaDB nest.
     */
    private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005fequal_005f40, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005fequal_005f40);
      _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.general.Oracle");
      int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
      if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f25);
      return false;
    }

    /**
     * Login ID label. It, the password, host and port labels below all hang under the same equal
     * tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005fequal_005f44, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005fequal_005f44);
      _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
      int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
      if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f26);
      return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005fequal_005f44, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005fequal_005f44);
      _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
      int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
      if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f27);
      return false;
    }

    /**
     * Editable password of the current nested bean, width 50 characters. Unlike the disabled
     * source.password field it is enabled, so its value is submitted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag _jspx_th_nested_005fnest_005f22, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested-priv:password
      PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f1 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
      _jspx_th_nested_002dpriv_005fpassword_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fpassword_005f1.setParent((Tag) _jspx_th_nested_005fnest_005f22);
      _jspx_th_nested_002dpriv_005fpassword_005f1.setProperty("password");
      _jspx_th_nested_002dpriv_005fpassword_005f1.setSize("50");
      int _jspx_eval_nested_002dpriv_005fpassword_005f1 = _jspx_th_nested_002dpriv_005fpassword_005f1.doStartTag();
      if (_jspx_th_nested_002dpriv_005fpassword_005f1.doEndTag() == Tag.SKIP_PAGE)
        return true;
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
      return false;
    }

    /**
     * Same host key as _jspx_meth_bean_005fmessage_005f16, used here under the Oracle equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_005fequal_005f44, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005fequal_005f44);
      _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
      int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
      if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f28);
      return false;
    }

    /**
     * Port label and the last of the Oracle labels under this equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_005fequal_005f44, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005fequal_005f44);
      _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
      int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
      if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f29);
      return false;
    }

}
