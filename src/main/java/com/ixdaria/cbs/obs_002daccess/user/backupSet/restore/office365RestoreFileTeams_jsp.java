/*
 * Renders the Teams restore preview panel for a restore browser page and ships the client script
 * that drives it. _jspService rejects HTTP methods other than GET, POST, HEAD and OPTIONS, then
 * binds the restore bean under several names, including request-scope names that a page included
 * later in the same request can read. Inside a Struts nested root whose root is that bean, it
 * writes styles, a Chat/Files tab strip with date filters, and the included chat page. It then
 * writes script that keeps Teams selection state in selectedPathList and deselectedPathList and
 * fetches attachments and message batches by POST to GetRestorePreview.do. _jspInit must create
 * the six tag handler pools before any request is served, and _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * Servlet class for the Teams restore preview page. Its only per-instance state is the lazily
 * built expression factory, the instance manager and six tag handler pools; all of these are
 * shared by every request the instance serves. Everything that belongs to one request lives in
 * local variables of _jspService.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class office365RestoreFileTeams_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceImports,
                 JspSourceDirectives {

  // One factory for the whole class. _jspService takes a page context from it at the start of each
  // request and gives the context back in the finally block, whether or not the page completed.
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  // Package imports reported through getPackageImports. The LinkedHashSet keeps the order in which
  // the static block adds the entries.
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  // Fully qualified class imports reported through getClassImports. The static initializer fills
  // this set once, when the class loads.
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Fills both import sets before any instance exists, so the getters never return a set that is
    // still being built.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(19);
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.StartQuickDownload");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.rpt.ReportConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GetRestorePreview");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.obs.api.json.user.CheckRunningJob");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
  }

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  // Returning false means an EL identifier that cannot be resolved does not raise an error on this
  // page.
  public boolean getErrorOnELNotFound() {
    return false;
  }

  // Stays null until the first call to _jsp_getExpressionFactory. The field is volatile so that a
  // thread skipping the synchronized block still sees a fully built factory.
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  // Double-checked lazy initialization. The unsynchronized null test avoids locking after the
  // first build, and the second test inside the lock stops two racing threads from each building a
  // factory.
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  // Lazily resolved instance manager. It follows the same volatile, build-once rule as the
  // expression factory field.
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;
  // Locks on this servlet instance the same way as _jsp_getExpressionFactory, so at most one
  // manager is created per instance.
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  // Creates one pool per tag usage on the page, all from the same servlet config. _jspService and
  // both helper methods take their handlers from these pools, so the service method must not run
  // before this method has run.
  public void _jspInit() {
    this.defineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.defineListPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.defineEditPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.nestedRootPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.notEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  // Releases every pool that _jspInit created, which releases the handlers they still hold. No
  // handler can be taken from a pool after this.
  public void _jspDestroy() {
    defineTagPool.release();
    defineListPool.release();
    defineEditPool.release();
    nestedRootPool.release();
    messageTagPool.release();
    notEqualTagPool.release();
  }

  // Produces the whole page in a single pass. It filters the HTTP method, opens a page context,
  // binds the bean, writes markup and script inside the nested root tag, and always releases the
  // page context at the end.
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
      final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method filter is skipped on error dispatches, so an error page can still render when the
    // request that failed used PUT, DELETE or another method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response; no page context is created for
      // it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD is refused with 405 and the same Allow list,
      // before any output is produced.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and UTF-8 charset are set before the page context creates its writer, so
      // the writer encodes the localized text below as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments give no error page URL, join the HTTP session, use an 8192-character buffer
      // and flush it automatically when full. Because of the buffer, the catch block below can
      // still discard partial output as long as nothing has been committed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      // Copies the attribute named MS365RestoreFileBean to an id of the same name, declared as the
      // restore bean type. No scope is set, so the copy lands in page scope.
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("MS365RestoreFileBean");
      _jspx_th_bean_define_0.setName("MS365RestoreFileBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
      _jspx_th_bean_define_0.doStartTag();
      // When the tag asks to skip the rest of the page, the service returns at once. The handler
      // is then not returned to its pool, and the finally block still releases the page context.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // Returning the handler lets the pool hand it out again to a later request.
      defineTagPool.reuse(_jspx_th_bean_define_0);
      com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean MS365RestoreFileBean = null;
      // findAttribute searches page, request, session and application scope in that order, so it
      // picks up the page-scope copy made just above. This local variable later supplies the user
      // name and backup set printed into the script.
      MS365RestoreFileBean = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean) _jspx_page_context.findAttribute("MS365RestoreFileBean");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) defineListPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_1.setParent(null);
      // Copies whatever is bound as EditTabsBeanRoot at this moment into ListTableBeanRoot in
      // request scope. Because the next tag rebinds EditTabsBeanRoot, ListTableBeanRoot receives
      // the earlier value, and swapping the two tags would change what it holds.
      _jspx_th_bean_define_1.setId("ListTableBeanRoot");
      _jspx_th_bean_define_1.setName("EditTabsBeanRoot");
      _jspx_th_bean_define_1.setToScope("request");
      _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      defineListPool.reuse(_jspx_th_bean_define_1);
      java.lang.Object ListTableBeanRoot = null;
      ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) defineEditPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_2.setParent(null);
      // After this tag, EditTabsBeanRoot names the restore bean in request scope. Request scope
      // stays visible to pages included later in the same request.
      _jspx_th_bean_define_2.setId("EditTabsBeanRoot");
      _jspx_th_bean_define_2.setName("MS365RestoreFileBean");
      _jspx_th_bean_define_2.setToScope("request");
      _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
      _jspx_th_bean_define_2.doStartTag();
      if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      defineEditPool.reuse(_jspx_th_bean_define_2);
      com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean EditTabsBeanRoot = null;
      // Local view of the request-scope binding, cast to the restore bean type given to the tag.
      EditTabsBeanRoot = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) nestedRootPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Makes the restore bean the root of nested tags, so the nested notEqual helper resolves its
      // errorMessage property against this bean.
      _jspx_th_nested_root_0.setName("MS365RestoreFileBean");
      // SKIP_BODY leaves out all markup and script below. EVAL_BODY_INCLUDE writes the body
      // straight to the page writer, and any other result buffers it.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // For buffered evaluation, out now points at a body buffer until popBody restores the
          // outer writer after the loop.
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body is written once and repeated only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          // Links the Teams chat styles and scripts, then styles the inner Chat/Files tabs: grey
          // inactive tabs, a white active tab and a lighter grey on hover.
          out.write("\r\n"
              + "<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/resources/teams/lib/css/bootstrap.min.css\">\r\n"
              + "<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/resources/teams/lib/css/teams.css\">\r\n"
              + "<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/resources/teams/lib/fonts/style.css\">\r\n"
              + "<script src=\"/cbs/resources/teams/lib/js/adaptivecards.min.js\"></script>\r\n"
              + "<script src=\"/cbs/resources/teams/lib/js/markdown-it.min.js\"></script>\r\n"
              + "<script src=\"/cbs/resources/teams/lib/js/teams.js\"></script>\r\n"
              + "<style type=\"text/css\">\r\n"
              + "#teamsExplorer #innerTabs .ui-tabs-nav {\r\n"
              + "	border: unset\r\n"
              + "}\r\n"
              + "#teamsExplorer #innerTabs ul li a {\r\n"
              + "	font-family: Arial,sans-serif;\r\n"
              + "	font-weight: 600;\r\n"
              + "	font-size: 14px;\r\n"
              + "	line-height: 24px;\r\n"
              + "	color: #fff;\r\n"
              + "	background-color: #808080;\r\n"
              + "	cursor: pointer;\r\n"
              + "}\r\n"
              + "#teamsExplorer #innerTabs ul li.ui-tabs-active a {\r\n"
              + "	background-color: #FFF;\r\n"
              + "	color: #000;\r\n"
              + "}\r\n"
              + "#teamsExplorer #innerTabs ul li:not(.ui-tabs-active) a:hover {\r\n"
              + "	background-color: #CCCCCC;\r\n"
              + "}\r\n"
              + "#teamsExplorer #innerTabs ul li {\r\n"
              + "	border-bottom: 1px solid #e6e6e6;\r\n");
          // Sizes the preview area at full width and 85 percent height, with hidden overflow on a
          // dark background.
          out.write("}\r\n"
              + "\r\n"
              + "#teams-preview {\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	width: 100%;\r\n"
              + "	float: left;\r\n"
              + "	margin-top: 15px;\r\n"
              + "	");
          out.write("\r\n"
              + "	overflow: hidden;\r\n"
              + "	position: relative;\r\n"
              + "	");
          out.write("\r\n"
              + "	background: #0c2b40;\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	height: 85%;\r\n"
              + "}\r\n"
              + "\r\n"
              + "#teamsMainContainer {\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          // The main container scrolls itself. The quick download link floats right and turns bold
          // on hover.
          out.write("\r\n"
              + "	overflow: auto;\r\n"
              + "	margin: 0px 0px 0px 2px;\r\n"
              + "}\r\n"
              + "\r\n"
              + "#quickDownloadLink {\r\n"
              + "	color: #1f79ff;\r\n"
              + "	float: right;\r\n"
              + "	margin: 15px 8px 0 0;\r\n"
              + "	cursor: pointer;\r\n"
              + "}\r\n"
              + "#quickDownloadLink:hover {\r\n"
              + "	font-weight: bold;\r\n"
              + "}\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // Overrides the popup form font and colour and undoes list and width rules inside
          // #teams-preview. Wide chat bubbles and inline images are limited to their container's
          // width.
          out.write("\r\n"
              + "</style>\r\n"
              + "<style type=\"text/css\">\r\n"
              + "	body .popup_content form {\r\n"
              + "		font-family: Arial, sans-serif;\r\n"
              + "		font-size: 12px;\r\n"
              + "		line-height: 22px;\r\n"
              + "		color: #000;\r\n"
              + "		margin: 0px;\r\n"
              + "		padding: 0px;\r\n"
              + "		background-color: #fff;\r\n"
              + "	}\r\n"
              + "\r\n"
              + "	");
          out.write("\r\n"
              + "	#teams-preview ul {\r\n"
              + "		list-style: unset\r\n"
              + "	}\r\n"
              + "	");
          out.write("\r\n"
              + "\r\n"
              + "	#teams-preview .msg-base-container {\r\n"
              + "		width: unset;\r\n"
              + "		max-width: 100%;\r\n"
              + "	}\r\n"
              + "\r\n"
              + "	#teams-preview .channel-msg-container .msg-base-container {\r\n"
              + "		width: 100%;\r\n"
              + "		max-width: unset;\r\n"
              + "	}\r\n"
              + "\r\n"
              + "	");
          out.write("\r\n"
              + "	.msg-content > div > p {\r\n"
              + "		margin-bottom: 0;\r\n"
              + "	}\r\n"
              + "\r\n"
              + "	.msg-content > div > p > img {\r\n"
              + "		max-width: 100%;\r\n"
              + "		max-height: 100%;\r\n"
              + "		height: auto;\r\n"
              + "		width: auto;\r\n"
              + "	}\r\n"
              + "	");
          out.write("\r\n"
              + "\r\n"
              + "	#teams-preview .msg-container {\r\n"
              + "		white-space: normal;\r\n"
              + "	}\r\n"
              + "\r\n"
              + "	#teams-preview .card {\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		height: 100%;\r\n"
              + "	}\r\n"
              + "\r\n"
              + "	");
          out.write("\r\n"
              + "	#teams-preview .msg-card-body {\r\n"
              + "		height: 1;\r\n"
              + "	}\r\n"
              + "	");
          out.write("\r\n"
              + "\r\n"
              + "	#teams-preview .message-received-date {\r\n"
              + "		max-width: unset;\r\n"
              + "	}\r\n"
              + "</style>\r\n");
          out.write('\r');
          out.write('\n');
 // Date pattern chosen from the language of the request locale. The same string is the placeholder
 // of both date inputs and feeds getDatePickerMask, so typed dates and picked dates follow one
 // pattern.
 String dateFormat = DateUtil.getDateFormat(WebResources.getLanguageCode(WebResources.getRequestLocale(request))); 
          out.write('\r');
          out.write('\n');
          // The explorer starts hidden. Only the template callback inside getChatFolderContents
          // shows it, after the chat template and the table have been put in place.
          out.write("\r\n"
              + "<div id=\"teamsExplorer\" style=\"display: none;\">\r\n"
              + "	<div id=\"innerTabs\" class=\"ui-tabs-horizontal\">\r\n"
              + "		<ul id=\"teamsUL\" role=\"tablist\" class=\"ui-tabs-nav ui-corner-all ui-helper-reset ui-helper-clearfix ui-widget-header\">\r\n"
              + "			<li role=\"tab\" tabindex=\"10\" class=\"ui-tabs-tab ui-corner-top ui-state-default ui-tabs-active ui-state-active \">\r\n"
              + "				<a class=\"navigation-button ui-tabs-anchor\" style=\"max-width: none;\" onclick=\"onTabChange(this);\" data-value=\"chat\">\r\n"
              + "					");
          out.write("\r\n"
              + "					");
          // A click on the checkbox wrapper stops bubbling and then clicks the tab anchor itself,
          // so ticking a tab's checkbox also switches to that tab.
          out.write("\r\n"
              + "					<div class=\"cbs-checkbox\" onclick=\"event.stopPropagation(); $(this).parent().click();\">\r\n"
              + "						<input type=\"checkbox\" id=\"teamsChatTab\" class=\"innerChatCheckbox\">\r\n"
              + "						");
          out.write("\r\n"
              + "						");
          out.write("\r\n"
              + "						<label for=\"teamsChatTab\" />\r\n"
              + "					</div>\r\n"
              + "					");
          out.write("\r\n"
              + "					");
          out.write("\r\n"
              + "					");
          out.write("\r\n"
              + "					");
          out.write("\r\n"
              + "					<span style=\"margin-left: 5px\" id=\"teams_chat_tab_label\">");
          // Tab label text from the message bundle, looked up for the request locale.
          out.print(ObxMessages.MESSAGES.getMessage("MS365_CHAT", WebResources.getRequestLocale(request)));
          out.write("</span>\r\n"
              + "					");
          out.write("\r\n"
              + "					");
          // Scripts read the hidden input of the active tab as activeTabPath and compare it with
          // tree paths.
          out.write("\r\n"
              + "					<input type=\"hidden\" name=\"path\" value=\"Chat\">\r\n"
              + "				</a>\r\n"
              + "			</li>\r\n"
              + "			<li role=\"tab\" tabindex=\"11\" class=\"ui-tabs-tab ui-corner-top ui-state-default\">\r\n"
              + "				<a class=\"navigation-button ui-tabs-anchor\" style=\"max-width: none;\" onclick=\"onTabChange(this);\" data-value=\"files\">\r\n"
              + "					");
          out.write("\r\n"
              + "					");
          out.write("\r\n"
              + "					<div class=\"cbs-checkbox\" onclick=\"event.stopPropagation(); $(this).parent().click();\">\r\n"
              + "						<input type=\"checkbox\" id=\"teamsFilesTab\" class=\"innerChatCheckbox\">\r\n"
              + "						");
          out.write("\r\n"
              + "						");
          out.write("\r\n"
              + "						<label for=\"teamsFilesTab\" />\r\n"
              + "					</div>\r\n"
              + "					");
          out.write("\r\n"
              + "					");
          out.write("\r\n"
              + "					<span style=\"margin-left: 5px\">");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_FILES", WebResources.getRequestLocale(request)));
          out.write("</span>\r\n"
              + "					<input type=\"hidden\" name=\"path\" value=\"Chat\">\r\n"
              + "				</a>\r\n"
              + "			</li>\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			<a id=\"quickDownloadLink\">");
          // The text of the quick download link comes from the message helper. The ready handler
          // binds its click action.
          out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request), false, false, null));
          out.write(" (HTML)</a>\r\n"
              + "		</ul>\r\n"
              + "\r\n"
              + "	</div>\r\n"
              + "	<div class=\"cbs-main_container\" id=\"teamsMainContainer\">\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          // The search box starts hidden. getAllAttachments still passes its value to
          // getTableContents.
          out.write("\r\n"
              + "		<div id=\"searchDiv\" style=\"float: left; display: none\">\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			<input id=\"searchInput\" type=\"text\" style=\"width:300px;\" placeholder=\"");
          out.print(MessageHelper.getMessage("MS365_SEARCH_PLACEHOLDER", WebResources.getRequestLocale(request), false, false, Boolean.valueOf(false)));
          out.write("\"/>\r\n"
              + "			<input type=\"button\" style=\"margin-left: 10px;\" value=\"");
          out.print(MessageHelper.getMessage("MS365_SEARCH", WebResources.getRequestLocale(request), false, false, Boolean.valueOf(false)));
          out.write("\" class=\"cbs-grey_button\">\r\n"
              + "			");
          out.write("\r\n"
              + "		</div>\r\n"
              + "		<div id=\"dateFilter\" style=\"float: right;\">\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			<input type=\"text\" placeholder=\"");
          // The date format string serves as the input hint for the start date.
          out.print(dateFormat);
          out.write("\" id=\"dateFromTeams\"/>\r\n"
              + "			<span style=\"margin-left: 10px;\">");
          // Writes the localized "to" label between the two date inputs. A true result means the
          // message tag asked to skip the page, so the service stops here.
          if (_jspx_meth_bean_005fmessage_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</span>\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			<input type=\"text\" placeholder=\"");
          out.print(dateFormat);
          out.write("\" id=\"dateToTeams\"/>\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			<input id=\"dateFilterTeamsButton\" onclick=\"filterChatContentsByDate()\" style=\"margin-left: 10px;\" type=\"button\" class=\"cbs-grey_button\" value=\"");
          // The button text is localized. Its click runs the date filter for the chat content.
          out.print(MessageHelper.getMessage("MS365_DATE_FILTER_SHOW", WebResources.getRequestLocale(request), false, false, Boolean.valueOf(false)));
          out.write("\">\r\n"
              + "			");
          out.write("\r\n"
              + "		</div>\r\n"
              + "		<div id=\"chatContent\">\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "		</div>\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		<div id=\"filesContent\" style = \"display:none;\"></div>\r\n"
              + "	</div>\r\n"
              + "\r\n"
              + "</div>\r\n");
          out.write('\r');
          out.write('\n');
          //  jsp:include
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/restore/commonRestoreChat.jsp", out, false);
          // Script globals. The LANG_ values start in English, and setLanguage later passes
          // localized texts to changeLanguage. The null holders are filled as chat data is loaded.
          out.write("\r\n"
              + "<script>\r\n"
              + "var CBS = true;\r\n"
              + "var LOCALE = \"en\";\r\n"
              + "var LANG_LIKE = \"Like\";\r\n"
              + "var LANG_HEART = \"Heart\";\r\n"
              + "var LANG_LAUGH = \"Laugh\";\r\n"
              + "var LANG_SURPRISED = \"Surprised\";\r\n"
              + "var LANG_SAD = \"Sad\";\r\n"
              + "var LANG_ANGRY = \"Angry\";\r\n"
              + "var LANG_REACTION = \"reaction\";\r\n"
              + "var LANG_REACTIONS = \"reactions\";\r\n"
              + "var LANG_EDITED = \"Edited\";\r\n"
              + "var LANG_DELETED = \"Deleted\";\r\n"
              + "var LANG_URGENT = \"URGENT\";\r\n"
              + "var LANG_IMPORTANT = \"IMPORTANT\";\r\n"
              + "var me = null;\r\n"
              + "var chatProperties = null;\r\n"
              + "var channelProperties = null;\r\n"
              + "var members = null;\r\n"
              + "var replyMessageList = null;\r\n"
              + "var hostedContentsList = null;\r\n"
              + "var attachmentsList = null;\r\n");
          // Guard for infinite scroll in the chat body. It is cleared before an older batch is
          // requested and set again once the response handler has finished.
          out.write("\r\n"
              + "let isScrollEnabled = true;\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "CBS = true;\r\n"
              + "var masterMessageList = null;\r\n"
              + "var isTeamsTemplateLoaded = false;\r\n");
          // Each Teams item splits into two selectable child paths. For item path "/T/A", chat
          // selection is tracked as "/T/A/Messages" and files selection as "/T/A/Files".
          out.write("\r\n"
              + "var sChatPostfix = \"/Messages\";\r\n"
              + "var sFilesPostfix = \"/Files\";\r\n");
          // Asks for a download of only the item currently open, with an empty version list.
          out.write("\r\n"
              + "function showDownloadTeamsPrompt() {\r\n"
              + "	let versionList = new Array();\r\n"
              + "	let pathArray = new Array();\r\n"
              + "	pathArray.push(sCurrentListPath);\r\n"
              + "	promptFileDownload(sJob, pathArray, versionList);\r\n"
              + "}\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "\r\n");
          // Fixes the container height to the #right panel height minus 50, so its content scrolls
          // inside it. For example, 700 pixels gives 650 for both min-height and max-height. The
          // resize handler keeps it in step with the window.
          out.write("\r\n"
              + "function adjustHeight() {\r\n"
              + "	let parentHeight = $('#right').height() - 50;\r\n"
              + "	$(\"#teamsMainContainer\").css({\r\n"
              + "		'min-height': parentHeight,\r\n"
              + "		'max-height': parentHeight\r\n"
              + "	});\r\n"
              + "}\r\n"
              + "\r\n"
              + "$(window).resize(function() {\r\n"
              + "	adjustHeight();\r\n"
              + "});\r\n");
          out.write("\r\n"
              + "\r\n");
          // Setup that runs once the document is ready: the error check, sizing, scroll handling,
          // checkbox and tree click handling, and the date pickers.
          out.write("\r\n"
              + "var retries = 0;\r\n"
              + "$(document).ready(function() {\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          // If the bean's errorMessage is not empty, the helper writes a return statement here.
          // The rest of the ready handler then never runs, so none of the handlers below are
          // bound.
          if (_jspx_meth_nested_005fnotEqual_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Paging of the files table on scroll is skipped while the chat panel is visible, or
          // once rowCounter has reached the number of attachments. For example, with 40
          // attachments and rowCounter 40, scrolling does nothing.
          out.write("\r\n"
              + "	\r\n"
              + "	\r\n"
              + "	adjustHeight();\r\n"
              + "\r\n"
              + "	$('#teamsMainContainer').scroll(function(e) {\r\n"
              + "		if ($('#chatContent').is(':visible') || (attachmentsList && attachmentsList.length <= rowCounter)) {\r\n"
              + "			return;\r\n"
              + "		}\r\n"
              + "		handleTableScroll(this);\r\n"
              + "	});\r\n"
              + "	");
          out.write("\r\n"
              + "\r\n"
              + "	$(\"#quickDownloadLink\").click(function() {\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		waitOngoingRestore(showDownloadTeamsPrompt);\r\n"
              + "		");
          out.write("\r\n"
              + "	});\r\n"
              + "\r\n"
              + "	");
          // Bound to every checkbox on the page. Only the two tab checkboxes rewrite the Teams
          // paths, with bTeamsTabChecked set so that each tab's own state is recorded.
          out.write("\r\n"
              + "	$('input[type=\"checkbox\"]').click(function(e) {\r\n"
              + "		let currentId = this.id;\r\n"
              + "		if (currentId == \"teamsChatTab\" || currentId == \"teamsFilesTab\" ) {\r\n"
              + "			updateTeamsChatFilesPath(sCurrentListPath,true)\r\n"
              + "		}\r\n"
              + "		");
          // Handles the Files tab when rows of the files table are selected individually. A
          // partial Files tab never becomes checked: clicking it while partial clears it. For
          // example, a partial tab with 2 rows ticked that is unticked first reloads the row paths
          // under sFilesPath, then resets the header and removes every entry under sFilesPath.
          out.write("\r\n"
              + "		if (currentId == \"teamsFilesTab\") {\r\n"
              + "			let childrenCheckboxes = $('#restoreTable').find('input[type=\"checkbox\"][name^=\"listRestoreFiles.rows\"]');\r\n"
              + "			let selectedBoxesCount = childrenCheckboxes.filter(':checked').length;\r\n"
              + "			let unselectedBoxesCount = childrenCheckboxes.filter(':not(:checked)').length;\r\n"
              + "			let isPartial = $(this).parent().hasClass(\"partial-select\");\r\n"
              + "			let isParentCheckboxChecked = $('#left [data-path=\"'+sCurrentListPath+'\"]').find('input[type=\"checkbox\"]').is(\":checked\");\r\n"
              + "			let sFilesPath = sCurrentListPath + sFilesPostfix;\r\n"
              + "			if (isPartial) {\r\n"
              + "				");
          out.write("\r\n"
              + "				if (!this.checked && selectedBoxesCount > 0) {\r\n"
              + "					updateChildPath(this.checked, sFilesPath, true);\r\n"
              + "				}\r\n"
              + "				");
          out.write("\r\n"
              + "				if ((selectedBoxesCount == 0 && unselectedBoxesCount > 0 && !this.checked) || this.checked) {\r\n"
              + "					$(\"#teamsFilesTab\").prop(\"checked\",false);\r\n"
              + "					$('#teamsFilesTab').parent().removeClass(\"partial-select\");\r\n"
              + "					$('#chkHeader').prop('checked', false).trigger('change');\r\n"
              + "					selectedPathList = selectedPathList.filter(sPath => !sPath.startsWith(sFilesPath))\r\n"
              + "					deselectedPathList = deselectedPathList.filter(sPath => !sPath.startsWith(sFilesPath))\r\n"
              + "					");
          out.write("\r\n"
              + "					if (isParentCheckboxChecked && !deselectedPathList.includes(sFilesPath)) {\r\n"
              + "						deselectedPathList.push(sFilesPath);\r\n"
              + "					}\r\n"
              + "					");
          out.write("\r\n"
              + "					let parentSelectedBoxesCount = selectedPathList.filter(sPath => sPath.startsWith(sCurrentListPath)).length\r\n"
              + "					let parentUnselectedBoxesCount = deselectedPathList.filter(sPath => sPath.startsWith(sCurrentListPath)).length\r\n"
              + "					if (parentSelectedBoxesCount == 0 && parentUnselectedBoxesCount == 0) {\r\n"
              + "						$('#left [data-path=\"'+sCurrentListPath+'\"] > div.cbs-checkbox').removeClass('partial-select')\r\n"
              + "					}\r\n"
              + "					");
          out.write("\r\n"
              + "					");
          out.write("\r\n"
              + "					changeTeamsParentPartial(sCurrentListPath);\r\n"
              + "				}\r\n"
              + "			} else {\r\n"
              + "				$('#chkHeader').prop('checked', this.checked).trigger('change');\r\n"
              + "			}\r\n"
              + "		}\r\n"
              + "		");
          out.write("\r\n"
              + "	});\r\n"
              + "	");
          out.write("\r\n"
              + "\r\n"
              + "	$('#left').click(function(e) {\r\n"
              + "		");
          out.write("\r\n"
              + "		if (e.target.tagName.toLowerCase() != 'b') {\r\n"
              + "			");
          out.write("\r\n"
              + "			let bIsCheckbox = $(e.target).is(':checkbox');\r\n"
              + "			if (bIsCheckbox && bChatTabSelected) {\r\n"
              + "				let sDataPath = $(e.target).parent().parent().data(\"path\");\r\n"
              + "				let bIsCheckboxChecked = $(e.target).is(':checked');\r\n"
              + "				");
          out.write("\r\n"
              + "				");
          out.write("\r\n"
              + "				let bIsParentPartial = $(e.target).parent().hasClass('partial-select');\r\n"
              + "				");
          out.write("\r\n"
              + "				let currentPath = $(e.target).parents(\"li\").data(\"path\");\r\n"
              + "				let bIsOpenedSamePath = sCurrentListPath != '' && sCurrentListPath == sDataPath || sCurrentListPath == '' || sCurrentListPath == null;\r\n"
              + "				");
          out.write("\r\n"
              + "				let activeTabPath = $('#innerTabs').find('.ui-tabs-active:visible:first').find(\"input[type='hidden']\").val();\r\n"
              + "				if (!bIsParentPartial) {\r\n"
              + "					if (bIsOpenedSamePath) {\r\n"
              + "						checkUncheckBothFilesAndChat(bIsCheckboxChecked);\r\n"
              + "					}\r\n"
              + "					");
          out.write("\r\n"
              + "					");
          out.write("\r\n"
              + "					if (!bIsCheckboxChecked && bIsOpenedSamePath && currentPath !== activeTabPath) {\r\n"
              + "						updateTeamsChatFilesPath(sDataPath);\r\n"
              + "					}\r\n"
              + "				} else {\r\n"
              + "					if (!bIsCheckboxChecked) {\r\n"
              + "						updateTeamsChatFilesPath(sDataPath);\r\n"
              + "					} else {\r\n"
              + "						if (bIsOpenedSamePath) {\r\n"
              + "							checkUncheckBothFilesAndChat(false);\r\n"
              + "						}\r\n"
              + "						resetPath(sDataPath);\r\n"
              + "					}\r\n"
              + "				}\r\n"
              + "			}\r\n"
              + "			");
          out.write("\r\n"
              + "			return;\r\n"
              + "		}\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "	});\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	var datePickerMask = getDatePickerMask('");
          out.print(dateFormat);
          out.write("');\r\n"
              + "	$('#dateFromTeams').datepicker({\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		dateFormat: datePickerMask,\r\n"
              + "		monthNames: DATE_PICKER_MONTH_NAMES,\r\n"
              + "		monthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n"
              + "		onSelect: function(selected) {\r\n"
              + "			$(\"#dateToTeams\").datepicker(\"option\", \"minDate\", selected);\r\n"
              + "		}\r\n"
              + "	});\r\n"
              + "\r\n"
              + "	$('#dateToTeams').datepicker({\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		dateFormat: datePickerMask,\r\n"
              + "		monthNames: DATE_PICKER_MONTH_NAMES,\r\n"
              + "		monthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n"
              + "		onSelect: function(selected) {\r\n"
              + "			$(\"#dateFromTeams\").datepicker(\"option\", \"maxDate\", selected);\r\n"
              + "		}\r\n"
              + "	});\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "});\r\n"
              + "\r\n"
              + "");
          // Opens a Teams item. It clears both tabs and the partial marks, ticks both tabs if the
          // item's tree checkbox is ticked, applies the item's saved path states, and marks the
          // Files tab partial if any entry lies strictly under "/Files".
          out.write("\r\n"
              + "function getChatFolderContents(e) {\r\n"
              + "	");
          out.write("\r\n"
              + "	checkUncheckBothFilesAndChat(false);\r\n"
              + "	");
          out.write("\r\n"
              + "	updateBothChatParentPartialClass(false);\r\n"
              + "	");
          out.write("\r\n"
              + "	let path = e.target.parentElement.parentElement.getAttribute(\"data-path\");\r\n"
              + "	let isParentCheckboxChecked = $('[data-path=\"'+path+'\"]').find('input[type=\"checkbox\"]').is(\":checked\")\r\n"
              + "	if (isParentCheckboxChecked) {\r\n"
              + "		checkUncheckBothFilesAndChat(true);\r\n"
              + "	}\r\n"
              + "	updateTeamsChatFilesCheckbox(path);\r\n"
              + "	");
          out.write("\r\n"
              + "\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	let sFilesPath = path + sFilesPostfix;\r\n"
              + "	let deselectedCount = deselectedPathList.filter(sPath => sPath.startsWith(sFilesPath) && sPath !== sFilesPath).length;\r\n"
              + "	let selectedCount = selectedPathList.filter(sPath => sPath.startsWith(sFilesPath) && sPath !== sFilesPath).length;\r\n"
              + "	");
          out.write("\r\n"
              + "	if (selectedCount > 0 || deselectedCount > 0) {\r\n"
              + "		$(\"#teamsFilesTab\").parent().addClass('partial-select');\r\n"
              + "	}\r\n"
              + "	");
          out.write("\r\n"
              + "	let activeTabPath = $('#innerTabs').find('.ui-tabs-active:visible:first').find(\"input[type='hidden']\").val();\r\n"
              + "	if (activeTabPath) {\r\n"
              + "		const slashCount = (path.match(/\\//g) || []).length;\r\n"
              + "		");
          out.write("\r\n"
              + "		if (slashCount <= 3 && path.endsWith(activeTabPath)) {\r\n"
              + "			$('#teamsExplorer').hide();\r\n"
              + "			return;\r\n"
              + "		}\r\n"
              + "	}\r\n"
              + "	masterMessageList = null;\r\n"
              + "	");
          out.write("\r\n"
              + "	$(\"#dateFromTeams\").val(\"\");\r\n"
              + "	$(\"#dateToTeams\").val(\"\");\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          // Order matters here. The preview scroll handler is bound first, then the chat and
          // attachments are requested, and only after the table is moved into the files panel is
          // the explorer made visible.
          out.write("\r\n"
              + "	let loadedTemplateCallback = function() {\r\n"
              + "		teamsPreviewReady();\r\n"
              + "		");
          out.write("\r\n"
              + "		reloadChat();\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		moveTableContainer();\r\n"
              + "		$('#teamsExplorer').show();\r\n"
              + "	}\r\n"
              + "\r\n"
              + "	");
          out.write("\r\n"
              + "	if (!isTeamsTemplateLoaded) {\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		$('#chatContent').load('/cbs/resources/teams/body.html', loadedTemplateCallback);\r\n"
              + "		isTeamsTemplateLoaded = true;\r\n"
              + "	} else {\r\n"
              + "		loadedTemplateCallback();\r\n"
              + "	}\r\n"
              + "}\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          // Recomputes the chat and files paths of one item. When called from a tab checkbox, each
          // tab's own state is recorded, added when the parent is unticked and handled against the
          // parent otherwise. Calls from the tree derive both states through
          // updatePathForChatAndFiles instead.
          out.write("\r\n"
              + "function updateTeamsChatFilesPath(sDataPath, bTeamsTabChecked = false) {\r\n"
              + "	");
          out.write("\r\n"
              + "	let sChatPath = sDataPath + sChatPostfix;\r\n"
              + "	let sFilesPath = sDataPath + sFilesPostfix;\r\n"
              + "	let isParentCheckboxChecked = $('#left [data-path=\"'+sDataPath+'\"]').find('input[type=\"checkbox\"]').is(\":checked\");\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	let bParentCheckboxPartial = $('#left [data-path=\"'+sDataPath+'\"]').find('.cbs-checkbox').hasClass('partial-select');\r\n"
              + "	");
          out.write("\r\n"
              + "	let bChatChecked = $(\"#teamsChatTab\").is(\":checked\");\r\n"
              + "	let bFilesChecked = $(\"#teamsFilesTab\").is(\":checked\");\r\n"
              + "	");
          out.write("\r\n"
              + "	let bFilesTabPartial = $(\"#teamsFilesTab\").parent().hasClass(\"partial-select\");\r\n"
              + "	");
          out.write("\r\n"
              + "	if (bTeamsTabChecked) {\r\n"
              + "		updatePath(bChatChecked, sChatPath, !isParentCheckboxChecked);\r\n"
              + "		updatePath(bFilesChecked, sFilesPath, !isParentCheckboxChecked);\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "	} else {\r\n"
              + "		updatePathForChatAndFiles(isParentCheckboxChecked, bParentCheckboxPartial, sDataPath);\r\n"
              + "	}\r\n"
              + "\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          // Derives each tab's effective state from the lists rather than from the checkboxes. For
          // example, with the parent ticked and "/T/A/Messages" deselected, chat is false and
          // files is true, so either is true and both is false.
          out.write("\r\n"
              + "	bChatChecked = (isParentCheckboxChecked && !deselectedPathList.includes(sChatPath))\r\n"
              + "		|| (!isParentCheckboxChecked && selectedPathList.includes(sChatPath));\r\n"
              + "	bFilesChecked = (isParentCheckboxChecked && !deselectedPathList.includes(sFilesPath))\r\n"
              + "		|| (!isParentCheckboxChecked && selectedPathList.includes(sFilesPath));\r\n"
              + "\r\n"
              + "	let bEitherChecked = bChatChecked || bFilesChecked;\r\n"
              + "	let bBothChecked = bChatChecked && bFilesChecked;\r\n"
              + "\r\n"
              + "	");
          out.write("\r\n"
              + "	if (!isParentCheckboxChecked && !bEitherChecked && bParentCheckboxPartial) {\r\n"
              + "		selectedPathList = selectedPathList.filter(sPath => sPath !== sDataPath);\r\n"
              + "		$('#left [data-path=\"'+sDataPath+'\"]').find('.cbs-checkbox').removeClass('partial-select')\r\n"
              + "	}\r\n"
              + "	");
          out.write("\r\n"
              + "\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	if (!bBothChecked && isParentCheckboxChecked || !isParentCheckboxChecked && bEitherChecked || bFilesTabPartial) {\r\n"
              + "		");
          out.write("\r\n"
              + "		");
          out.write("\r\n"
              + "		changeTeamsParentPartial(sDataPath);\r\n"
              + "		");
          out.write("\r\n"
              + "	} else {\r\n"
              + "		if (!isTeamsChatTab(sDataPath)) {\r\n"
              + "			if (bTeamsTabChecked) {\r\n"
              + "				");
          out.write("\r\n"
              + "				");
          out.write("\r\n"
              + "				changeTeamsParentPartial(sDataPath);\r\n"
              + "			}\r\n"
              + "			");
          out.write("\r\n"
              + "		}\r\n"
              + "	}\r\n"
              + "	");
          out.write("\r\n"
              + "}\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // Marks one item partial when any selected or deselected entry starts with its
          // "/Messages" or "/Files" path. It then recomputes the tab and the root of the tree from
          // the ticked, unticked and partial counts of every non-root tree checkbox.
          out.write("\r\n"
              + "function changeTeamsParentPartial(sPathParam) {\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	let isParentCheckboxChecked = $('[data-path=\"'+sPathParam+'\"] > div.cbs-checkbox > input[type=\"checkbox\"]').is(\":checked\");\r\n"
              + "	let sFilesPath = sPathParam + sFilesPostfix;\r\n"
              + "	let sChatPath = sPathParam + sChatPostfix;\r\n"
              + "\r\n"
              + "	let teamsChatSelectedPath = selectedPathList.filter(sPath => sPath.startsWith(sChatPath));\r\n"
              + "	let teamsChatDeselectedPath = deselectedPathList.filter(sPath => sPath.startsWith(sChatPath));\r\n"
              + "\r\n"
              + "	let teamsFilesSelectedPath = selectedPathList.filter(sPath => sPath.startsWith(sFilesPath));\r\n"
              + "	let teamsFilesDeselectedPath = deselectedPathList.filter(sPath => sPath.startsWith(sFilesPath));\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	let isPartial = (teamsChatSelectedPath.length > 0 || teamsChatDeselectedPath.length > 0)\r\n"
              + "			|| (teamsFilesSelectedPath.length > 0 || teamsFilesDeselectedPath.length > 0);\r\n"
              + "\r\n"
              + "	");
          out.write("\r\n"
              + "	if (isPartial) {\r\n"
              + "	");
          out.write("\r\n"
              + "		$('[data-path=\"'+sPathParam+'\"] > div.cbs-checkbox').addClass('partial-select');\r\n"
              + "	} else {\r\n"
              + "		");
          out.write("\r\n"
              + "		$('[data-path=\"'+sPathParam+'\"] > div.cbs-checkbox').removeClass('partial-select');\r\n"
              + "	}\r\n"
              + "\r\n"
              + "	let overallCheckedCheckboxCount = $('ul.treeView div.cbs-checkbox').not('.parent-node').find('input[type=\"checkbox\"]:checked').length;\r\n"
              + "	let overallUncheckedCheckboxCount = $('ul.treeView div.cbs-checkbox').not('.parent-node').find('input[type=\"checkbox\"]:not(:checked)').length\r\n"
              + "	let overallPartialCheckboxCount = $('ul.treeView div.cbs-checkbox.partial-select').not('.parent-node').length;\r\n"
              + "	let bRootCheckboxChecked = $('ul.treeView .parent-node input[type=\"checkbox\"]').is(\":checked\");\r\n"
              + "\r\n"
              + "	if (overallPartialCheckboxCount > 0\r\n"
              + "			|| ( bRootCheckboxChecked && overallUncheckedCheckboxCount > 0 )\r\n"
              + "			|| ( !bRootCheckboxChecked && overallCheckedCheckboxCount > 0 )) {\r\n"
              + "		$('#innerTabs').find('.ui-tabs-active:first').find('.cbs-checkbox').addClass('partial-select');\r\n"
              + "		$(\"#left .parent-node\").addClass('partial-select');\r\n"
              + "	} else {\r\n"
              + "		$('#innerTabs').find('.ui-tabs-active:first').find('.cbs-checkbox').removeClass('partial-select');\r\n"
              + "		$(\"#left .parent-node\").removeClass('partial-select');\r\n"
              + "	}\r\n"
              + "	");
          out.write("\r\n"
              + "}\r\n"
              + "");
          out.write("\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "\r\n"
              + "function updatePathForChatAndFiles(bParentChecked, bParentPartial, sPath) {\r\n"
              + "	let sChatPath = sPath + sChatPostfix;\r\n"
              + "	let sFilesPath = sPath + sFilesPostfix;\r\n"
              + "	let bChatChecked = (bParentChecked && !deselectedPathList.includes(sChatPath))\r\n"
              + "						|| (!bParentChecked && selectedPathList.includes(sChatPath))\r\n"
              + "						|| (!bParentChecked && bParentPartial && !deselectedPathList.includes(sChatPath))\r\n"
              + "	let bFilesChecked = (bParentChecked && !bParentPartial && !deselectedPathList.includes(sFilesPath))\r\n"
              + "						|| (!bParentChecked && !bParentPartial && selectedPathList.includes(sFilesPath))\r\n"
              + "						|| (!bParentChecked && bParentPartial && !deselectedPathList.includes(sFilesPath))\r\n"
              + "	let bEitherChecked = bChatChecked || bFilesChecked;\r\n"
              + "	if (bParentPartial) {\r\n"
              + "		if (!bParentChecked && !isTeamsChatTab(sPath)) {\r\n"
              + "			if (bEitherChecked) {\r\n"
              + "				selectedPathList = removeToList(selectedPathList, sPath);\r\n"
              + "			}\r\n"
              + "			if (bChatChecked) {\r\n"
              + "				selectedPathList = addToList(selectedPathList, sChatPath);\r\n"
              + "			}\r\n"
              + "			if (bFilesChecked) {\r\n");
          out.write("				selectedPathList = addToList(selectedPathList, sFilesPath);\r\n"
              + "			}\r\n"
              + "			deselectedPathList = removeToList(deselectedPathList, sChatPath);\r\n"
              + "			deselectedPathList = removeToList(deselectedPathList, sFilesPath);\r\n"
              + "		}\r\n"
              + "	} else {\r\n"
              + "		if (bParentChecked) {\r\n"
              + "			selectedPathList = addToList(selectedPathList, sChatPath);\r\n"
              + "			selectedPathList = addToList(selectedPathList, sFilesPath);\r\n"
              + "		} else {\r\n"
              + "			selectedPathList = removeToList(selectedPathList, sChatPath);\r\n"
              + "			selectedPathList = removeToList(selectedPathList, sFilesPath);\r\n"
              + "		}\r\n"
              + "	}\r\n"
              + "}\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "\r\n");
          // Acts only for a partial path that is being unticked, and then reloads the selected and
          // deselected entries under that path.
          out.write("\r\n"
              + "function updateChildPath(bIsChecked, sPath, bPartial) {\r\n"
              + "	if (bPartial) {\r\n"
              + "		if (!bIsChecked) {\r\n"
              + "			reloadSelectedDeselectedPath(sPath, false);\r\n"
              + "		}\r\n"
              + "	}\r\n"
              + "}\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          // Syncs both tab checkboxes with the lists for one item. Both tabs get the true pass
          // before either gets the false pass.
          out.write("\r\n"
              + "function updateTeamsChatFilesCheckbox(sDataPath) {\r\n"
              + "	let sChatPath = sDataPath + sChatPostfix;\r\n"
              + "	let sFilesPath = sDataPath + sFilesPostfix;\r\n"
              + "\r\n"
              + "	checkUncheckFilesAndChat(sChatPath,\"#teamsChatTab\", true);\r\n"
              + "	checkUncheckFilesAndChat(sFilesPath,\"#teamsFilesTab\", true);\r\n"
              + "	checkUncheckFilesAndChat(sChatPath,\"#teamsChatTab\", false);\r\n"
              + "	checkUncheckFilesAndChat(sFilesPath,\"#teamsFilesTab\", false);\r\n"
              + "}\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          // Builds the chat properties from the clicked item. When UserInfo is present, the item
          // is shown as a chat with that user; otherwise it is shown as a channel.
          // getAllAttachments runs last and in turn requests the messages.
          out.write("\r\n"
              + "function reloadChat() {\r\n"
              + "	let propertiesJson = {};\r\n"
              + "	let membersJson = clickedFileInfo['");
          out.print("ChatMembers");
          out.write("'];\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "		let sUserInfo = clickedFileInfo['");
          out.print("UserInfo");
          out.write("'];\r\n"
              + "		let meInfo = sUserInfo && sUserInfo != '' ? JSON.stringify(sUserInfo) : '';\r\n"
              + "		propertiesJson['id'] = clickedFileInfo['");
          out.print("ChatId");
          out.write("'];\r\n"
              + "		propertiesJson['membershipType'] = clickedFileInfo['");
          out.print("ChatType");
          out.write("'];\r\n"
              + "		propertiesJson['displayName'] = clickedFileInfo['");
          out.print("DisplayName");
          out.write("'];\r\n"
              + "		if (meInfo && meInfo != '') {\r\n"
              + "			showChat(meInfo, JSON.stringify(propertiesJson), membersJson);\r\n"
              + "		} else {\r\n"
              + "			showChannel(JSON.stringify(propertiesJson), membersJson);\r\n"
              + "		}\r\n"
              + "	");
          out.write("\r\n"
              + "\r\n"
              + "	");
          out.write("\r\n"
              + "	getAllAttachments();\r\n"
              + "}\r\n");
          out.write("\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          // Sets the language, then loads older messages when the preview is scrolled to within
          // SCROLL_THEADHOLD of its top and pageNum is above zero. Clearing isScrollEnabled first
          // stops repeated scroll events from sending duplicate requests.
          out.write("\r\n"
              + "function teamsPreviewReady() {\r\n"
              + "	");
          out.write("\r\n"
              + "	setLanguage();\r\n"
              + "\r\n"
              + "	$('#teams-body').scroll(function(event) {\r\n"
              + "		let scroll = $('#teams-body').scrollTop();\r\n"
              + "		");
          out.write("\r\n"
              + "		if (isScrollEnabled && scroll <= SCROLL_THEADHOLD && pageNum > 0) {\r\n"
              + "			isScrollEnabled = false;\r\n"
              + "			getChatMessages(pageNum);\r\n"
              + "		}\r\n"
              + "	});\r\n"
              + "}\r\n");
          out.write("\r\n"
              + "\r\n");
          // Collects the localized chat labels into one JSON string for changeLanguage. The
          // request locale is turned into tag form, for example "en_US" becomes "en-US". A string
          // pattern in replace changes only the first underscore.
          out.write("\r\n"
              + "function setLanguage() {\r\n"
              + "	let langJson = {};\r\n"
              + "	langJson['LANG_LIKE'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_LIKE", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_HEART'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_HEART", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_LAUGH'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_LAUGH", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_SURPRISED'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_SURPRISED", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_SAD'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_SAD", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_ANGRY'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_ANGRY", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_REACTION'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_REACTION", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_REACTIONS'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_REACTIONS", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_EDITED'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_EDITED", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_DELETED'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_DELETED", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_URGENT'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_URGENT", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "	langJson['LANG_IMPORTANT'] = '");
          out.print(ObxMessages.MESSAGES.getMessage("MS365_TEAMS_CHAT_LANG_IMPORTANT", WebResources.getRequestLocale(request)));
          out.write("';\r\n"
              + "\r\n"
              + "	let langStr = JSON.stringify(langJson);\r\n"
              + "	let locale = '");
          out.print(WebResources.getRequestLocale(request));
          out.write("';\r\n"
              + "	locale = locale.replace('_', '-');\r\n"
              + "\r\n"
              + "	");
          out.write("\r\n"
              + "	changeLanguage(locale, langStr);\r\n"
              + "}\r\n");
          // Moves the active classes to the clicked tab. Chat shows the chat panel and the quick
          // download link; any other value shows the files panel and hides the link.
          out.write("\r\n"
              + "\r\n"
              + "function onTabChange(input) {\r\n"
              + "	let teamsTableContainerExists = $('#teamsTableContainer').length;\r\n"
              + "\r\n"
              + "	$(\"#teamsUL li.ui-tabs-active.ui-state-active\").removeClass(\"ui-tabs-active ui-state-active\");\r\n"
              + "	$(input).parent().addClass(\"ui-tabs-active ui-state-active\");\r\n"
              + "	let value = $(input).attr(\"data-value\");\r\n"
              + "	if (value == \"chat\") {\r\n"
              + "		$('#chatContent').show();\r\n"
              + "		$('#filesContent').hide();\r\n"
              + "		");
          out.write("\r\n"
              + "		$('#quickDownloadLink').show();\r\n"
              + "	} else {\r\n"
              + "		$('#chatContent').hide();\r\n"
              + "		$('#filesContent').show();\r\n"
              + "		");
          out.write("\r\n"
              + "		$('#quickDownloadLink').hide();\r\n"
              + "	}\r\n"
              + "}\r\n"
              + "\r\n"
              + "function moveTableContainer() {\r\n"
              + "	$('#tableContainer').appendTo(\"#filesContent\");\r\n"
              + "	$('#tableContainer').show();\r\n"
              + "}\r\n"
              + "\r\n");
          // Requests one batch of messages for the clicked item. The first item index is batchNo
          // times BATCH_COUNT, so batch 2 with a count of 50 asks for 50 items starting at index
          // 100. The date inputs filter the batch.
          out.write("\r\n"
              + "function getChatMessages(batchNo, successCallback) {\r\n"
              + "	");
          out.write("\r\n"
              + "	let dateFrom = $('#dateFromTeams').val();\r\n"
              + "	let dateTo = $('#dateToTeams').val();\r\n"
              + "	");
          out.write("\r\n"
              + "\r\n"
              + "	let username = '");
          // The user name and backup set come from the bean bound at the start of the service and
          // are printed into script string literals.
          out.print(MS365RestoreFileBean.getUserName());
          out.write("';\r\n"
              + "	let backupSetId = '");
          out.print(MS365RestoreFileBean.getBackupSet());
          out.write("';\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	let sJob = getSelectedJobId();\r\n"
              + "	let path = clickedFileInfo.FileInfo.Path;\r\n"
              + "\r\n"
              + "	var data = {\r\n"
              + "		User : username,\r\n"
              + "		BackupSet : backupSetId,\r\n"
              + "		Path : path,\r\n"
              + "		");
          out.print( "BeginIndex");
          out.write(": batchNo * BATCH_COUNT,\r\n"
              + "		");
          out.print( "ItemNumber");
          out.write(": BATCH_COUNT,\r\n"
              + "		");
          out.print( "DATE_FROM");
          out.write(" : dateFrom,\r\n"
              + "		");
          out.print( "DATE_TO");
          out.write(" : dateTo\r\n"
              + "	};\r\n"
              + "	var responseHandler = function(result) {\r\n"
              + "		if (result['");
          out.print( "Status");
          out.write("'] === '");
          out.print( "OK");
          out.write("') {\r\n"
              + "			");
          // An OK status can still carry a message. When AlertErrorOnly is present and the message
          // is not null, the loader stops, the message is shown and nothing is loaded.
          out.write("\r\n"
              + "			let sErrMsg = result['");
          out.print( "Message");
          out.write("'];\r\n"
              + "			if (result.hasOwnProperty('");
          out.print( "AlertErrorOnly");
          out.write("') && sErrMsg != null) {\r\n"
              + "				$('body').getLoader().setMode('overlay').finish();\r\n"
              + "				alert(sErrMsg);\r\n"
              + "				return;\r\n"
              + "			}\r\n"
              + "			if (typeof successCallback === 'function') {\r\n"
              + "				successCallback();\r\n"
              + "			}\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "\r\n"
              + "			");
          out.write("\r\n"
              + "			if (result.hostedContentList && result.hostedContentList.length != 0) {\r\n"
              + "				");
          out.write("\r\n"
              + "				updateHostedContentsLocalPath(result, username, backupSetId, sJob)\r\n"
              + "				loadHostedContents(JSON.stringify(result.hostedContentList));\r\n"
              + "			}\r\n"
              + "			");
          out.write("\r\n"
              + "			if (result.messageList) {\r\n"
              + "				loadMoreMessages(result.messageList);\r\n"
              + "			}\r\n"
              + "			if (result.replyList) {\r\n"
              + "				loadReplyMessages(result.replyList);\r\n"
              + "			}\r\n"
              + "			if (batchNo <= 0) {\r\n"
              + "				$('#teams-body').scrollTop($('#teams-body').prop('scrollHeight'));\r\n"
              + "			}\r\n"
              + "		} else {\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			let sErrMsg = result['");
          out.print( "Message");
          out.write("'];\r\n"
              + "			if (sErrMsg) {\r\n"
              + "				promptForError(document.forms[0], sErrMsg);\r\n"
              + "			} else {\r\n"
              + "				alert('Error');\r\n"
              + "			}\r\n"
              + "			");
          out.write("\r\n"
              + "		}\r\n"
              + "		isScrollEnabled = true;\r\n"
              + "	};\r\n"
              + "	var errorHandler = function(xhr, textStatus, errorThrown) {\r\n"
              + "		alert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n"
              + "	};\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	$.ajax({\r\n"
              + "		type : \"POST\",\r\n"
              + "		url : \"/cbs/obs/access/user/backupSet/restore/GetRestorePreview.do\",\r\n"
              + "		data : data,\r\n"
              + "		success : responseHandler,\r\n"
              + "		contentType: 'application/json; charset=utf-8'\r\n"
              + "	}).fail(errorHandler);\r\n"
              + "}\r\n");
          out.write("\r\n"
              + "\r\n");
          // Fetches all Teams attachments for the clicked item with the selected job. On OK it
          // loads them, then requests the current message batch, and then fills the files table
          // using the date and search inputs.
          out.write("\r\n"
              + "function getAllAttachments() {\r\n"
              + "	let username = '");
          out.print(MS365RestoreFileBean.getUserName());
          out.write("';\r\n"
              + "	let backupSetId = '");
          out.print(MS365RestoreFileBean.getBackupSet());
          out.write("';\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	let sJob = getSelectedJobId();\r\n"
              + "	let path = clickedFileInfo.FileInfo.Path;\r\n"
              + "\r\n"
              + "	var data = {\r\n"
              + "		User : username,\r\n"
              + "		BackupSet : backupSetId,\r\n"
              + "		Path : path,\r\n"
              + "		");
          out.print( "IsTeamsAttachments");
          out.write(": true,\r\n"
              + "		");
          out.print( "Job");
          out.write(": sJob\r\n"
              + "	};\r\n"
              + "	var responseHandler = function(result) {\r\n"
              + "		if (result['");
          out.print( "Status");
          out.write("'] === '");
          out.print( "OK");
          out.write("') {\r\n"
              + "			if (result['");
          out.print( "Attachments");
          out.write("'] && result['");
          out.print( "Attachments");
          out.write("'].length != 0) {\r\n"
              + "				updateAttachmentsSourcePath(result, username, backupSetId, sJob);\r\n"
              + "				loadAttachments(JSON.stringify(result['");
          out.print( "Attachments");
          out.write("']));\r\n"
              + "			}\r\n"
              + "			");
          out.write("\r\n"
              + "			getChatMessages(pageNum);\r\n"
              + "\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			getTableContents(clickedFileInfo.FileInfo.Path, $('#dateFromTeams').val(), $('#dateToTeams').val(), $('#searchInput').val());\r\n"
              + "		} else {\r\n"
              + "			");
          out.write("\r\n"
              + "			");
          out.write("\r\n"
              + "			let sErrMsg = result['");
          out.print( "Message");
          out.write("'];\r\n"
              + "			if (sErrMsg) {\r\n"
              + "				promptForError(document.forms[0], sErrMsg);\r\n"
              + "			} else {\r\n"
              + "				alert('Error');\r\n"
              + "			}\r\n"
              + "			");
          out.write("\r\n"
              + "		}\r\n"
              + "	};\r\n"
              + "	var errorHandler = function(xhr, textStatus, errorThrown) {\r\n"
              + "		alert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n"
              + "	};\r\n"
              + "	");
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n"
              + "	$.ajax({\r\n"
              + "		type : \"POST\",\r\n"
              + "		url : \"/cbs/obs/access/user/backupSet/restore/GetRestorePreview.do\",\r\n"
              + "		data : data,\r\n"
              + "		success : responseHandler,\r\n"
              + "		contentType: 'application/json; charset=utf-8'\r\n"
              + "	}).fail(errorHandler);\r\n"
              + "}\r\n");
          out.write("\r\n"
              + "\r\n");
          // Points each attachment with a source path at the image endpoint. For example, "a
          // b/x.png" becomes
          // "/cbs/getImages/a%20b/x.png?type=restore&Username=u&BackupSetID=s&Job=j". encodeURI
          // leaves slashes intact, and the user, set and job values are appended unencoded.
          out.write("\r\n"
              + "function updateAttachmentsSourcePath(result, username, backupSetId, sJob) {\r\n"
              + "	result['");
          out.print( "Attachments");
          out.write("'].forEach(attachment => {\r\n"
              + "		let origSourcePath = attachment.sourcePath;\r\n"
              + "		if (origSourcePath) {\r\n"
              + "			attachment.sourcePath = '/cbs/getImages/' + encodeURI(origSourcePath) + '?type=restore&'\r\n"
              + "				+ '");
          out.print( "Username");
          out.write("' + '=' + username + '&'\r\n"
              + "				+ '");
          out.print( "BackupSetID");
          out.write("' + '=' + backupSetId + '&'\r\n"
              + "				+ '");
          out.print( "Job");
          out.write("' + '=' + sJob;\r\n"
              + "		}\r\n"
              + "	});\r\n"
              + "}\r\n");
          out.write("\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "\r\n");
          // Builds a local path only for hosted content that has a source path but no local path
          // yet. A local path that is already set is kept.
          out.write("\r\n"
              + "function updateHostedContentsLocalPath(result, username, backupSetId, sJob) {\r\n"
              + "	result.hostedContentList.forEach(content => {\r\n"
              + "		if (!content.localPath && content.sourcePath) {\r\n"
              + "			content.localPath = '/cbs/getImages/' + encodeURI(content.sourcePath) + '?type=restore&'\r\n"
              + "				+ '");
          out.print( "Username");
          out.write("' + '=' + username + '&'\r\n"
              + "				+ '");
          out.print( "BackupSetID");
          out.write("' + '=' + backupSetId + '&'\r\n"
              + "				+ '");
          out.print( "Job");
          out.write("' + '=' + sJob;\r\n"
              + "		}\r\n"
              + "	});\r\n"
              + "}\r\n");
          out.write("\r\n"
              + "\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n"
              + "</script>\r\n");
          // Asks the nested root whether to write its body again. Any result other than
          // EVAL_BODY_AGAIN ends the loop.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the outer writer only when the body was buffered, mirroring the earlier
        // startBufferedBody call.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // If the end tag asks to skip the page, the handler is not returned to its pool.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      nestedRootPool.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable causes partial output to be
      // flushed if the response is already committed, or discarded if not, before the error is
      // handed on.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the error goes to its page exception handling. Without one, the
        // throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context always goes back to
      // the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  // Pools that _jspInit creates and _jspDestroy releases. Each tag usage in this class has its own
  // pool.
  private org.apache.jasper.runtime.TagHandlerPool defineTagPool;
  private org.apache.jasper.runtime.TagHandlerPool defineListPool;
  private org.apache.jasper.runtime.TagHandlerPool defineEditPool;
  private org.apache.jasper.runtime.TagHandlerPool nestedRootPool;
  private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
  private org.apache.jasper.runtime.TagHandlerPool notEqualTagPool;

  // Writes the localized "to" date label from key GLOBAL.DateTime.To, inside the nested root. It
  // returns true only when the tag asks to skip the rest of the page, which makes the caller
  // return.
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("GLOBAL.DateTime.To");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_message_0);
    return false;
  }

  // Checks the errorMessage property of the nested root bean against an empty value and writes the
  // body only when they differ. It returns true when the end tag asks to skip the page.
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    // Takes the current writer from the page context. When the nested root buffers its body, this
    // is the body buffer, so the text lands in the same place as the surrounding script.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_0.setProperty("errorMessage");
    _jspx_th_nested_notEqual_0.setValue("");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The body is a bare return statement. Placed inside the ready handler, it stops that
        // handler before any handlers are bound.
        out.write("\r\n"
            + "		return;\r\n"
            + "	");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }
}
