package com.ixdaria.cbs.obs_002daccess.user.backupSet;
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
 * Page servlet for the first tab of the backup set editor. Each private method renders one custom
 * tag into the page's JspWriter. It returns true only when that tag asked to skip the rest of the
 * page, and the caller must then return without writing anything further.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Pools keep tag handlers between uses. A handler taken with get goes back with reuse to the
   * same pool, and only after its doEndTag completed without asking to skip the page. A handler
   * that threw or ended the page is dropped, and the pool makes a new one on a later get.
   */
  private TagHandlerPool equalTagPool;

  private TagHandlerPool messageTagPool;

  private TagHandlerPool writeTagPool;

  private TagHandlerPool notEqualTagPool;

  private TagHandlerPool selectTagPool;

  private TagHandlerPool textTagPool;

  /**
   * Holds the password handler used for the esx, esxi, server1 and server2 password fields. It is
   * kept apart from the Struts nested password pool.
   */
  private TagHandlerPool privPasswordTagPool;

  /**
   * Holds the Struts nested password handler, which is a different class from the one kept in
   * privPasswordTagPool. Each pool must only ever receive handlers of the class it hands out, or
   * the cast after get fails.
   */
  private TagHandlerPool nestedPasswordTagPool2;

  private boolean _jspx_meth_bean_005fmessage_005f46(JspTag _jspx_th_html_005ftd_005f1, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f46 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    // setPageContext and setParent must come before the attribute setters and before doStartTag,
    // because the tag reads the page context and its enclosing tags while running.
    _jspx_th_bean_005fmessage_005f46.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f46.setParent((Tag) _jspx_th_html_005ftd_005f1);
    // The key is looked up in the message resources when the tag runs. If the key is missing, the
    // Struts message tag throws. That ends the page with an error and leaves this handler out of
    // the pool.
    _jspx_th_bean_005fmessage_005f46.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword");
    int _jspx_eval_bean_005fmessage_005f46 = _jspx_th_bean_005fmessage_005f46.doStartTag();
    // The start result is ignored because this tag has no body. Only doEndTag can stop the rest of
    // the page.
    if (_jspx_th_bean_005fmessage_005f46.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // This line is reached only when doEndTag did not return SKIP_PAGE. That is the one case in
    // which the handler may be reused.
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f46);
    return false;
  }

  /**
   * Second entry of the encryption password. Its HTML id is the same as its property name,
   * encryptionRetypePassword.
   */
  private boolean _jspx_meth_nested_005fpassword_005f2(JspTag _jspx_th_html_005ftd_005f2, PageContext _jspx_page_context) throws Throwable {
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f2 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) nestedPasswordTagPool2.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f2.setPageContext(_jspx_page_context);
    // Nested tags resolve their property against the bean set up by their enclosing tags. The
    // parent must therefore be in place before doStartTag, or the property is read from the wrong
    // level. The cast requires the enclosing handler to be a classic Tag.
    _jspx_th_nested_005fpassword_005f2.setParent((Tag) _jspx_th_html_005ftd_005f2);
    _jspx_th_nested_005fpassword_005f2.setProperty("encryptionRetypePassword");
    // The size is passed as a string and becomes the HTML size attribute, the visible width in
    // characters. It is 50 for most fields here and 40 for the two server host fields.
    _jspx_th_nested_005fpassword_005f2.setSize("50");
    _jspx_th_nested_005fpassword_005f2.setStyleId("encryptionRetypePassword");
    // The start result is ignored because the password field has no body content.
    int _jspx_eval_nested_005fpassword_005f2 = _jspx_th_nested_005fpassword_005f2.doStartTag();
    if (_jspx_th_nested_005fpassword_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Returned to the nested password pool, never to privPasswordTagPool, because the two pools
    // hold different classes.
    nestedPasswordTagPool2.reuse(_jspx_th_nested_005fpassword_005f2);
    return false;
  }

  /**
   * Section heading label. It renders only text and has no form field of its own.
   */
  private boolean _jspx_meth_bean_005fmessage_005f47(JspTag _jspx_th_td_005f0, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f47 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f47.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f47.setParent((Tag) _jspx_th_td_005f0);
    _jspx_th_bean_005fmessage_005f47.setKey("jsp.obs.access.user.backupSets.general.VMware");
    int _jspx_eval_bean_005fmessage_005f47 = _jspx_th_bean_005fmessage_005f47.doStartTag();
    if (_jspx_th_bean_005fmessage_005f47.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f47);
    return false;
  }

  /**
   * Prints the version property of the current nested bean as text. Struts filters HTML special
   * characters by default, so a value containing < or & is escaped rather than inserted as markup.
   */
  private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_th_td_005f1, PageContext _jspx_page_context) throws Throwable {
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f5.setParent((Tag) _jspx_th_td_005f1);
    _jspx_th_nested_005fwrite_005f5.setProperty("version");
    // The start result is ignored; the written text comes from the version property alone.
    int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
    if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
    return false;
  }

  /**
   * Label for the version row. The row's field is either the select or the disabled text,
   * depending on enableOption.
   */
  private boolean _jspx_meth_bean_005fmessage_005f48(JspTag _jspx_th_td_005f2, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f48 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f48.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f48.setParent((Tag) _jspx_th_td_005f2);
    _jspx_th_bean_005fmessage_005f48.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_005fmessage_005f48 = _jspx_th_bean_005fmessage_005f48.doStartTag();
    if (_jspx_th_bean_005fmessage_005f48.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f48);
    return false;
  }

  /**
   * Rendered only when the enableOption property equals the string "true". It pairs with the
   * notEqual method below, which tests the same property and value, so each request renders
   * exactly one of the version select or the read-only version text.
   */
  private boolean _jspx_meth_nested_005fequal_005f53(JspTag _jspx_th_td_005f3, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f53 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f53.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f53.setParent((Tag) _jspx_th_td_005f3);
    _jspx_th_nested_005fequal_005f53.setProperty("enableOption");
    _jspx_th_nested_005fequal_005f53.setValue("true");
    int _jspx_eval_nested_005fequal_005f53 = _jspx_th_nested_005fequal_005f53.doStartTag();
    // When the condition fails, doStartTag returns SKIP_BODY and the body, including the select,
    // is never written. doEndTag still runs and the handler is still reused.
    if (_jspx_eval_nested_005fequal_005f53 != Tag.SKIP_BODY) {
      do {
        // A carriage return, line feed and tab written before the select, and a CR LF after it.
        // They only shape the HTML text and do not affect the form.
        out.write('\r');
        out.write('\n');
        out.write('	');
        // If the select asks to skip the page, return at once. In that case doEndTag is not called
        // on this conditional tag and its handler is not returned to the pool. The caller must
        // also stop writing.
        if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_005fequal_005f53, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        // The body is written again only while doAfterBody returns EVAL_BODY_AGAIN. Any other
        // result ends the loop after the pass just written.
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f53.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag runs after the body in both outcomes of the condition. Only SKIP_PAGE stops the
    // page; any other value continues with the caller's output.
    if (_jspx_th_nested_005fequal_005f53.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Reuse happens only after a normal end, whether or not the body was shown.
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f53);
    return false;
  }

  /**
   * Select bound to version, with its choices read from versionList. The onchange handler passes
   * the chosen option's value to changeVersion, so the page must provide a script function of that
   * name or a change raises a browser script error.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fequal_005f53, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f53);
    _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("versionList");
    _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("version");
    _jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeVersion(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f12.setStyleId("vmwareVersion");
    // The select has no body here, so its options come only from versionList.
    int _jspx_eval_nested_002dpriv_005fselect_005f12 = _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Returned to selectTagPool only when the select finished without asking to skip the page.
    selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
    return false;
  }

  /**
   * This is the complement of the enableOption test. Because "true" is not numeric, Struts
   * compares it as a case-sensitive string, so "TRUE", "false" or an empty value all count as not
   * equal, and this branch shows the disabled version text.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f31(JspTag _jspx_th_td_005f3, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f31 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f31.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f31.setParent((Tag) _jspx_th_td_005f3);
    _jspx_th_nested_005fnotEqual_005f31.setProperty("enableOption");
    _jspx_th_nested_005fnotEqual_005f31.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f31 = _jspx_th_nested_005fnotEqual_005f31.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f31 != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        out.write('	');
        // Same early return as in the equality branch. A true result here leaves both the text
        // handler and this notEqual handler out of their pools.
        if (_jspx_meth_nested_002dpriv_005ftext_005f19(_jspx_th_nested_005fnotEqual_005f31, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f31.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f31.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Same rule as for the equality tag: a handler goes back to the pool only after a normal end.
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f31);
    return false;
  }

  /**
   * Read-only display of displayVersion, used when enableOption is not "true". It shows a
   * different property from the select, which is bound to version.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f19(JspTag _jspx_th_nested_005fnotEqual_005f31, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f19 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f19.setParent((Tag) _jspx_th_nested_005fnotEqual_005f31);
    _jspx_th_nested_002dpriv_005ftext_005f19.setProperty("displayVersion");
    _jspx_th_nested_002dpriv_005ftext_005f19.setSize("50");
    // Per HTML, a disabled field is shown but left out of the submitted form. This value therefore
    // never comes back in the request.
    _jspx_th_nested_002dpriv_005ftext_005f19.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f19 = _jspx_th_nested_002dpriv_005ftext_005f19.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Returned to the shared text pool, which also serves the disabled username and host fields.
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f19);
    return false;
  }

  /**
   * The Username, Password, Host, Port and SSHPort labels each take their text from a shared key.
   * Editing one bundle entry changes every section that uses it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f49(JspTag _jspx_th_td_005f4, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f49 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f49.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f49.setParent((Tag) _jspx_th_td_005f4);
    _jspx_th_bean_005fmessage_005f49.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f49 = _jspx_th_bean_005fmessage_005f49.doStartTag();
    if (_jspx_th_bean_005fmessage_005f49.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f49);
    // Label handlers share one pool regardless of key. The key is set again on every use before
    // doStartTag.
    return false;
  }

  /**
   * The username is disabled, so it cannot be edited on this tab and is not posted back. The
   * matching password field of the same section stays enabled.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f20(JspTag _jspx_th_td_005f5, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f20 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f20.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f20.setParent((Tag) _jspx_th_td_005f5);
    // The dotted property reads username from the esx bean of the current nesting level.
    _jspx_th_nested_002dpriv_005ftext_005f20.setProperty("esx.username");
    _jspx_th_nested_002dpriv_005ftext_005f20.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f20.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f20 = _jspx_th_nested_002dpriv_005ftext_005f20.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f20);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f50(JspTag _jspx_th_td_005f6, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f50 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f50.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f50.setParent((Tag) _jspx_th_td_005f6);
    _jspx_th_bean_005fmessage_005f50.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f50 = _jspx_th_bean_005fmessage_005f50.doStartTag();
    if (_jspx_th_bean_005fmessage_005f50.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f50);
    return false;
  }

  /**
   * The password stays enabled while the username beside it is disabled. It is the only field in
   * this section whose value is sent with the form.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag _jspx_th_td_005f7, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f3 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) privPasswordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setParent((Tag) _jspx_th_td_005f7);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setProperty("esx.password");
    _jspx_th_nested_002dpriv_005fpassword_005f3.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f3 = _jspx_th_nested_002dpriv_005fpassword_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privPasswordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f3);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f51(JspTag _jspx_th_td_005f8, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f51 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f51.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f51.setParent((Tag) _jspx_th_td_005f8);
    _jspx_th_bean_005fmessage_005f51.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f51 = _jspx_th_bean_005fmessage_005f51.doStartTag();
    if (_jspx_th_bean_005fmessage_005f51.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f51);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f52(JspTag _jspx_th_td_005f9, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f52 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f52.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f52.setParent((Tag) _jspx_th_td_005f9);
    // Port label. No input for the port is rendered by the methods in this class.
    _jspx_th_bean_005fmessage_005f52.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f52 = _jspx_th_bean_005fmessage_005f52.doStartTag();
    if (_jspx_th_bean_005fmessage_005f52.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f52);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f53(JspTag _jspx_th_td_005f10, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f53 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f53.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f53.setParent((Tag) _jspx_th_td_005f10);
    // SSH port label, shared with the later section that uses the same key. No input for it is
    // rendered here.
    _jspx_th_bean_005fmessage_005f53.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    int _jspx_eval_bean_005fmessage_005f53 = _jspx_th_bean_005fmessage_005f53.doStartTag();
    if (_jspx_th_bean_005fmessage_005f53.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f53);
    return false;
  }

  /**
   * This is the same Username key used in the esx section. The label text is identical across
   * sections, and only the property each field binds to tells them apart.
   */
  private boolean _jspx_meth_bean_005fmessage_005f54(JspTag _jspx_th_td_005f11, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f54 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f54.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f54.setParent((Tag) _jspx_th_td_005f11);
    _jspx_th_bean_005fmessage_005f54.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f54 = _jspx_th_bean_005fmessage_005f54.doStartTag();
    if (_jspx_th_bean_005fmessage_005f54.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f54);
    return false;
  }

  /**
   * Disabled like the esx username. The esxi username is shown for reference only and is not
   * submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f24(JspTag _jspx_th_td_005f12, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f24 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f24.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f24.setParent((Tag) _jspx_th_td_005f12);
    _jspx_th_nested_002dpriv_005ftext_005f24.setProperty("esxi.username");
    _jspx_th_nested_002dpriv_005ftext_005f24.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f24.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f24 = _jspx_th_nested_002dpriv_005ftext_005f24.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f24.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f24);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f55(JspTag _jspx_th_td_005f13, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f55 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f55.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f55.setParent((Tag) _jspx_th_td_005f13);
    _jspx_th_bean_005fmessage_005f55.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f55 = _jspx_th_bean_005fmessage_005f55.doStartTag();
    if (_jspx_th_bean_005fmessage_005f55.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f55);
    return false;
  }

  /**
   * The esxi password is editable and is submitted with the form, unlike the disabled esxi
   * username.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag _jspx_th_td_005f14, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f4 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) privPasswordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setParent((Tag) _jspx_th_td_005f14);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setProperty("esxi.password");
    _jspx_th_nested_002dpriv_005fpassword_005f4.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f4 = _jspx_th_nested_002dpriv_005fpassword_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privPasswordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f4);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f56(JspTag _jspx_th_td_005f15, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f56 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f56.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f56.setParent((Tag) _jspx_th_td_005f15);
    _jspx_th_bean_005fmessage_005f56.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f56 = _jspx_th_bean_005fmessage_005f56.doStartTag();
    if (_jspx_th_bean_005fmessage_005f56.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f56);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f57(JspTag _jspx_th_td_005f16, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f57 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f57.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f57.setParent((Tag) _jspx_th_td_005f16);
    _jspx_th_bean_005fmessage_005f57.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f57 = _jspx_th_bean_005fmessage_005f57.doStartTag();
    if (_jspx_th_bean_005fmessage_005f57.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f57);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f58(JspTag _jspx_th_td_005f17, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f58 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f58.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f58.setParent((Tag) _jspx_th_td_005f17);
    _jspx_th_bean_005fmessage_005f58.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    int _jspx_eval_bean_005fmessage_005f58 = _jspx_th_bean_005fmessage_005f58.doStartTag();
    if (_jspx_th_bean_005fmessage_005f58.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f58);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f59(JspTag _jspx_th_td_005f18, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f59 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f59.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f59.setParent((Tag) _jspx_th_td_005f18);
    _jspx_th_bean_005fmessage_005f59.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f59 = _jspx_th_bean_005fmessage_005f59.doStartTag();
    if (_jspx_th_bean_005fmessage_005f59.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f59);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f60(JspTag _jspx_th_td_005f19, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f60 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f60.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f60.setParent((Tag) _jspx_th_td_005f19);
    _jspx_th_bean_005fmessage_005f60.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f60 = _jspx_th_bean_005fmessage_005f60.doStartTag();
    if (_jspx_th_bean_005fmessage_005f60.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f60);
    return false;
  }

  /**
   * server1.password is the editable field of the server1 section. The server1 host shown below is
   * disabled and is not submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag _jspx_th_td_005f20, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f5 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) privPasswordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setParent((Tag) _jspx_th_td_005f20);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setProperty("server1.password");
    _jspx_th_nested_002dpriv_005fpassword_005f5.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f5 = _jspx_th_nested_002dpriv_005fpassword_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privPasswordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f5);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f61(JspTag _jspx_th_td_005f21, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f61 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f61.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f61.setParent((Tag) _jspx_th_td_005f21);
    _jspx_th_bean_005fmessage_005f61.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f61 = _jspx_th_bean_005fmessage_005f61.doStartTag();
    if (_jspx_th_bean_005fmessage_005f61.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f61);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f62(JspTag _jspx_th_td_005f22, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f62 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f62.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f62.setParent((Tag) _jspx_th_td_005f22);
    _jspx_th_bean_005fmessage_005f62.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f62 = _jspx_th_bean_005fmessage_005f62.doStartTag();
    if (_jspx_th_bean_005fmessage_005f62.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f62);
    return false;
  }

  /**
   * The host is disabled and narrower (size 40) than the other text fields. Its value is displayed
   * but not sent back.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f29(JspTag _jspx_th_td_005f23, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f29 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f29.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f29.setParent((Tag) _jspx_th_td_005f23);
    _jspx_th_nested_002dpriv_005ftext_005f29.setProperty("server1.host");
    _jspx_th_nested_002dpriv_005ftext_005f29.setSize("40");
    _jspx_th_nested_002dpriv_005ftext_005f29.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f29 = _jspx_th_nested_002dpriv_005ftext_005f29.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f29.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f29);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f63(JspTag _jspx_th_td_005f24, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f63 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f63.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f63.setParent((Tag) _jspx_th_td_005f24);
    _jspx_th_bean_005fmessage_005f63.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f63 = _jspx_th_bean_005fmessage_005f63.doStartTag();
    if (_jspx_th_bean_005fmessage_005f63.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f63);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f64(JspTag _jspx_th_td_005f25, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f64 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f64.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f64.setParent((Tag) _jspx_th_td_005f25);
    _jspx_th_bean_005fmessage_005f64.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f64 = _jspx_th_bean_005fmessage_005f64.doStartTag();
    if (_jspx_th_bean_005fmessage_005f64.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f64);
    return false;
  }

  /**
   * server2.password is editable. This mirrors the server1 section with the server2 bean.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag _jspx_th_td_005f26, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f6 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) privPasswordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f6.setParent((Tag) _jspx_th_td_005f26);
    _jspx_th_nested_002dpriv_005fpassword_005f6.setProperty("server2.password");
    _jspx_th_nested_002dpriv_005fpassword_005f6.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f6 = _jspx_th_nested_002dpriv_005fpassword_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privPasswordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f6);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f65(JspTag _jspx_th_td_005f27, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f65 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f65.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f65.setParent((Tag) _jspx_th_td_005f27);
    _jspx_th_bean_005fmessage_005f65.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f65 = _jspx_th_bean_005fmessage_005f65.doStartTag();
    if (_jspx_th_bean_005fmessage_005f65.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f65);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f66(JspTag _jspx_th_td_005f28, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f66 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f66.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f66.setParent((Tag) _jspx_th_td_005f28);
    _jspx_th_bean_005fmessage_005f66.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f66 = _jspx_th_bean_005fmessage_005f66.doStartTag();
    if (_jspx_th_bean_005fmessage_005f66.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f66);
    return false;
  }

  /**
   * Disabled server2 host, also size 40. As with server1, only the password of this section is
   * posted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f32(JspTag _jspx_th_td_005f29, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f32 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f32.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f32.setParent((Tag) _jspx_th_td_005f29);
    _jspx_th_nested_002dpriv_005ftext_005f32.setProperty("server2.host");
    _jspx_th_nested_002dpriv_005ftext_005f32.setSize("40");
    _jspx_th_nested_002dpriv_005ftext_005f32.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f32 = _jspx_th_nested_002dpriv_005ftext_005f32.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f32.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f32);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f67(JspTag _jspx_th_td_005f30, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f67 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f67.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f67.setParent((Tag) _jspx_th_td_005f30);
    _jspx_th_bean_005fmessage_005f67.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f67 = _jspx_th_bean_005fmessage_005f67.doStartTag();
    if (_jspx_th_bean_005fmessage_005f67.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f67);
    return false;
  }

  /**
   * The workstation host is disabled at size 50. No workstation password field is rendered among
   * these methods.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f34(JspTag _jspx_th_td_005f31, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f34 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f34.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f34.setParent((Tag) _jspx_th_td_005f31);
    _jspx_th_nested_002dpriv_005ftext_005f34.setProperty("workstation.host");
    _jspx_th_nested_002dpriv_005ftext_005f34.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f34.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f34 = _jspx_th_nested_002dpriv_005ftext_005f34.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f34.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f34);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f68(JspTag _jspx_th_td_005f32, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f68 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f68.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f68.setParent((Tag) _jspx_th_td_005f32);
    _jspx_th_bean_005fmessage_005f68.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f68 = _jspx_th_bean_005fmessage_005f68.doStartTag();
    if (_jspx_th_bean_005fmessage_005f68.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f68);
    return false;
  }

}
