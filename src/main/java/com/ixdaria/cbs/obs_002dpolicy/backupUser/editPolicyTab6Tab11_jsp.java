/*
 * Renders one tab of a policy editing form as an HTML fragment. It opens a Struts nested root on
 * the EditPolicyBean attribute, steps into that bean's preemptedValues property, and emits five
 * container blocks, each filled by an included sub-page under values/others. Before each include
 * it sets the request attribute ListTableBeanNest to a property path string, so each sub-page
 * finds the path for its own list table; ListTableBeanRoot points at the EditPolicyBean object
 * itself. Tag handlers are borrowed from four pools created in _jspInit, returned after each use,
 * and released in _jspDestroy, so init must come before any request and destroy after the last
 * one.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import jakarta.servlet.ServletException;

/**
 * The container drives the lifecycle through HttpJspBase: _jspInit runs once, _jspService runs for
 * each request, and _jspDestroy runs at shutdown. The fields are set in _jspInit and shared by all
 * concurrent requests, so anything tied to a request lives only in locals and the page context.
 */
@SuppressWarnings("unused")
public final class editPolicyTab6Tab11_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared factory used to obtain and release each request's page context and to reach the
   * application's JSP context.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Each pool hands out handlers for one tag with one fixed set of attributes. A handler taken
   * from a pool must go back to that same pool, which is why every get below is paired with a
   * reuse on both the normal path and the SKIP_PAGE path.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  /**
   * Two pools for bean:define because the page uses two attribute sets: id/name/toScope copies an
   * existing bean, while id/value/type/toScope stores a literal string.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_id_name_toScope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_id_value_type_toScope;

  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_id_name_toScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_id_value_type_toScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy() {
    // Runs once when the page is taken out of service and drops the handlers still held by each of
    // the four pools.
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_define_id_name_toScope.release();
    _jspx_tagPool_define_id_value_type_toScope.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;
    try {
      // Set before the page context and its writer are created, since the response charset can no
      // longer change once the response writer exists.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, a session is joined or created, an 8192-character buffer, and
      // auto-flush on. A page that grows past 8192 characters therefore flushes and commits the
      // response partway rather than failing.
      final jakarta.servlet.jsp.PageContext _jspx_page_context_ = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = _jspx_page_context_;
      final jakarta.servlet.ServletContext application = _jspx_page_context.getServletContext();
      final jakarta.servlet.ServletConfig config = _jspx_page_context.getServletConfig();
      final jakarta.servlet.http.HttpSession session = _jspx_page_context.getSession();
      jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      final java.lang.Object page = this;
      pageContext = _jspx_page_context;
      _jspx_out = out;

      // Written before the nested root opens, so the opening wrapper div appears even if the root
      // tag skips its body.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\" style=\"margin-top:25px;\">\r\n<div class=\"cbs-top-margin-10\"></div>\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Makes the bean stored under EditPolicyBean the nesting root; nested tags inside resolve
      // their properties relative to it.
      _jspx_th_nested_root_0.setName("EditPolicyBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Any result other than SKIP_BODY or EVAL_BODY_INCLUDE means buffered evaluation. In that
        // case out is swapped for a BodyContent, and every write and include until the matching
        // popBody goes into that buffer rather than the response.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        do {
          out.write('\r');
          out.write('\n');
          out.write('	');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Moves the nesting level down to preemptedValues of the root bean, so the body below
          // runs in that nested context.
          _jspx_th_nested_property_0.setProperty("preemptedValues");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) { out = _jspx_page_context.pushBody(); _jspx_th_nested_property_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out); _jspx_th_nested_property_0.doInitBody(); }
            do {
              out.write("\r\n    	<div class=\"cbs-main_container\">\r\n		");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_id_name_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_2.setPageContext(_jspx_page_context);
              _jspx_th_define_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              // Puts the EditPolicyBean object itself into request scope as ListTableBeanRoot.
              // Included sub-pages share the request but not this page's page scope, so request
              // scope is what lets them reach it.
              _jspx_th_define_2.setId("ListTableBeanRoot");
              _jspx_th_define_2.setName("EditPolicyBean");
              _jspx_th_define_2.setToScope("request");
              int _jspx_eval_define_2 = _jspx_th_define_2.doStartTag();
              // The doStartTag result is not acted on because define has no body; only doEndTag
              // matters. On SKIP_PAGE the handler goes back to its pool before returning, and the
              // finally block still releases the page context.
              if (_jspx_th_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                this._jspx_tagPool_define_id_name_toScope.reuse(_jspx_th_define_2); return;
              }
              _jspx_tagPool_define_id_name_toScope.reuse(_jspx_th_define_2);
              java.lang.Object listTableBeanRoot = null;
              listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("			\r\n		");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_id_value_type_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_3.setPageContext(_jspx_page_context);
              _jspx_th_define_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_define_3.setId("ListTableBeanNest");
              // With value set, the attribute holds this literal text as a String, not the
              // property it names. The included page therefore receives a path such as
              // preemptedValues.others.followLink.listTable and must resolve it itself.
              _jspx_th_define_3.setValue("preemptedValues.others.followLink.listTable");
              _jspx_th_define_3.setType("java.lang.String");
              _jspx_th_define_3.setToScope("request");
              int _jspx_eval_define_3 = _jspx_th_define_3.doStartTag();
              if (_jspx_th_define_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                this._jspx_tagPool_define_id_value_type_toScope.reuse(_jspx_th_define_3); return;
              }
              _jspx_tagPool_define_id_value_type_toScope.reuse(_jspx_th_define_3);
              java.lang.String followLinkListTable = null;
              followLinkListTable = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("			\r\n		");
              // Include with flush true: out is flushed before the sub-page runs, so the
              // sub-page's output follows the text already written. The sub-page reads
              // ListTableBeanNest as it was set just above.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "values/others/listFollowLink.jsp", out, true);
              out.write("\r\n		</div>\r\n		\r\n        <div class=\"cbs-main_container\">\r\n        ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_4 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_id_value_type_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_4.setPageContext(_jspx_page_context);
              _jspx_th_define_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              // Reuses the id ListTableBeanNest and overwrites the request attribute. The
              // define-then-include order is what gives each sub-page its own path. Moving an
              // include below a later define would hand that sub-page the next section's path.
              _jspx_th_define_4.setId("ListTableBeanNest");
              _jspx_th_define_4.setValue("preemptedValues.others.volumeShadowCopy.listTable");
              _jspx_th_define_4.setType("java.lang.String");
              _jspx_th_define_4.setToScope("request");
              int _jspx_eval_define_4 = _jspx_th_define_4.doStartTag();
              if (_jspx_th_define_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                this._jspx_tagPool_define_id_value_type_toScope.reuse(_jspx_th_define_4); return;
              }
              _jspx_tagPool_define_id_value_type_toScope.reuse(_jspx_th_define_4);
              java.lang.String volumeShadowCopyListTable = null;
              volumeShadowCopyListTable = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("			\r\n		");
              // Same pairing as above: listVolumeShadowCopy.jsp sees the volumeShadowCopy path
              // that was just defined.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "values/others/listVolumeShadowCopy.jsp", out, true);
              out.write("\r\n		</div>\r\n		\r\n        <div class=\"cbs-main_container\">\r\n        ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_5 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_id_value_type_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_5.setPageContext(_jspx_page_context);
              _jspx_th_define_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_define_5.setId("ListTableBeanNest");
              // Third section; the path now names the filePermissions list table, and it replaces
              // the volumeShadowCopy path in the same request attribute.
              _jspx_th_define_5.setValue("preemptedValues.others.filePermissions.listTable");
              _jspx_th_define_5.setType("java.lang.String");
              _jspx_th_define_5.setToScope("request");
              int _jspx_eval_define_5 = _jspx_th_define_5.doStartTag();
              if (_jspx_th_define_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                this._jspx_tagPool_define_id_value_type_toScope.reuse(_jspx_th_define_5); return;
              }
              _jspx_tagPool_define_id_value_type_toScope.reuse(_jspx_th_define_5);
              java.lang.String filePermissionsListTable = null;
              filePermissionsListTable = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("			\r\n		");
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "values/others/listFilePermissions.jsp", out, true);
              out.write("\r\n		</div>\r\n		\r\n        <div class=\"cbs-main_container\">\r\n        ");
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_6 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_id_value_type_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_6.setPageContext(_jspx_page_context);
              _jspx_th_define_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_define_6.setId("ListTableBeanNest");
              // Fourth section, again overwriting ListTableBeanNest, this time with the
              // archivedLogDeletion path, before listArchivedLogDeletion.jsp is included.
              _jspx_th_define_6.setValue("preemptedValues.others.archivedLogDeletion.listTable");
              _jspx_th_define_6.setType("java.lang.String");
              _jspx_th_define_6.setToScope("request");
              int _jspx_eval_define_6 = _jspx_th_define_6.doStartTag();
              if (_jspx_th_define_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                this._jspx_tagPool_define_id_value_type_toScope.reuse(_jspx_th_define_6); return;
              }
              _jspx_tagPool_define_id_value_type_toScope.reuse(_jspx_th_define_6);
              java.lang.String archivedLogDeletionListTable = null;
              archivedLogDeletionListTable = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("			\r\n		");
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "values/others/listArchivedLogDeletion.jsp", out, true);
              out.write("\r\n		</div>\r\n		\r\n        <div class=\"cbs-main_container\">\r\n        ");
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_7 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_id_value_type_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_7.setPageContext(_jspx_page_context);
              _jspx_th_define_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_define_7.setId("ListTableBeanNest");
              // Fifth and last section. After this define the request attribute is left holding
              // the compressions path for the rest of the request.
              _jspx_th_define_7.setValue("preemptedValues.others.compressions.listTable");
              _jspx_th_define_7.setType("java.lang.String");
              _jspx_th_define_7.setToScope("request");
              int _jspx_eval_define_7 = _jspx_th_define_7.doStartTag();
              if (_jspx_th_define_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                this._jspx_tagPool_define_id_value_type_toScope.reuse(_jspx_th_define_7); return;
              }
              _jspx_tagPool_define_id_value_type_toScope.reuse(_jspx_th_define_7);
              java.lang.String compressionsListTable = null;
              compressionsListTable = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("			\r\n		");
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "values/others/listCompressions.jsp", out, true);
              out.write("\r\n        </div>\r\n	");
              // BodyTag.EVAL_BODY_BUFFERED and IterationTag.EVAL_BODY_AGAIN share the value 2 in
              // the JSP API. This test therefore repeats the body exactly when the tag asks for
              // another pass, just as the outer loop does.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) break;
            } while (true);
            // Restores the enclosing writer and must pair with the pushBody above; without it,
            // later output would keep landing in the tag's buffer.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) { out = _jspx_page_context.popBody(); }
          }
          // On SKIP_PAGE the rest of the page, including the closing div, is not written.
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0); return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          // Character codes 13 and 10 emit CR LF between the nested property and the end of the
          // root body.
          out.write(13);
          out.write(10);
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN) break;
        } while (true);
        // Pops the root tag's buffer only if one was pushed, restoring the writer obtained from
        // the page context.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) { out = _jspx_page_context.popBody(); }
      }
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0); return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // Closes the wrapper div that was opened before the nested root.
      out.write("\r\n</div>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable is passed to the page
      // context's error handling once the buffered output has been dealt with.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        final jakarta.servlet.jsp.JspWriter out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // If part of the response has already been sent, the remaining buffer is flushed
            // because the sent part cannot be taken back. Otherwise the buffer is cleared so the
            // error output replaces the partial page. An IOException from either call is swallowed
            // so the original throwable is still reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (final java.io.IOException e) {}
        // When no page context was created, the throwable is wrapped in a ServletException and
        // left to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns on SKIP_PAGE, and returns the per-request
      // page context to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
