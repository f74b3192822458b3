package com.ixdaria.cbs.obs_002daccess.user.backupSet;

// Tag-handling methods of the JSP-generated backup set editor page.
public final class editBackupSetTab1_jsp extends org.apache.jasper.runtime.HttpJspBase
implements org.apache.jasper.runtime.JspSourceDependent {
  /**
   * Each pool holds handlers for one tag class with one exact attribute set, as the field name
   * spells out. A handler must go back to the pool it came from. The disabled text fields use a
   * different pool from the plain ones, so adding or dropping an attribute on a tag also means
   * moving it to the matching pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnest_0026_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fnobody;

  /**
   * Renders its body only when selectMethodType under the enclosing nest is anything other than
   * the string "true". The body shows displayMethodType as a disabled field. Returns true when
   * this tag or anything in its body asked for SKIP_PAGE, and each caller must then stop writing
   * and return true itself, so the rest of the page is abandoned.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // getOut returns the writer currently on top of the page's writer stack. Inside a buffering
    // parent, that writer is the parent's BodyContent, so everything written here lands in the
    // parent's buffer rather than in the response.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    // The page context is set first, then the parent, then the attributes, all before doStartTag.
    // The parent link is what lets a nested tag find the enclosing nest and build its property
    // path from it, so a wrong parent changes which bean property is read.
    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f1);
    // The property resolves against the enclosing nest's path, not against the form bean root.
    _jspx_th_nested_005fnotEqual_005f6.setProperty("selectMethodType");
    _jspx_th_nested_005fnotEqual_005f6.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
    // doStartTag returns SKIP_BODY when the property equals "true". Any other result writes the
    // body straight to out, with no buffering.
    if (_jspx_eval_nested_005fnotEqual_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN; every other result leaves
      // the loop.
      do {
        out.write("\r\n\t");
        // A true result means SKIP_PAGE was requested further down. Returning here skips this
        // tag's trailing line break and its own end processing.
        if (_jspx_meth_nested_002dpriv_005ftext_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // On both paths the handler returns to its pool before the method returns. Each use in this
    // class sets the page context, parent and every attribute before doStartTag, so state left
    // from the handler's previous use is overwritten.
    if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
    return false;
  }

  /**
   * A read-only display of displayMethodType, 70 columns wide. Browsers do not submit disabled
   * fields, so this value never comes back with the posted form.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
    _jspx_th_nested_002dpriv_005ftext_005f1.setProperty("displayMethodType");
    _jspx_th_nested_002dpriv_005ftext_005f1.setSize("70");
    _jspx_th_nested_002dpriv_005ftext_005f1.setDisabled(true);
    // The tag has no body, so processing goes straight from doStartTag to doEndTag, and only the
    // end result decides whether the page stops.
    int _jspx_eval_nested_002dpriv_005ftext_005f1 = _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
    return false;
  }

  /**
   * Prints the localized label for the key below. Struts MessageTag fails with a JspException when
   * the key is missing from the resources, so a renamed key breaks the page instead of leaving a
   * blank label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f25, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f25);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.general.mssql.Server");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Renders an editable server field only when enableOption is "true". notEqual_7 tests the same
   * property against the same value, so under the same nest exactly one of the editable and the
   * disabled server field appears.
   */
  private boolean _jspx_meth_nested_005fequal_005f25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f25 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f4);
    _jspx_th_nested_005fequal_005f25.setProperty("enableOption");
    _jspx_th_nested_005fequal_005f25.setValue("true");
    int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
    if (_jspx_eval_nested_005fequal_005f25 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_005ftext_005f3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f25);
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f25);
    return false;
  }

  /**
   * An editable 50-column input bound to server, so its value is posted back with the form. The
   * disabled copy in nested-priv text_2 is not.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f25, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f25);
    _jspx_th_nested_005ftext_005f3.setProperty("server");
    _jspx_th_nested_005ftext_005f3.setSize("50");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * The counterpart of equal_25. When enableOption is anything but "true", the server value is
   * still shown, but disabled.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f4);
    _jspx_th_nested_005fnotEqual_005f7.setProperty("enableOption");
    _jspx_th_nested_005fnotEqual_005f7.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
    return false;
  }

  /**
   * Same property and width as nested text_3 but disabled, so the server value is shown and is not
   * submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f2 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f7);
    _jspx_th_nested_002dpriv_005ftext_005f2.setProperty("server");
    _jspx_th_nested_002dpriv_005ftext_005f2.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f2.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f2 = _jspx_th_nested_002dpriv_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f2);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f2);
    return false;
  }

  /**
   * Same key as bean message_11; the two differ only in the parent handler they are attached to.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f4);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Scopes its body to the general property, and nest_5 inside it narrows that to msExServer.
   * Inner properties therefore resolve as general.msExServer.<name>, relative to whatever path the
   * parent nest_0 already holds.
   */
  private boolean _jspx_meth_nested_005fnest_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f4 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fnest_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_nested_005fnest_005f4.setProperty("general");
    int _jspx_eval_nested_005fnest_005f4 = _jspx_th_nested_005fnest_005f4.doStartTag();
    if (_jspx_eval_nested_005fnest_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // A start result other than SKIP_BODY or EVAL_BODY_INCLUDE asks for buffering. In that case
      // out is swapped for a BodyContent that the tag can read back at the end.
      if (_jspx_eval_nested_005fnest_005f4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        // setBodyContent and doInitBody must both run before the first pass over the body, because
        // the tag may use them to prepare the buffer.
        _jspx_th_nested_005fnest_005f4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_005fnest_005f4.doInitBody();
      }
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_005fnest_005f5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f4, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Re-tests the same start result so that popBody runs exactly when pushBody did. Skipping it
      // would leave later page output in this tag's buffer. Popping without a push would unwind a
      // writer that belongs to an enclosing tag.
      if (_jspx_eval_nested_005fnest_005f4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_005fnest_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f4);
      return true;
    }
    _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f4);
    return false;
  }

  /**
   * Writes a label, a line break, and then either the version selector or its disabled display,
   * chosen by selectVersion.
   */
  private boolean _jspx_meth_nested_005fnest_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f5 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fnest_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f4);
    _jspx_th_nested_005fnest_005f5.setProperty("msExServer");
    int _jspx_eval_nested_005fnest_005f5 = _jspx_th_nested_005fnest_005f5.doStartTag();
    if (_jspx_eval_nested_005fnest_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_005fnest_005f5.doInitBody();
      }
      do {
        out.write("\r\n\t\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n");
        if (_jspx_meth_bean_005fmessage_005f10((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f5, _jspx_page_context))
                return true;
        // The break puts the version control on the line under its label. Writes happen in call
        // order, so moving these calls reorders the HTML.
        out.write("<br>\r\n");
        // equal_28 and notEqual_9 test the same property against the same value, so exactly one of
        // them produces a control.
        if (_jspx_meth_nested_005fequal_005f28((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f5, _jspx_page_context))
                return true;
        out.write("\r\n");
        if (_jspx_meth_nested_005fnotEqual_005f9((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f5, _jspx_page_context))
                return true;
        out.write("\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_005fnest_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f5);
      return true;
    }
    _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f5);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f5);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Shows the version drop-down only when selectVersion is "true". notEqual_9 covers every other
   * value with a disabled text field.
   */
  private boolean _jspx_meth_nested_005fequal_005f28(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f28 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f28.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f5);
    _jspx_th_nested_005fequal_005f28.setProperty("selectVersion");
    _jspx_th_nested_005fequal_005f28.setValue("true");
    int _jspx_eval_nested_005fequal_005f28 = _jspx_th_nested_005fequal_005f28.doStartTag();
    if (_jspx_eval_nested_005fequal_005f28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f28, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f28.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f28);
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f28);
    return false;
  }

  /**
   * The options are named by versionList and the bound value by version. Both resolve under the
   * enclosing nest path, general.msExServer, so the select must stay inside that nest.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f28, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f28);
    _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("versionList");
    _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("version");
    int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
    return false;
  }

  /**
   * Also covers a selectVersion that is missing or any value other than exactly "true", so the
   * disabled text is the fallback display.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f5);
    _jspx_th_nested_005fnotEqual_005f9.setProperty("selectVersion");
    _jspx_th_nested_005fnotEqual_005f9.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f9);
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f9);
    return false;
  }

  /**
   * This is not the same method as _jspx_meth_nested_005ftext_005f3. This one uses the nested-priv
   * text tag and its own pool. It renders displayVersion 80 columns wide and disabled, so only the
   * select's version value is ever submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f3 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f9);
    _jspx_th_nested_002dpriv_005ftext_005f3.setProperty("displayVersion");
    _jspx_th_nested_002dpriv_005ftext_005f3.setSize("80");
    _jspx_th_nested_002dpriv_005ftext_005f3.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f3 = _jspx_th_nested_002dpriv_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f3);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f3);
    return false;
  }

  /**
   * Same key as bean message_9, but attached under nest_0 directly rather than under nest_4.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Mirrors nest_4, opening the same general property, but the inner nest is msExMail instead of
   * msExServer. The two blocks read the same inner property names from different objects.
   */
  private boolean _jspx_meth_nested_005fnest_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f6 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fnest_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_nested_005fnest_005f6.setProperty("general");
    int _jspx_eval_nested_005fnest_005f6 = _jspx_th_nested_005fnest_005f6.doStartTag();
    if (_jspx_eval_nested_005fnest_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_005fnest_005f6.doInitBody();
      }
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_005fnest_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f6, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f6.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_005fnest_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f6);
      return true;
    }
    _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f6);
    return false;
  }

  /**
   * Same layout as nest_5: a label, a break, then the selector or the disabled version text,
   * chosen by selectVersion on general.msExMail.
   */
  private boolean _jspx_meth_nested_005fnest_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f7 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fnest_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f6);
    _jspx_th_nested_005fnest_005f7.setProperty("msExMail");
    int _jspx_eval_nested_005fnest_005f7 = _jspx_th_nested_005fnest_005f7.doStartTag();
    if (_jspx_eval_nested_005fnest_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_005fnest_005f7.doInitBody();
      }
      do {
        out.write("\r\n\t\t");
        // Whitespace-only template text written ahead of the label. It must stay inside the loop
        // so it goes to the same writer as the rest of the body.
        out.write(" \r\n \r\n\r\n\r\n\r\n");
        if (_jspx_meth_bean_005fmessage_005f12((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f7, _jspx_page_context))
                return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fequal_005f31((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f7, _jspx_page_context))
                return true;
        out.write("\r\n");
        if (_jspx_meth_nested_005fnotEqual_005f11((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f7, _jspx_page_context))
                return true;
        out.write("\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_005fnest_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f7);
      return true;
    }
    _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f7);
    return false;
  }

  /**
   * Uses the msExServer version key even though it sits under the msExMail nest. Changing that
   * resource text changes both version labels.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f7);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Same test as equal_28, but selectVersion is read from general.msExMail, so the two blocks can
   * show different controls for the same page.
   */
  private boolean _jspx_meth_nested_005fequal_005f31(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f31 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f31.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f31.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f7);
    _jspx_th_nested_005fequal_005f31.setProperty("selectVersion");
    _jspx_th_nested_005fequal_005f31.setValue("true");
    int _jspx_eval_nested_005fequal_005f31 = _jspx_th_nested_005fequal_005f31.doStartTag();
    if (_jspx_eval_nested_005fequal_005f31 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f31, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f31.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f31);
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f31);
    return false;
  }

  /**
   * versionList and version resolve against general.msExMail here, so this drop-down lists and
   * posts the mail block's versions, not the server block's.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f31, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f31);
    _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("versionList");
    _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("version");
    int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
    return false;
  }

  /**
   * Shows the disabled version display for the mail block whenever its selectVersion is not
   * "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f7);
    _jspx_th_nested_005fnotEqual_005f11.setProperty("selectVersion");
    _jspx_th_nested_005fnotEqual_005f11.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f11);
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f11);
    return false;
  }

  /**
   * Disabled and 80 columns wide, like nested-priv text_3, but bound to displayVersion under
   * general.msExMail.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f4 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f11);
    _jspx_th_nested_002dpriv_005ftext_005f4.setProperty("displayVersion");
    _jspx_th_nested_002dpriv_005ftext_005f4.setSize("80");
    _jspx_th_nested_002dpriv_005ftext_005f4.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f4 = _jspx_th_nested_002dpriv_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f4);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f4);
    return false;
  }

  /**
   * Same Lotus key as bean message_15. Its parent is the iterate handler passed in, not a nest, so
   * the label does not depend on any nested property path.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_iterate_005f13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iterate_005f13);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.general.Lotus");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Label key for the Lotus path. Like message_13, it hangs off an iterate handler rather than a
   * nest.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_iterate_005f14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iterate_005f14);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Same Lotus key as bean message_13, but attached under nest_46, so it can appear in a different
   * place on the page while showing the same text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f46, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f46);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.general.Lotus");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }
}
