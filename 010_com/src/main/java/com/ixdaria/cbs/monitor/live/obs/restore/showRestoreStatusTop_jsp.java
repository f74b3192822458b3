/*
 * Renders the top part of a restore-status page for one user, backup set and destination, then
 * keeps it current in the browser. On each request _jspService takes the bean found under
 * ShowRestoreStatusBean, copies it into the session as EditTabsBeanRoot, and opens a nested root
 * and a nested property scope on it. Inside that scope it writes a polling script and a table of
 * labelled rows. Each label comes from a bean_message helper that looks up a message key, and each
 * value comes from a nest_write helper that writes a fullUserStatusBean property relative to the
 * scope. Every helper borrows a tag handler from a pool that _jspInit creates and _jspDestroy
 * releases, and returns true when the page must stop. The server render supplies the first values,
 * and the script's five-second poll replaces those whose span ids match fields of the JSON reply.
 */
package com.ixdaria.cbs.monitor.live.obs.restore;

import com.ixdaria.obs.api.ApiStructsAction;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Runs as a servlet: the container calls _jspInit once, _jspService for each request and
 * _jspDestroy on unload. The tag pools are instance fields, so every request served by this
 * instance draws handlers from the same pools.
 */
public final class showRestoreStatusTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by all instances; it supplies the per-request page context and, in _jspInit, the
   * application's expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Returned by getDependants; nothing in this class assigns it, so that method returns null.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

  /**
   * Hands out the DefineTag instances used to copy the status bean into session scope; a handler
   * taken with get must go back through reuse before the request ends.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_define_toScope_type_name_property_id;
  /**
   * Holds NestedRootTag handlers; the service method takes one per request for the root scope that
   * every nested tag below resolves against.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * Holds NestedPropertyTag handlers; the one taken per request is the parent passed to all fifty
   * value and label helpers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  /**
   * Shared by the 24 bean_message helpers, which run one after another, so within a request each
   * takes a handler and returns it before the next helper asks.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  /**
   * Shared by the 26 nest_write helpers in the same get-then-reuse pattern as the message pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_write_property;

  /**
   * Taken from the application's JSP context in _jspInit and kept for the life of the instance.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Created from the servlet configuration in _jspInit, alongside the pools.
   */
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Lets the container read the dependency map; with the field never assigned here, the result is
   * null.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates the five pools and the two helpers from this servlet's configuration; it must complete
   * before _jspService runs, because every tag step dereferences a pool field without a null
   * check.
   */
  public void _jspInit() {
    _jspx_tagPool_logic_define_toScope_type_name_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the handlers held in each of the five pools; after this the pools are not rebuilt, so
   * no further requests should reach _jspService on this instance.
   */
  public void _jspDestroy() {
    _jspx_tagPool_logic_define_toScope_type_name_property_id.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nest_write_property.release();
  }

  /**
   * Builds the page in one pass: define the bean, open the nested scopes, write the script and the
   * table, then close the scopes in reverse order. Any helper or end tag that reports SKIP_PAGE
   * makes this method return at once; any other Throwable is handled by the catch block, and the
   * page context is released in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context is created so the writer obtained below encodes its output as
      // UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Asks for a page that takes part in a session, with an 8192-character buffer that flushes
      // on overflow and no error page; the session matters because the bean is copied into session
      // scope below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // out is the writer every write goes to and is replaced whenever a tag pushes a body buffer;
      // _jspx_out keeps the response writer so the catch block can clear or flush the right
      // buffer.
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n ");
      out.write("\r\n\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_logic_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_logic_define_toScope_type_name_property_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      // Every handler taken from a pool needs the current page context before its first tag call,
      // because pooled handlers may still hold one from an earlier request.
      _jspx_th_logic_define_0.setPageContext(_jspx_page_context);
      // A null parent marks this tag as top-level; the nested tags below instead get their
      // enclosing tag as parent.
      _jspx_th_logic_define_0.setParent(null);
      // The bean looked up under ShowRestoreStatusBean is exposed as EditTabsBeanRoot and stored
      // in the session, so later requests in the same session can also find it there.
      _jspx_th_logic_define_0.setId("EditTabsBeanRoot");
      _jspx_th_logic_define_0.setName("ShowRestoreStatusBean");
      _jspx_th_logic_define_0.setType("com.ixdaria.cbs.monitor.live.obs.restore.ShowRestoreStatusBean");
      _jspx_th_logic_define_0.setToScope("session");
      _jspx_th_logic_define_0.doStartTag();
      // SKIP_PAGE from the end tag means the rest of the page must not be rendered; the handler
      // still goes back to its pool before returning so the pool does not lose it.
      if (_jspx_th_logic_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_logic_define_toScope_type_name_property_id.reuse(_jspx_th_logic_define_0);
        return;
      }
      // Returned only after doEndTag, because the handler must stay untouched between its start
      // and end calls.
      _jspx_tagPool_logic_define_toScope_type_name_property_id.reuse(_jspx_th_logic_define_0);
      ShowRestoreStatusBean bean = null;
      // findAttribute searches page, request, session and application scope in that order, so an
      // attribute named EditTabsBeanRoot in page or request scope would be chosen over the session
      // copy just stored. If nothing is found, bean stays null and its first use in the script
      // text throws NullPointerException, which the catch block turns into a page exception.
      bean = (ShowRestoreStatusBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write("\r\n\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // The root scope is looked up by the same name the define step used, so renaming one without
      // the other breaks every nested property below.
      _jspx_th_nested_root_0.setName("EditTabsBeanRoot");
      // Standard body protocol: SKIP_BODY skips the block, EVAL_BODY_INCLUDE writes the body
      // straight to out, and any other start result makes the body go into a pushed BodyContent
      // buffer that the tag receives before doInitBody.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN; any other result
        // leaves the loop.
        do {
          out.write('\r');
          out.write('\n');

 			// The nested property path comes from the request, so an including page can point the
 			// table at a sub-object of the root bean.
 			String NestName = (String)request.getAttribute("EditTabsBeanNest");
			// With no request attribute the path falls back to "." so the property tag still gets
			// a non-null value.
			if(NestName==null) NestName = "."; 

          out.write('\r');
          out.write('\n');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          // Parenting the property tag to the root tag is what lets it, and the value helpers
          // beneath it, resolve their paths against EditTabsBeanRoot.
          _jspx_th_nested_property_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_property_0.setProperty(NestName);
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              // Same protocol as the root tag: outside EVAL_BODY_INCLUDE the table is written into
              // a second pushed buffer that this tag's end handling decides what to do with.
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              // Starts the browser-side poll: once the document is ready, updateUserStatus runs
              // every 5000 ms and posts a Random value, the type restore and a status key to the
              // JSON endpoint; the interval handle is kept so any stop condition can clear it.
              out.write("\r\n\r\n <script type=\"text/javascript\">\r\n\t$(function() {\r\n\t\tvar interval = window.setInterval(updateUserStatus, 5000);\r\n\t\t\r\n\t\tfunction updateUserStatus() {\r\n\t\t$.post(\"/cbs/api/json/GetUserStatus.do\", {");
              out.print("Random");
              out.write(":");
              out.write(" ");
              out.write("\"");
              // The Random field is filled from ApiStructsAction.getRandomUiStr() once per render,
              // so every poll from one page load sends the same value.
              out.print( ApiStructsAction.getRandomUiStr());
              out.write("\", Type:\"restore\", StatusKeyInJsp: \"");
              // The status key is userId, BSetId and destinationId of fullUserStatusBean, each
              // followed by an underscore: for userId u1, set 100 and destination 7 it is
              // u1_100_7_. JspWriter.print writes a null value as the text null, and a null
              // fullUserStatusBean throws here.
              out.print(bean.getFullUserStatusBean().getUserId());
              out.write('_');
              out.print(bean.getFullUserStatusBean().getBSetId());
              out.write('_');
              out.print(bean.getFullUserStatusBean().getDestinationId());
              // The reply decides the poll's fate: Status Error stops polling; Reload true stops
              // polling and submits the page's form; otherwise the data is passed to
              // updateBkpStatus. A request failure with textStatus error also stops the interval,
              // so one failed call ends live updates for this page load.
              out.write("_\"},\r\n\t\t\tfunction(data){\r\n\t\t\t\tif (data.Status == \"Error\") { //data.Message = Parameter SysUser is null!\r\n\t\t\t\t\tclearInterval(interval);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\tif (data.Reload == \"true\") {\r\n\t\t\t\t\tclearInterval(interval);\r\n\t\t\t\t\t$(\"form\").submit();\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\tupdateBkpStatus(data);\r\n\t\t\t}, \"json\").fail( function(jqXHR, textStatus, errorThrown) {\r\n\t\t\t\tif (textStatus == \"error\") {\r\n\t\t\t\t\tclearInterval(interval);\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t}\r\n\t\t\r\n\t\tfunction updateBkpStatus(data) {\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\tvar restoreStatus = data.");
              out.print("RestoreStatus");
              // updateBkpStatus reads only the first entry of RestoreStatus and copies its fields
              // into spans by id, using text() so each value is shown as plain text. If
              // RestoreStatus is empty or missing, restoreStatus is undefined and reading its
              // fields throws in the browser.
              out.write("[0];\r\n\t\t\tvar sBkpStatusKey = restoreStatus.UserId + \"_\" + restoreStatus.BackupSetID + \"_\" + restoreStatus.DestinationId;\r\n\t\t\t$(\"#overallPercent\").text(restoreStatus.OverallPercent);\r\n\t\t\t$(\"#backupStatus\").text(restoreStatus.BackupStatus);\t\t\t\r\n\t\t\t$(\"#lastMessage\").text(restoreStatus.LastMessage);\r\n\t\t\t$(\"#lastUpdateTime\").text(restoreStatus.LastUpdateTime);\r\n\t\t\t$(\"#estimatedTimeLeft\").text(restoreStatus.EstimatedTimeLeft);\r\n\t\t\t$(\"#sizeLeft\").text(restoreStatus.SizeLeft);\r\n\t\t\t$(\"#uploadedSize\").text(restoreStatus.UploadedSize);\r\n\t\t\t$(\"#uploadedNumOfFiles\").text(restoreStatus.UploadedNumOfFiles);\r\n\t\t\t$(\"#uploadedNumOfDirs\").text(restoreStatus.UploadedNumOfDirs);\r\n\t\t\t$(\"#uploadedNumOfLinks\").text(restoreStatus.UploadedNumOfLinks);\r\n\t\t\t$(\"#elapsedTime\").text(restoreStatus.ElapsedTime);\r\n\t\t\t$(\"#transferRate\").text(restoreStatus.TransferRate);\r\n\t\t\t$(\"#currentFile\").text(restoreStatus.CurrentFile);\r\n\t\t\t$(\"#currentFilePercent\").text(restoreStatus.CurrentFilePercent);\r\n\t\t\t$(\"#currentFileType\").text(restoreStatus.CurrentFileType);\r\n");
              // The last script lines close updateBkpStatus and the ready handler; the markup that
              // follows must keep a span for every id set above, or that field silently stops
              // updating.
              out.write("\t\t\t$(\"#currentFileOperation\").text(restoreStatus.CurrentFileOperation);\r\n\t\t\t$(\"#deltaFile\").text(restoreStatus.DeltaFile);\r\n\t\t\t$(\"#deltaFilePercent\").text(restoreStatus.DeltaFilePercent);\r\n\t\t\t$(\"#deltaType\").text(restoreStatus.DeltaType);\r\n\t\t}\r\n\t});\r\n \r\n </script>\r\n <div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
              // Each helper returns true only when its tag asked to skip the rest of the page, and
              // the service method then returns immediately; the same check follows every helper
              // call below.
              if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              // First table row: login name with its client type image, then the restored totals;
              // the image URL is written inside the src attribute quotes.
              out.write("\r\n\t\t<div class=\"table-row\">\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><img src=\"");
              // The image and login name sit outside any span, so they keep their server-rendered
              // values for as long as the page is shown.
              if (_jspx_meth_nest_write_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\" align=\"absmiddle\"> ");
              if (_jspx_meth_nest_write_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // The restored size and the file, directory and link counts each sit in a span whose
              // id the script updates from UploadedSize, UploadedNumOfFiles, UploadedNumOfDirs and
              // UploadedNumOfLinks.
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"uploadedSize\">");
              if (_jspx_meth_nest_write_2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</span> (<span id=\"uploadedNumOfFiles\">");
              if (_jspx_meth_nest_write_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</span> ");
              if (_jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(", <span id=\"uploadedNumOfDirs\">");
              if (_jspx_meth_nest_write_4(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</span> ");
              if (_jspx_meth_bean_message_4(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(", <span id=\"uploadedNumOfLinks\">");
              if (_jspx_meth_nest_write_5(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</span> ");
              if (_jspx_meth_bean_message_5(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Second row: owner, which has no span and never refreshes, and elapsed time, which
              // the poll updates through the elapsedTime span.
              out.write(")</div>\r\n\t\t</div>\r\n\t\t<div class=\"table-row\">\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_6(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\">");
              if (_jspx_meth_nest_write_6(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_7(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"elapsedTime\">");
              if (_jspx_meth_nest_write_7(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Third row: the backup set's type image and name, both static, followed by the
              // transfer rate, which the poll refreshes.
              out.write("</span></div>\r\n\t\t</div>\r\n\t\t<div class=\"table-row\">\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_8(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><img src=\"");
              if (_jspx_meth_nest_write_8(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\" align=\"absmiddle\"> ");
              if (_jspx_meth_nest_write_9(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_9(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"transferRate\">");
              if (_jspx_meth_nest_write_10(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Fourth row: destination type image and name, both static, then the current file,
              // which the poll replaces on every successful reply.
              out.write("</span></div>\r\n\t\t</div>\r\n\t\t<div class=\"table-row\">\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_10(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><img src=\"");
              if (_jspx_meth_nest_write_11(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\" align=\"absmiddle\"> ");
              if (_jspx_meth_nest_write_12(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_11(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFile\">");
              if (_jspx_meth_nest_write_13(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Fifth row: overall and current-file progress; the percent sign sits outside each
              // span so the script writes only the number.
              out.write("</span></div>\r\n\t\t</div>\r\n\t\t<div class=\"table-row\">\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_12(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"overallPercent\">");
              if (_jspx_meth_nest_write_14(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</span> %</div>\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_13(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFilePercent\">");
              if (_jspx_meth_nest_write_15(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Sixth row: the status value lives in the backupStatus span, which the script fills
              // from BackupStatus, beside the current file type.
              out.write("</span> %</div>\r\n\t\t</div>\r\n\t\t<div class=\"table-row\">\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_14(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"backupStatus\">");
              if (_jspx_meth_nest_write_16(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</span></div>\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_15(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFileType\">");
              if (_jspx_meth_nest_write_17(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Seventh row: last message and current file operation, both refreshed by the poll.
              out.write("</span></div>\r\n\t\t</div>\r\n\t\t<div class=\"table-row\">\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_16(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"lastMessage\">");
              if (_jspx_meth_nest_write_18(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</span></div>\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_17(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFileOperation\">");
              if (_jspx_meth_nest_write_19(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Eighth row: last update time and delta file, both refreshed by the poll.
              out.write("</span></div>\r\n\t\t</div>\r\n\t\t<div class=\"table-row\">\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_18(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"lastUpdateTime\">");
              if (_jspx_meth_nest_write_20(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</span></div>\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_19(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"deltaFile\">");
              if (_jspx_meth_nest_write_21(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Ninth row: estimated time left and delta file percent; the latter is followed by
              // two spaces and a percent sign outside its span.
              out.write("</span></div>\r\n\t\t</div>\r\n\t\t<div class=\"table-row\">\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_20(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"estimatedTimeLeft\">");
              if (_jspx_meth_nest_write_22(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</span></div>\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_21(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"deltaFilePercent\">");
              if (_jspx_meth_nest_write_23(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Tenth row: size left and delta type, the last two span ids the script fills.
              out.write("</span>  %</div>\r\n\t\t</div>\r\n\t\t<div class=\"table-row\">\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_22(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"sizeLeft\">");
              if (_jspx_meth_nest_write_24(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</span></div>\r\n\t\t\t<div class=\"table-cell-row-title\">");
              if (_jspx_meth_bean_message_23(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(":</div>\r\n\t\t\t<div class=\"table-cell-row-content\"><span id=\"deltaType\">");
              if (_jspx_meth_nest_write_25(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Closes the row, the container and the tab body opened in the script text above.
              out.write("</span></div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
              // Asked after each pass over the table; EVAL_BODY_AGAIN would render the whole table
              // again into the same output.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer that was active before pushBody, so later writes go to the
            // enclosing output rather than to the property tag's buffer.
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // The property tag's end handling runs after its body buffer has been popped, and a
          // SKIP_PAGE result still returns the handler to the pool first.
          if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write(' ');
          out.write('\r');
          out.write('\n');
          // Asked after each pass over the root body, which includes the whole property block, so
          // repeating it would rebuild the property tag and the table.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the root tag's buffer only if one was pushed, mirroring the check made before
        // pushBody.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // Last tag step; whatever it returns, the handler goes back to the root pool.
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (Throwable t) {
      // SkipPageException is an intended stop and is left alone; any other Throwable, including
      // those thrown by the helpers, is handled here.
      if (!(t instanceof SkipPageException)){
        // Goes back to the response writer, because out may still point at a pushed body buffer
        // when the failure happened.
        out = _jspx_out;
        // If output has already reached the client it is flushed as it is; otherwise the buffered
        // part of the page is discarded so the error handling starts from an empty buffer. An
        // IOException from either step is ignored so the original failure is still reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context the exception goes to its handler; if creating the page context
        // failed, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on success, early return and failure alike, so the page context is always handed back
      // to the factory, even when it is still null.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized text for the page heading inside the h2. Like every helper below, it
   * parents its handler to the nested property tag, runs start and end, returns the handler to its
   * pool, and returns true only when doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_0.setKey("jsp.system.user.restoreStatus.ListTitle");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the localized label of the first row's first column; the caller appends the colon after
   * it.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_1.setKey("jsp.system.user.backupStatus.LoginName");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes fullUserStatusBean.clientTypeImageUrl, resolved against the nested scope, into the src
   * attribute of the first row's image.
   */
  private boolean _jspx_meth_nest_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_0.setProperty("fullUserStatusBean.clientTypeImageUrl");
    _jspx_th_nest_write_0.doStartTag();
    if (_jspx_th_nest_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_0);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_0);
    return false;
  }

  /**
   * Writes the login name after the client image; this value is not wrapped in a span, so the poll
   * never changes it.
   */
  private boolean _jspx_meth_nest_write_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_1.setProperty("fullUserStatusBean.loginName");
    _jspx_th_nest_write_1.doStartTag();
    if (_jspx_th_nest_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_1);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_1);
    return false;
  }

  /**
   * Writes the label for the restored totals in the first row.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_2.setKey("jsp.system.user.restoreStatus.Restored");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the initial restored size into the uploadedSize span; the poll later replaces it with
   * UploadedSize from the reply.
   */
  private boolean _jspx_meth_nest_write_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_2.setProperty("fullUserStatusBean.uploadedSize");
    _jspx_th_nest_write_2.doStartTag();
    if (_jspx_th_nest_write_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_2);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_2);
    return false;
  }

  /**
   * Writes the initial file count into the uploadedNumOfFiles span, which opens the parenthesised
   * list of counts.
   */
  private boolean _jspx_meth_nest_write_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_3.setProperty("fullUserStatusBean.uploadedNumOfFiles");
    _jspx_th_nest_write_3.doStartTag();
    if (_jspx_th_nest_write_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_3);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_3);
    return false;
  }

  /**
   * Writes the localized word shown after the file count.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_3.setKey("jsp.system.user.backupStatus.File");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the initial directory count into the uploadedNumOfDirs span.
   */
  private boolean _jspx_meth_nest_write_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_4.setProperty("fullUserStatusBean.uploadedNumOfDirs");
    _jspx_th_nest_write_4.doStartTag();
    if (_jspx_th_nest_write_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_4);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_4);
    return false;
  }

  /**
   * Writes the localized word shown after the directory count.
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_4.setKey("jsp.system.user.backupStatus.Directory");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the initial link count into the uploadedNumOfLinks span, the last value before the
   * closing parenthesis.
   */
  private boolean _jspx_meth_nest_write_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_5.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_5.setProperty("fullUserStatusBean.uploadedNumOfLinks");
    _jspx_th_nest_write_5.doStartTag();
    if (_jspx_th_nest_write_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_5);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_5);
    return false;
  }

  /**
   * Writes the localized word shown after the link count, just before the closing parenthesis.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_5.setKey("jsp.system.user.backupStatus.Link");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the label of the second row's first column.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_6.setKey("jsp.system.user.backupStatus.Owner");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the owner value of the second row; it sits directly in the cell without a span, so it
   * is not refreshed.
   */
  private boolean _jspx_meth_nest_write_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_6.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_6.setProperty("fullUserStatusBean.owner");
    _jspx_th_nest_write_6.doStartTag();
    if (_jspx_th_nest_write_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_6);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_6);
    return false;
  }

  /**
   * Writes the label for the elapsed time column.
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_7.setKey("jsp.system.user.backupStatus.ElapsedTime");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the initial elapsed time into the elapsedTime span, which the poll overwrites with
   * ElapsedTime.
   */
  private boolean _jspx_meth_nest_write_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_7.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_7.setProperty("fullUserStatusBean.elapsedTime");
    _jspx_th_nest_write_7.doStartTag();
    if (_jspx_th_nest_write_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_7);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_7);
    return false;
  }

  /**
   * Writes the label of the third row's first column.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_8.setKey("jsp.system.user.backupStatus.BackupSet");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes the backup set's type image URL into the src attribute of the third row's image.
   */
  private boolean _jspx_meth_nest_write_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_8 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_8.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_8.setProperty("fullUserStatusBean.BSetTypeImageUrl");
    _jspx_th_nest_write_8.doStartTag();
    if (_jspx_th_nest_write_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_8);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_8);
    return false;
  }

  /**
   * Writes the backup set's name after its image; like the other image rows, it stays as rendered.
   */
  private boolean _jspx_meth_nest_write_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_9 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_9.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_9.setProperty("fullUserStatusBean.BSetName");
    _jspx_th_nest_write_9.doStartTag();
    if (_jspx_th_nest_write_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_9);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_9);
    return false;
  }

  /**
   * Writes the label for the transfer rate column.
   */
  private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_9.setKey("jsp.system.user.backupStatus.TransferRate");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the initial transfer rate into the transferRate span, which the poll overwrites with
   * TransferRate.
   */
  private boolean _jspx_meth_nest_write_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_10 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_10.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_10.setProperty("fullUserStatusBean.transferRate");
    _jspx_th_nest_write_10.doStartTag();
    if (_jspx_th_nest_write_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_10);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_10);
    return false;
  }

  /**
   * Writes the label of the fourth row's first column.
   */
  private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_10.setKey("jsp.system.user.backupStatus.Destination");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes the destination's type image URL into the src attribute of the fourth row's image.
   */
  private boolean _jspx_meth_nest_write_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_11 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_11.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_11.setProperty("fullUserStatusBean.destinationTypeImageUrl");
    _jspx_th_nest_write_11.doStartTag();
    if (_jspx_th_nest_write_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_11);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_11);
    return false;
  }

  /**
   * Writes the destination's name after its image; it has no span and so is not refreshed.
   */
  private boolean _jspx_meth_nest_write_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_12 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_12.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_12.setProperty("fullUserStatusBean.destinationName");
    _jspx_th_nest_write_12.doStartTag();
    if (_jspx_th_nest_write_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_12);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_12);
    return false;
  }

  /**
   * Writes the label for the current file column.
   */
  private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_11.setKey("jsp.system.user.backupStatus.CurrentFile");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Writes the initial current file into the currentFile span, which the poll replaces with
   * CurrentFile.
   */
  private boolean _jspx_meth_nest_write_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_13 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_13.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_13.setProperty("fullUserStatusBean.currentFile");
    _jspx_th_nest_write_13.doStartTag();
    if (_jspx_th_nest_write_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_13);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_13);
    return false;
  }

  /**
   * Writes the label for the overall progress column.
   */
  private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_12.setKey("jsp.system.user.backupStatus.Progress");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Writes the initial overall percentage into the overallPercent span; the percent sign after the
   * span is fixed markup.
   */
  private boolean _jspx_meth_nest_write_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_14 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_14.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_14.setProperty("fullUserStatusBean.overallPercent");
    _jspx_th_nest_write_14.doStartTag();
    if (_jspx_th_nest_write_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_14);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_14);
    return false;
  }

  /**
   * Writes the label for the current file's progress column.
   */
  private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_13.setKey("jsp.system.user.backupStatus.CurrentFilePercent");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Writes the initial current-file percentage into the currentFilePercent span, refreshed from
   * CurrentFilePercent.
   */
  private boolean _jspx_meth_nest_write_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_15 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_15.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_15.setProperty("fullUserStatusBean.currentFilePercent");
    _jspx_th_nest_write_15.doStartTag();
    if (_jspx_th_nest_write_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_15);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_15);
    return false;
  }

  /**
   * Writes the label for the status column of the sixth row.
   */
  private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_14.setKey("jsp.system.user.restoreStatus.RestoreStatus");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Writes fullUserStatusBean.backupStatus into the backupStatus span, which the poll refreshes
   * from the reply's BackupStatus field.
   */
  private boolean _jspx_meth_nest_write_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_16 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_16.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_16.setProperty("fullUserStatusBean.backupStatus");
    _jspx_th_nest_write_16.doStartTag();
    if (_jspx_th_nest_write_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_16);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_16);
    return false;
  }

  /**
   * Writes the label for the current file type column.
   */
  private boolean _jspx_meth_bean_message_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_15.setKey("jsp.system.user.backupStatus.CurrentFileType");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Writes the initial current file type into the currentFileType span, refreshed from
   * CurrentFileType.
   */
  private boolean _jspx_meth_nest_write_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_17 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_17.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_17.setProperty("fullUserStatusBean.currentFileType");
    _jspx_th_nest_write_17.doStartTag();
    if (_jspx_th_nest_write_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_17);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_17);
    return false;
  }

  /**
   * Writes the label for the last message column.
   */
  private boolean _jspx_meth_bean_message_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_16.setKey("jsp.system.user.backupStatus.LastMessage");
    _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Writes the initial last message into the lastMessage span, which the poll overwrites with
   * LastMessage.
   */
  private boolean _jspx_meth_nest_write_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_18 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_18.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_18.setProperty("fullUserStatusBean.lastMessage");
    _jspx_th_nest_write_18.doStartTag();
    if (_jspx_th_nest_write_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_18);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_18);
    return false;
  }

  /**
   * Writes the label for the current file operation column.
   */
  private boolean _jspx_meth_bean_message_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_17.setKey("jsp.system.user.backupStatus.CurrentFileOperation");
    _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Writes the initial operation into the currentFileOperation span, refreshed from
   * CurrentFileOperation.
   */
  private boolean _jspx_meth_nest_write_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_19 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_19.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_19.setProperty("fullUserStatusBean.currentFileOperation");
    _jspx_th_nest_write_19.doStartTag();
    if (_jspx_th_nest_write_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_19);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_19);
    return false;
  }

  /**
   * Writes the label for the last update time column.
   */
  private boolean _jspx_meth_bean_message_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_18.setKey("jsp.system.user.backupStatus.LastUpdateTime");
    _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Writes the initial last update time into the lastUpdateTime span, refreshed from
   * LastUpdateTime.
   */
  private boolean _jspx_meth_nest_write_20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_20 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_20.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_20.setProperty("fullUserStatusBean.lastUpdateTime");
    _jspx_th_nest_write_20.doStartTag();
    if (_jspx_th_nest_write_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_20);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_20);
    return false;
  }

  /**
   * Writes the label for the delta file column.
   */
  private boolean _jspx_meth_bean_message_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_19.setKey("jsp.system.user.backupStatus.DeltaFile");
    _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
    return false;
  }

  /**
   * Writes the initial delta file into the deltaFile span, refreshed from DeltaFile.
   */
  private boolean _jspx_meth_nest_write_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_21 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_21.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_21.setProperty("fullUserStatusBean.deltaFile");
    _jspx_th_nest_write_21.doStartTag();
    if (_jspx_th_nest_write_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_21);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_21);
    return false;
  }

  /**
   * Writes the label for the estimated time left column.
   */
  private boolean _jspx_meth_bean_message_20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_20.setKey("jsp.system.user.backupStatus.EstimatedTimeLeft");
    _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * Writes the initial estimate into the estimatedTimeLeft span, refreshed from EstimatedTimeLeft.
   */
  private boolean _jspx_meth_nest_write_22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_22 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_22.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_22.setProperty("fullUserStatusBean.estimatedTimeLeft");
    _jspx_th_nest_write_22.doStartTag();
    if (_jspx_th_nest_write_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_22);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_22);
    return false;
  }

  /**
   * Writes the label for the delta file progress column.
   */
  private boolean _jspx_meth_bean_message_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_21.setKey("jsp.system.user.backupStatus.DeltaFilePercent");
    _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * Writes the initial delta percentage into the deltaFilePercent span; the percent sign after it
   * is fixed markup.
   */
  private boolean _jspx_meth_nest_write_23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_23 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_23.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_23.setProperty("fullUserStatusBean.deltaFilePercent");
    _jspx_th_nest_write_23.doStartTag();
    if (_jspx_th_nest_write_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_23);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_23);
    return false;
  }

  /**
   * Writes the label for the size left column.
   */
  private boolean _jspx_meth_bean_message_22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_22.setKey("jsp.system.user.backupStatus.SizeLeft");
    _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * Writes the initial remaining size into the sizeLeft span, refreshed from SizeLeft.
   */
  private boolean _jspx_meth_nest_write_24(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_24 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_24.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_24.setProperty("fullUserStatusBean.sizeLeft");
    _jspx_th_nest_write_24.doStartTag();
    if (_jspx_th_nest_write_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_24);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_24);
    return false;
  }

  /**
   * Writes the label for the delta type column, the last label in the table.
   */
  private boolean _jspx_meth_bean_message_23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_23.setKey("jsp.system.user.backupStatus.DeltaType");
    _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
    return false;
  }

  /**
   * Writes the initial delta type into the deltaType span, the last value in the table and the
   * last field the script refreshes.
   */
  private boolean _jspx_meth_nest_write_25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_25 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_25.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nest_write_25.setProperty("fullUserStatusBean.deltaType");
    _jspx_th_nest_write_25.doStartTag();
    if (_jspx_th_nest_write_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_25);
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_write_25);
    return false;
  }
}
