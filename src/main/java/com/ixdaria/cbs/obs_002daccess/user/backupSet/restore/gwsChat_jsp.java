/*
 * Renders the restore-view panel for browsing one backed-up GWS chat as HTML, CSS and inline
 * JavaScript. The panel has three tabs (chat messages, shared files and shared media), a keyword
 * search, a date range filter and a quick-download icon. _jspInit creates the tag-handler pools,
 * and _jspService then checks the HTTP method and exposes the restore bean under three scripting
 * names with Struts bean:define tags. Inside a nested:root body on that bean it writes the markup,
 * includes commonRestoreChat.jsp and emits the script that keeps the selected and deselected path
 * lists and loads chat pages over AJAX. Two private helpers render the inner bean:message and
 * nested:notEqual tags, and _jspDestroy releases the pools.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one page, built on Jasper's HttpJspBase, which calls _jspInit once, _jspService for
 * each request and _jspDestroy on unload.
 */
public final class gwsChat_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * A single JspFactory shared by every instance; it supplies page contexts per request and the
   * application context used for the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  
  private static Map<String, Long> dependants;
  
  /**
   * Package imports reported to the runtime through getPackageImports; LinkedHashSet keeps them in
   * the order they were added.
   */
  private static final Set<String> packageImports;
  
  /**
   * Fully qualified class imports reported through getClassImports, so EL and the runtime can
   * resolve these short class names for this page.
   */
  private static final Set<String> classImports;

  static {
    packageImports = new LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
  }

  static {
    classImports = new LinkedHashSet<>(23);
    classImports.add("com.ixdaria.obx.core.ObxRes");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsChatPreview");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.StartQuickDownload");
    classImports.add("com.ixdaria.afc.cloud.google.workspace.chat.IChatConstant");
    classImports.add("com.ixdaria.cbs.Resource");
    classImports.add("com.ixdaria.cbs.core.rpt.ReportConstant");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GetRestorePreview");
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
    classImports.add("com.ixdaria.cbs.core.util.ObxResHelper");
    classImports.add("com.ixdaria.afc.util.StringUtil");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    classImports.add("com.ixdaria.obs.api.ApiStructsAction");
    classImports.add("com.ixdaria.obs.api.json.user.CheckRunningJob");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.DownloadOrOpenChatUrl");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
  }

  public Map<String, Long> getDependants() {
    return dependants;
  }

  public Set<String> getPackageImports() {
    return packageImports;
  }

  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved is not raised as an error while
   * this page renders.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * volatile so that a factory assigned under the lock is seen fully built by threads that read it
   * without locking.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  /**
   * Double-checked lazy init: the first caller takes the instance lock and fetches the factory
   * from the application context, and later callers return the cached value without locking.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * volatile for the same reason as the expression factory; the manager is created once per
   * servlet instance and then shared by all requests.
   */
  private volatile InstanceManager _jsp_instancemanager;
  /**
   * Same double-checked pattern: the manager comes from the servlet config on first use and is
   * then cached.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Tag-handler pools, one per tag use on this page; handlers are taken with get and handed back
   * with reuse only after doEndTag returns normally.
   */
  private TagHandlerPool _jspx_tagPool_html_define_toScope_property_name_id_type_nobody;
  private TagHandlerPool _jspx_tagPool_html_define_toScope_name_id_nobody;
  private TagHandlerPool _jspx_tagPool_html_define_toScope_name_id_nobody1;
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  /**
   * Each pool must exist before the first request, because _jspService and the helper methods call
   * get on them without null checks.
   */
  public void _jspInit() {
    _jspx_tagPool_html_define_toScope_property_name_id_type_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_define_toScope_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_define_toScope_name_id_nobody1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers left in every pool when the servlet is taken out of service; no request
   * may run after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_define_toScope_property_name_id_type_nobody.release();
    _jspx_tagPool_html_define_toScope_name_id_nobody.release();
    _jspx_tagPool_html_define_toScope_name_id_nobody1.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
  }

  /**
   * Per-request rendering. Control runs in order through the method check, page-context setup,
   * three bean:define tags and one nested:root body. Any early return still passes through the
   * finally block that releases the page context.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // The method check is skipped for ERROR dispatches, so this page can still render as an error
    // page whatever method the failed request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response; nothing is rendered.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD (for example PUT) gets 405 with the same Allow
      // header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type has to be set before the page context creates its writer, so that the
      // UTF-8 charset applies to all output.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error-page URL, a session is required, an 8192-character buffer, and
      // auto-flush when the buffer fills. These settings govern the flush-or-clear choice in the
      // catch block.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // out can later be swapped for a body buffer by the nested:root tag; _jspx_out keeps the
      // top-level writer so error handling can always get back to it.
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  bean:define
      DefineTag _jspx_th_html_define_0 = (DefineTag) _jspx_tagPool_html_define_toScope_property_name_id_type_nobody.get(DefineTag.class);
      // Top-level tag with no parent. It looks up the bean named GwsRestoreFileBean in any scope
      // and defines it again under the same id, checked against the given type.
      _jspx_th_html_define_0.setPageContext(_jspx_page_context);
      _jspx_th_html_define_0.setParent(null);
      _jspx_th_html_define_0.setId("GwsRestoreFileBean");
      _jspx_th_html_define_0.setName("GwsRestoreFileBean");
      _jspx_th_html_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      _jspx_th_html_define_0.doStartTag();
      // SKIP_PAGE stops rendering right away. The handler is then not given back to its pool, and
      // the finally block still releases the page context.
      if (_jspx_th_html_define_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_html_define_toScope_property_name_id_type_nobody.reuse(_jspx_th_html_define_0);
      MS365GwsRestoreFileBean GwsRestoreFileBean = null;
      // Java variable for the bean, read back from the scope attribute the tag just set; the
      // script later embeds its user name and backup set.
      GwsRestoreFileBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("GwsRestoreFileBean");
      out.write('\r');
      out.write('\n');
      //  bean:define
      DefineTag _jspx_th_html_define_1 = (DefineTag) _jspx_tagPool_html_define_toScope_name_id_nobody.get(DefineTag.class);
      _jspx_th_html_define_1.setPageContext(_jspx_page_context);
      _jspx_th_html_define_1.setParent(null);
      // Copies whatever EditTabsBeanRoot holds at this moment into a request-scoped
      // ListTableBeanRoot. The page's own EditTabsBeanRoot is defined only by the next tag, so a
      // value must already be in some scope from earlier processing of the request.
      _jspx_th_html_define_1.setId("ListTableBeanRoot");
      _jspx_th_html_define_1.setName("EditTabsBeanRoot");
      // Request scope makes the attribute visible to the page included below, which runs within
      // the same request.
      _jspx_th_html_define_1.setToScope("request");
      _jspx_th_html_define_1.doStartTag();
      if (_jspx_th_html_define_1.doEndTag() == Tag.SKIP_PAGE)
        return;
      // Handler goes back to its own pool; the next define uses a separate pool even though it is
      // the same tag class.
      _jspx_tagPool_html_define_toScope_name_id_nobody.reuse(_jspx_th_html_define_1);
      _jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write('\r');
      out.write('\n');
      //  bean:define
      DefineTag _jspx_th_html_define_2 = (DefineTag) _jspx_tagPool_html_define_toScope_name_id_nobody1.get(DefineTag.class);
      _jspx_th_html_define_2.setPageContext(_jspx_page_context);
      _jspx_th_html_define_2.setParent(null);
      // Points EditTabsBeanRoot at the same restore bean in request scope, replacing any earlier
      // request attribute of that name. The include further down can then reach the bean through
      // this name.
      _jspx_th_html_define_2.setId("EditTabsBeanRoot");
      _jspx_th_html_define_2.setName("GwsRestoreFileBean");
      _jspx_th_html_define_2.setToScope("request");
      _jspx_th_html_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      _jspx_th_html_define_2.doStartTag();
      if (_jspx_th_html_define_2.doEndTag() == Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_html_define_toScope_name_id_nobody1.reuse(_jspx_th_html_define_2);
      // Typed local for the redefined attribute; the rest of this method does not read it.
      MS365GwsRestoreFileBean EditTabsBeanRoot = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write('\r');
      out.write('\n');
      //  nested:root
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Makes the restore bean the root for nested tags, so the nested:notEqual helper resolves
      // its property errorMessage against this bean.
      _jspx_th_nested_root_0.setName("GwsRestoreFileBean");
      // The start-tag result decides whether the body runs, and how: SKIP_BODY omits it,
      // EVAL_BODY_INCLUDE writes it straight through, and any other value gives it a buffer.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        // For a buffered body, out is swapped to a body-content writer, so everything written in
        // the loop goes into that buffer until popBody restores the outer writer.
        if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE)
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        // The body is written at least once and again for as long as doAfterBody asks for
        // EVAL_BODY_AGAIN.
        do {
          // CSS for the panel: grey inactive tabs that turn white when active, a dark chat preview
          // area taking 85% of the height, and a right-floated download icon.
          out.write("\r\n<style type=\"text/css\">\r\n#chatExplorer #innerTabs .ui-tabs-nav {\r\n\tborder: unset;\r\n}\r\n#chatExplorer #innerTabs ul li a {\r\n\tfont-family: Arial,sans-serif;\r\n\tfont-weight: 600;\r\n\tfont-size: 14px;\r\n\tline-height: 24px;\r\n\tcolor: #fff;\r\n\tbackground-color: #808080;\r\n\tcursor: pointer;\r\n}\r\n#chatExplorer #innerTabs ul li.ui-tabs-active a {\r\n\tbackground-color: #FFF;\r\n\tcolor: #000;\r\n}\r\n#chatExplorer #innerTabs ul li:not(.ui-tabs-active) a:hover {\r\n\tbackground-color: #CCCCCC;\r\n}\r\n#chatExplorer #innerTabs ul li {\r\n\tborder-bottom: 1px solid #e6e6e6;\r\n}\r\n\r\n#chat-preview {\r\n\twidth: 100%;\r\n\tfloat: left;\r\n\tmargin-top: 15px;\r\n\toverflow: hidden;\r\n\tposition: relative;\r\n\tbackground: #0c2b40;\r\n\theight: 85% !important;\r\n}\r\n\r\n#chatMainContainer {\r\n\toverflow: auto;\r\n\tmargin: 0px 0px 0px 2px;\r\n}\r\n\r\n#quickDownloadLink {\r\n\tfloat: right;\r\n\tmargin: 10px 8px 0 0;\r\n\tcursor: pointer;\r\n}\r\n#quickDownloadLink:hover {\r\n\tfont-weight: bold;\r\n}\r\n\r\nbody .popup_content form {\r\n\tfont-family: Arial, sans-serif;\r\n\tfont-size: 12px;\r\n\tline-height: 22px;\r\n\tcolor: #000;\r\n");
          out.write("\tmargin: 0px;\r\n\tpadding: 0px;\r\n\tbackground-color: #fff;\r\n}\r\n\r\n#chat-preview .message-content {\r\n\twidth: unset;\r\n\tmax-width: 100%;\r\n\twhite-space: normal;\r\n}\r\n\r\n#chat-preview * {\r\n\tfont-family: 'Roboto', sans-serif;\r\n}\r\n</style>\r\n");
          out.write(13);
          out.write(10);
          // Date pattern for the request's locale. It is used as the placeholder of both date
          // inputs and passed to getDatePickerMask in the script, so typed dates and picker dates
          // share one format.
          String datePattern = DateUtil.getDatePattern(WebResources.getDateFormat(WebResources.getLocale(request)));
          out.write(13);
          out.write(10);
          // The panel starts hidden (display: none); getChatFolderContents shows it only after a
          // chat item has been clicked and its template has loaded.
          out.write("\r\n<div id=\"chatExplorer\" style=\"display: none;\">\r\n\t<div id=\"innerTabs\" class=\"ui-tabs-horizontal\">\r\n\t\t<ul id=\"chatUL\" role=\"tablist\" class=\"ui-tabs-nav ui-corner-all ui-helper-reset ui-helper-clearfix ui-widget-header\">\r\n\t\t\t<li role=\"tab\" tabindex=\"10\" class=\"ui-tabs-tab ui-corner-top ui-state-default ui-tabs-active ui-state-active \">\r\n\t\t\t\t<a class=\"navigation-button ui-tabs-anchor\" style=\"max-width: none;\" onclick=\"onTabChange(this);\" data-value=\"chat\">\r\n\t\t\t\t\t<div class=\"cbs-checkbox\" onclick=\"event.stopPropagation(); $(this).parent().click();\">\r\n\t\t\t\t\t\t<input type=\"checkbox\" id=\"chatTab\" class=\"innerChatCheckbox\">\r\n\t\t\t\t\t\t<label for=\"chatTab\" />\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<span style=\"margin-left: 5px\">");
          // Tab labels are localized for the request; each tab's checkbox stops the click from
          // bubbling and clicks its parent anchor instead, so onTabChange still runs.
          out.print(ObxMessages.RESOURCES.getMessage("GWS_RS_CHAT", WebResources.getLocale(request)));
          out.write("</span>\r\n\t\t\t\t\t<input type=\"hidden\" name=\"path\" value=\"");
          // The hidden input holds the tab's path segment, which must match the postfix built in
          // the script; the tree click handler reads it from the active tab as activeTabPath.
          out.print("Messages");
          out.write("\">\r\n\t\t\t\t</a>\r\n\t\t\t</li>\r\n\t\t\t<li role=\"tab\" tabindex=\"11\" class=\"ui-tabs-tab ui-corner-top ui-state-default\">\r\n\t\t\t\t<a class=\"navigation-button ui-tabs-anchor\" style=\"max-width: none;\" onclick=\"onTabChange(this);\" data-value=\"files\">\r\n\t\t\t\t\t<div class=\"cbs-checkbox\" onclick=\"event.stopPropagation(); $(this).parent().click();\">\r\n\t\t\t\t\t\t<input type=\"checkbox\" id=\"sharedFilesTab\" class=\"innerChatCheckbox\">\r\n\t\t\t\t\t\t<label for=\"sharedFilesTab\" />\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<span style=\"margin-left: 5px\">");
          out.print(ObxMessages.RESOURCES.getMessage("GWS_RS_SHARED_FILES", WebResources.getLocale(request)));
          out.write("</span>\r\n\t\t\t\t\t<input type=\"hidden\" name=\"path\" value=\"");
          out.print("Shared Files");
          out.write("\">\r\n\t\t\t\t</a>\r\n\t\t\t</li>\r\n\t\t\t<li role=\"tab\" tabindex=\"12 \" class=\"ui-tabs-tab ui-corner-top ui-state-default\">\r\n\t\t\t\t<a class=\"navigation-button ui-tabs-anchor\" style=\"max-width: none;\" onclick=\"onTabChange(this);\" data-value=\"media\">\r\n\t\t\t\t\t<div class=\"cbs-checkbox\" onclick=\"event.stopPropagation(); $(this).parent().click();\">\r\n\t\t\t\t\t\t<input type=\"checkbox\" id=\"sharedMediaTab\" class=\"innerChatCheckbox\">\r\n\t\t\t\t\t\t<label for=\"sharedMediaTab\" />\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<span style=\"margin-left: 5px\">");
          out.print(ObxMessages.RESOURCES.getMessage("GWS_RS_SHARED_MEDIAS", WebResources.getLocale(request)));
          out.write("</span>\r\n\t\t\t\t\t<input type=\"hidden\" name=\"path\" value=\"");
          out.print("Shared Media");
          // Quick-download icon for the HTML export of the chat. onTabChange shows it only on the
          // chat tab, and its click handler waits for any ongoing restore before prompting.
          out.write("\">\r\n\t\t\t\t</a>\r\n\t\t\t</li>\r\n\t\t\t<img id=\"quickDownloadLink\" title=\"");
          out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getLocale(request), false, false, null));
          // The search box starts hidden; on the files and media tabs its value is passed to
          // getTableContents.
          out.write(" (HTML)\" src=\"/cbs/getImages/images/gws/chat_download_24.png?type=img\"/>\r\n\t\t</ul>\r\n\r\n\t</div>\r\n\t<div class=\"cbs-main_container\" id=\"chatMainContainer\">\r\n\t\t<div id=\"searchDiv\" style=\"float: left; display: none\">\r\n\t\t\t<input id=\"searchInput\" type=\"text\" style=\"width:300px;\" placeholder=\"");
          out.print(MessageHelper.getMessage("MS365_SEARCH_PLACEHOLDER", WebResources.getLocale(request), false, false, Boolean.valueOf(false)));
          out.write("\"/>\r\n\t\t\t<input type=\"button\" style=\"margin-left: 10px;\" value=\"");
          out.print(MessageHelper.getMessage("MS365_SEARCH", WebResources.getLocale(request), false, false, Boolean.valueOf(false)));
          out.write("\" class=\"cbs-grey_button\">\r\n\t\t</div>\r\n\t\t<div id=\"dateFilter\" style=\"float: right;\">\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t<input type=\"text\" placeholder=\"");
          // Start-date input; its picker limits the end date, and the end picker limits it in
          // turn.
          out.print(datePattern);
          out.write("\" id=\"dateFromChat\"/>\r\n\t\t\t<span style=\"margin-left: 10px;\">");
          // Writes the localized label between the two date inputs; a true result means SKIP_PAGE
          // was requested, so rendering stops here.
          if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</span>\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t<input type=\"text\" placeholder=\"");
          out.print(datePattern);
          out.write("\" id=\"dateToChat\"/>\r\n\t\t\t<input id=\"dateFilterChatButton\" onclick=\"filterChatContentsByDate()\" style=\"margin-left: 10px;\" type=\"button\" class=\"cbs-grey_button\" value=\"");
          out.print(MessageHelper.getMessage("MS365_DATE_FILTER_SHOW", WebResources.getLocale(request), false, false, Boolean.valueOf(false)));
          out.write("\">\r\n\t\t</div>\r\n\t\t<div id=\"chatContent\"></div>\r\n\t\t<div id=\"filesContent\" style = \"display:none;\"></div>\r\n\t\t<div id=\"mediaContent\" style = \"display:none;\"></div>\r\n\t</div>\r\n</div>\r\n");
          // Dynamic include with flush set to false. It shares this request, so the request-scoped
          // beans defined above are visible to it, and it writes into the current writer, which
          // may be the nested-root buffer.
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/restore/commonRestoreChat.jsp", out, false);
          // Globals shared by all the script functions below. isScrollEnabled guards against
          // overlapping page loads, and isChatTemplateLoaded makes the chat template load only
          // once.
          out.write("\r\n<script>\r\nvar CBS = true;\r\nvar isScrollEnabled = true;\r\nvar isChatTemplateLoaded = false;\r\nvar sChatPostfix = \"/\" + \"");
          out.print("Messages");
          out.write("\";\r\nvar sFilesPostfix = \"/\" + \"");
          out.print("Shared Files");
          out.write("\";\r\nvar sMediaPostfix = \"/\" + \"");
          out.print("Shared Media");
          // Each tab's path is the tree node path plus its postfix, for example node /a/b gives
          // /a/b/Messages, /a/b/Shared Files and /a/b/Shared Media. chatTabArray pairs each
          // postfix with its checkbox id.
          out.write("\";\r\nvar retries = 0;\r\nvar chatTabArray = [\r\n\t{postfix: sChatPostfix, id: \"chatTab\"},\r\n\t{postfix: sFilesPostfix, id: \"sharedFilesTab\"},\r\n\t{postfix: sMediaPostfix, id: \"sharedMediaTab\"},\r\n];\r\n\r\n$(window).resize(function() {\r\n\tadjustHeight();\r\n});\r\n\r\n$(document).ready(function() {\r\n\t");
          // When the bean's errorMessage differs from the empty string, this writes a return
          // statement into the ready handler, so none of the later setup runs (heights, handlers,
          // date pickers).
          if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Scrolling the main container pages the files or media table only; while the chat
          // content is visible it does nothing, because chat paging uses its own #chat-body scroll
          // handler.
          out.write("\r\n\tadjustHeight();\r\n\r\n\t$('#chatMainContainer').scroll(function(e) {\r\n\t\tif ($('#chatContent').is(':visible')) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\thandleTableScroll(this);\r\n\t});\r\n\r\n\t$(\"#quickDownloadLink\").click(function() {\r\n\t\twaitOngoingRestore(showDownloadChatPrompt);\r\n\t});\r\n\r\n\t$('input[type=\"checkbox\"]').click(function(e) {\r\n\t\tlet currentId = this.id;\r\n\t\tif (currentId == \"chatTab\" || currentId == \"sharedFilesTab\" || currentId == \"sharedMediaTab\") {\r\n\t\t\tupdateChatFileSpath(sCurrentListPath, true);\r\n\t\t}\r\n\r\n\t\tif (currentId == \"sharedFilesTab\" || currentId == \"sharedMediaTab\" ) {\r\n\t\t\tlet childrenCheckboxes = $('#restoreTable').find('input[type=\"checkbox\"][name^=\"listRestoreFiles.rows\"]');\r\n\t\t\tlet selectedBoxesCount = childrenCheckboxes.filter(':checked').length;\r\n\t\t\tlet unselectedBoxesCount = childrenCheckboxes.filter(':not(:checked)').length;\r\n\t\t\tlet isPartial = $(this).parent().hasClass(\"partial-select\");\r\n\t\t\tlet isParentCheckboxChecked = $('#left [data-path=\"'+sCurrentListPath+'\"]').find('input[type=\"checkbox\"]').is(\":checked\");\r\n");
          // Any of the three tab checkboxes first syncs its tab path through updateChatFileSpath.
          // The files and media tabs then also reconcile the table rows, whose checkboxes are
          // named with the listRestoreFiles.rows prefix.
          out.write("\r\n\t\t\tlet sFilesPath = sCurrentListPath + (currentId == \"sharedFilesTab\" ? sFilesPostfix : sMediaPostfix);\r\n\t\t\tif (isPartial) {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tif (!this.checked && selectedBoxesCount > 0) {\r\n\t\t\t\t\tupdateChildPath(this.checked, sFilesPath, true);\r\n\t\t\t\t}\r\n\t\t\t\t");
          // The partial state is dropped when the box is now checked, or when it is unchecked with
          // no rows selected and at least one unselected. The header checkbox is then cleared with
          // a change event, and every selected or deselected path under sFilesPath is removed.
          out.write("\r\n\t\t\t\tif ((selectedBoxesCount == 0 && unselectedBoxesCount > 0 && !this.checked) || this.checked) {\r\n\t\t\t\t\t$(\"#sharedFilesTab\").prop(\"checked\",false);\r\n\t\t\t\t\t$('#sharedFilesTab').parent().removeClass(\"partial-select\");\r\n\t\t\t\t\t$('#chkHeader').prop('checked', false).trigger('change');\r\n\t\t\t\t\tselectedPathList = selectedPathList.filter(sPath => !sPath.startsWith(sFilesPath));\r\n\t\t\t\t\tdeselectedPathList = deselectedPathList.filter(sPath => !sPath.startsWith(sFilesPath));\r\n\t\t\t\t\t");
          // If the tree node itself is checked, the tab path goes into deselectedPathList so the
          // node's selection excludes it; the includes check stops the same path from being added
          // twice.
          out.write("\r\n\t\t\t\t\tif (isParentCheckboxChecked && !deselectedPathList.includes(sFilesPath)) {\r\n\t\t\t\t\t\tdeselectedPathList.push(sFilesPath);\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
          // The node's partial mark is cleared only when no selected or deselected path starts
          // with the current list path; changeChatParentPartial then recomputes it from the tab
          // paths.
          out.write("\r\n\t\t\t\t\tlet parentSelectedBoxesCount = selectedPathList.filter(sPath => sPath.startsWith(sCurrentListPath)).length;\r\n\t\t\t\t\tlet parentUnselectedBoxesCount = deselectedPathList.filter(sPath => sPath.startsWith(sCurrentListPath)).length;\r\n\t\t\t\t\tif (parentSelectedBoxesCount == 0 && parentUnselectedBoxesCount == 0) {\r\n\t\t\t\t\t\t$('#left [data-path=\"'+sCurrentListPath+'\"] > div.cbs-checkbox').removeClass('partial-select');\r\n\t\t\t\t\t}\r\n\t\t\t\t\tchangeChatParentPartial(sCurrentListPath);\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\t$('#chkHeader').prop('checked', this.checked).trigger('change');\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t});\r\n\t");
          // Clicks on bold elements in the tree skip the checkbox logic entirely.
          out.write("\r\n\r\n\t$('#left').click(function(e) {\r\n\t\tif (e.target.tagName.toLowerCase() != 'b') {\r\n\t\t\t");
          // Only checkbox clicks made while the chat tab is selected change the tab paths; the
          // node path comes from the checkbox's grandparent data-path.
          out.write("\r\n\t\t\tlet bIsCheckbox = $(e.target).is(':checkbox');\r\n\t\t\tif (bIsCheckbox && bChatTabSelected) {\r\n\t\t\t\tlet sDataPath = $(e.target).parent().parent().data(\"path\");\r\n\t\t\t\tlet bIsCheckboxChecked = $(e.target).is(':checked');\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tlet bIsParentPartial = $(e.target).parent().hasClass('partial-select');\r\n\t\t\t\t");
          // Treated as the same node when the clicked path equals the listed path, or when nothing
          // is listed yet. For example, with sCurrentListPath '' any clicked node counts as open.
          out.write("\r\n\t\t\t\tlet currentPath = $(e.target).parents(\"li\").data(\"path\");\r\n\t\t\t\tlet bIsOpenedSamePath = sCurrentListPath != '' && sCurrentListPath == sDataPath || sCurrentListPath == '' || sCurrentListPath == null;\r\n\t\t\t\t");
          // When the node is not partial, checking or unchecking the open node sets all tabs
          // alike. An uncheck also resyncs the paths when the clicked item's list path differs
          // from the active tab's hidden path value.
          out.write("\r\n\t\t\t\tlet activeTabPath = $('#innerTabs').find('.ui-tabs-active:visible:first').find(\"input[type='hidden']\").val();\r\n\t\t\t\tif (!bIsParentPartial) {\r\n\t\t\t\t\tif (bIsOpenedSamePath) {\r\n\t\t\t\t\t\tcheckUncheckBothFilesAndChat(bIsCheckboxChecked);\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          // For a partial node, an uncheck resyncs its tab paths. A check first clears the open
          // node's tab boxes, then resets the node's paths through resetPath.
          out.write("\r\n\t\t\t\t\tif (!bIsCheckboxChecked && bIsOpenedSamePath && currentPath !== activeTabPath) {\r\n\t\t\t\t\t\tupdateChatFileSpath(sDataPath);\r\n\t\t\t\t\t}\r\n\t\t\t\t} else {\r\n\t\t\t\t\tif (!bIsCheckboxChecked) {\r\n\t\t\t\t\t\tupdateChatFileSpath(sDataPath);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tif (bIsOpenedSamePath) {\r\n\t\t\t\t\t\t\tcheckUncheckBothFilesAndChat(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tresetPath(sDataPath);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\treturn;\r\n\t\t}\r\n\t});\r\n\r\n\t");
          // The server date pattern is turned into the picker's format mask, so picker output
          // matches the placeholder the user sees.
          out.write("\r\n\tvar datePickerMask = getDatePickerMask('");
          out.print(datePattern);
          out.write("');\r\n\t$('#dateFromChat').datepicker({\r\n\t\t");
          out.write("\r\n\t\t");
          // Choosing a start date sets the end picker's minDate, and choosing an end date sets the
          // start picker's maxDate, so the picker cannot produce an inverted range.
          out.write("\r\n\t\tdateFormat: datePickerMask,\r\n\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\tonSelect: function(selected) {\r\n\t\t\t$(\"#dateToChat\").datepicker(\"option\", \"minDate\", selected);\r\n\t\t}\r\n\t});\r\n\r\n\t$('#dateToChat').datepicker({\r\n\t\t");
          out.write("\r\n\t\t");
          // getChatFolderContents runs when a tree item opens. It clears the tab boxes and partial
          // marks, rechecks every tab if the node is checked, and restores each tab box from the
          // path lists.
          out.write("\r\n\t\tdateFormat: datePickerMask,\r\n\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\tonSelect: function(selected) {\r\n\t\t\t$(\"#dateFromChat\").datepicker(\"option\", \"maxDate\", selected);\r\n\t\t}\r\n\t});\r\n});\r\n\r\nfunction getChatFolderContents(e) {\r\n\t");
          out.write("\r\n\tcheckUncheckBothFilesAndChat(false);\r\n\t");
          out.write("\r\n\tupdateBothChatParentPartialClass(false);\r\n\t");
          // A tab is marked partial only when some path strictly below the tab path (not the tab
          // path itself) is in either list.
          out.write("\r\n\tlet path = e.target.parentElement.parentElement.getAttribute(\"data-path\");\r\n\tlet isParentCheckboxChecked = $('[data-path=\"'+path+'\"]').find('input[type=\"checkbox\"]').is(\":checked\")\r\n\tif (isParentCheckboxChecked) {\r\n\t\tcheckUncheckBothFilesAndChat(true);\r\n\t}\r\n\tupdateChatFilesCheckbox(path);\r\n\tchatTabArray.forEach((targetTab) => {\r\n\t\tif (targetTab.id != \"#chatTab\") {\r\n\t\t\tlet sFilesPath = path + targetTab.postfix;\r\n\t\t\tlet deselectedCount = deselectedPathList.filter(sPath => sPath.startsWith(sFilesPath) && sPath !== sFilesPath).length;\r\n\t\t\tlet selectedCount = selectedPathList.filter(sPath => sPath.startsWith(sFilesPath) && sPath !== sFilesPath).length;\r\n\t\t\t");
          out.write("\r\n\t\t\tif (selectedCount > 0 || deselectedCount > 0) {\r\n\t\t\t\t$('#' + targetTab.id).parent().addClass('partial-select');\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n\r\n\tlet bChatItem = clickedFileInfo['");
          // Items not flagged as chat items hide the panel and stop here, leaving the date inputs
          // and loaded content untouched.
          out.print("IsChatItem");
          out.write("'];\r\n\tif (!bChatItem) {\r\n\t\t");
          // The callback adds a scroll handler that loads the next page when #chat-body is
          // scrolled to within SCROLL_THRESHOLD of the top and pageNum is above zero. It clears
          // isScrollEnabled first so that only one request is in flight; getChatMessages sets it
          // again.
          out.write("\r\n\t\t$('#chatExplorer').hide();\r\n\t\treturn;\r\n\t}\r\n\t$(\"#dateFromChat\").val(\"\");\r\n\t$(\"#dateToChat\").val(\"\");\r\n\tlet loadedTemplateCallback = function() {\r\n\t\t$('#chat-body').scroll(function(event) {\r\n\t\t\tlet scroll = $('#chat-body').scrollTop();\r\n\t\t\tif (isScrollEnabled && scroll <= SCROLL_THRESHOLD && pageNum > 0) {\r\n\t\t\t\tisScrollEnabled = false;\r\n\t\t\t\tgetChatMessages(pageNum);\r\n\t\t\t}\r\n\t\t});\r\n\t\treloadChat();\r\n\t\t$('#chatExplorer').show();\r\n\t}\r\n\r\n\t");
          // The template is fetched into #chatContent once; the flag is set as soon as the load
          // starts, and later openings run the callback directly.
          out.write("\r\n\tif (!isChatTemplateLoaded) {\r\n\t\t$('#chatContent').load('/cbs/resources/gws/chat/body.html', loadedTemplateCallback);\r\n\t\tisChatTemplateLoaded = true;\r\n\t} else {\r\n\t\tloadedTemplateCallback();\r\n\t}\r\n}\r\n\r\nfunction filterChatContentsByDate() {\r\n\t");
          out.write(13);
          out.write(10);
          out.write(9);
          out.write("\r\n\treloadChat();\r\n\t");
          out.write("\r\n}\r\n\r\nfunction showDownloadChatPrompt() {\r\n\t");
          out.write("\r\n\tlet versionList = new Array();\r\n\tlet pathArray = new Array();\r\n\t");
          // showDownloadChatPrompt offers the current list path for download with an empty version
          // list; the quick-download icon calls it through waitOngoingRestore.
          out.write("\r\n\tpathArray.push(sCurrentListPath);\r\n\tpromptFileDownload(sJob, pathArray, versionList);\r\n}\r\n\r\n");
          // quickDownloadOrOpenUrl asks the server for an attachment's restore path. If the server
          // returns one, a download is prompted. Otherwise fallbackUrl opens in a new tab if
          // given, or a not-available warning names the attachment.
          out.write("\r\nfunction quickDownloadOrOpenUrl(sharedFile, attName, attDisplayName, fallbackUrl) {\r\n\tlet username = '");
          // User name and backup set are written into the script when the page renders, so every
          // request from this page uses the bean values of this render.
          out.print(GwsRestoreFileBean.getUserName());
          out.write("';\r\n\tlet backupSetId = '");
          out.print(GwsRestoreFileBean.getBackupSet());
          out.write("';\r\n\tlet sJob = getSelectedJobId();\r\n\tlet path = clickedFileInfo.FileInfo.Path;\r\n\r\n\tvar data = {\r\n\t\tUser : username,\r\n\t\tBackupSet : backupSetId,\r\n\t\tJob : sJob,\r\n\t\tPath : path,\r\n\t\t");
          out.write("\r\n\t\t");
          out.print("DestID");
          out.write(" : $('#destID').val(),\r\n\t\t");
          out.write("\r\n\t\t");
          out.print("GwsDocCopyDestID");
          out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\",\r\n\t\t");
          out.print("IsAttSharedFile");
          out.write(": sharedFile,\r\n\t\t");
          out.print("AttName");
          out.write(": attName\r\n\t};\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
          out.print("Status");
          out.write("'] === '");
          out.print("OK");
          out.write("') {\r\n\t\t\tif (result.hasOwnProperty('");
          out.print("QuickDownloadPath");
          out.write("') \r\n\t\t\t\t\t&& result['");
          out.print("QuickDownloadPath");
          out.write("']) {\r\n\t\t\t\tlet versionList = new Array();\r\n\t\t\t\tlet pathArray = new Array();\r\n\t\t\t\tpathArray.push(result['");
          out.print("QuickDownloadPath");
          out.write("']);\r\n\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tpromptFileDownload(sJob, pathArray, new Array());\r\n\t\t\t} else if (fallbackUrl) {\r\n\t\t\t\twindow.open(fallbackUrl,'_blank');\r\n\t\t\t} else {\r\n\t\t\t\tshowChatFileNotFoundWarning(attDisplayName);\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tlet sErrMsg = result['");
          out.print("Message");
          // On a non-OK status the server message is alerted, or 'Error' when it is empty;
          // transport failures alert the status text and the error thrown.
          out.write("'];\r\n\t\t\tif (sErrMsg) {\r\n\t\t\t\talert(sErrMsg);\r\n\t\t\t} else {\r\n\t\t\t\talert('Error');\r\n\t\t\t}\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t};\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/backupSet/restore/DownloadOrOpenChatUrl.do\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n}\r\n\r\nfunction showChatFileNotFoundWarning(sDisplayName) {\r\n\tlet sMsg = '");
          // The warning is formatted with an empty argument, and the client puts the display name
          // in front of it, for example a name ending in .pdf followed by the localized text.
          out.print(MessageHelper.getFormattedMessage("GWS_CHAT_FILE_NOT_AVAILABLE_WARNING", WebResources.getLocale(request), new Object[]{""}));
          // adjustHeight fixes the container to the #right height minus 50, for example 650 gives
          // a min and max height of 600. It runs on load and on every window resize.
          out.write("';\r\n\talert(sDisplayName + sMsg);\r\n}\r\n\r\nfunction adjustHeight() {\r\n\tlet parentHeight = $('#right').height() - 50;\r\n\t$(\"#chatMainContainer\").css({\r\n\t\t'min-height': parentHeight,\r\n\t\t'max-height': parentHeight\r\n\t});\r\n}\r\n\r\nfunction updateChatFileSpath(sDataPath, bChatTabChecked = false) {\r\n\t");
          out.write("\r\n\tlet sChatPath = sDataPath + sChatPostfix;\r\n\tlet sFilesPath = sDataPath + sFilesPostfix;\r\n\tlet sMediaPath = sDataPath + sMediaPostfix;\r\n\r\n\tlet isParentCheckboxChecked = $('#left [data-path=\"'+sDataPath+'\"]').find('input[type=\"checkbox\"]').is(\":checked\");\r\n\tlet bParentCheckboxPartial = $('#left [data-path=\"'+sDataPath+'\"]').find('.cbs-checkbox').hasClass('partial-select');\r\n\tlet bChatChecked = $(\"#chatTab\").is(\":checked\");\r\n\tlet bFilesChecked = $(\"#sharedFilesTab\").is(\":checked\");\r\n\tlet bMediaChecked = $(\"#sharedMediaTab\").is(\":checked\");\r\n\r\n\t");
          // With bChatTabChecked, each tab path is updated from its own checkbox, with the third
          // argument true when the node is unchecked. Otherwise updatePathForChatAndFiles derives
          // all three tabs from the node's checked and partial state.
          out.write("\r\n\tlet bFilesTabPartial = $(\"#sharedFilesTab\").parent().hasClass(\"partial-select\");\r\n\tlet bMediaTabPartial = $(\"#sharedMediaTab\").parent().hasClass(\"partial-select\");\r\n\tif (bChatTabChecked) {\r\n\t\tupdatePath(bChatChecked, sChatPath, !isParentCheckboxChecked);\r\n\t\tupdatePath(bFilesChecked, sFilesPath, !isParentCheckboxChecked);\r\n\t\tupdatePath(bMediaChecked, sMediaPath, !isParentCheckboxChecked);\r\n\t} else {\r\n\t\tupdatePathForChatAndFiles(isParentCheckboxChecked, bParentCheckboxPartial, sDataPath);\r\n\t}\r\n\r\n\tbChatChecked = (isParentCheckboxChecked && !deselectedPathList.includes(sChatPath))\r\n\t\t|| (!isParentCheckboxChecked && selectedPathList.includes(sChatPath));\r\n\tbFilesChecked = (isParentCheckboxChecked && !deselectedPathList.includes(sFilesPath))\r\n\t\t|| (!isParentCheckboxChecked && selectedPathList.includes(sFilesPath));\r\n\tbMediaChecked = (isParentCheckboxChecked && !deselectedPathList.includes(sMediaPath))\r\n\t\t|| (!isParentCheckboxChecked && selectedPathList.includes(sMediaPath));\r\n\r\n\tlet bEitherChecked = bChatChecked || bFilesChecked || bMediaChecked;\r\n");
          out.write("\tlet bBothChecked = bChatChecked && bFilesChecked && bMediaChecked;\r\n\r\n\t");
          // A tab counts as checked when the node is checked and the tab path is not deselected,
          // or when the node is unchecked and the tab path is selected. If none count while the
          // node is unchecked but partial, the node path leaves the selected list and loses its
          // partial mark.
          out.write("\r\n\tif (!isParentCheckboxChecked && !bEitherChecked && bParentCheckboxPartial) {\r\n\t\tselectedPathList = selectedPathList.filter(sPath => sPath !== sDataPath);\r\n\t\t$('#left [data-path=\"'+sDataPath+'\"]').find('.cbs-checkbox').removeClass('partial-select');\r\n\t}\r\n\t");
          out.write("\r\n\r\n\t");
          out.write(13);
          out.write(10);
          out.write(9);
          // The node is re-marked when some tabs, but not all, are included under a checked node,
          // when any tab is included under an unchecked node, or when the files or media tab is
          // partial.
          out.write("\r\n\tif (!bBothChecked && isParentCheckboxChecked || !isParentCheckboxChecked && bEitherChecked || bFilesTabPartial || bMediaTabPartial) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tchangeChatParentPartial(sDataPath);\r\n\t\t");
          out.write("\r\n\t} else {\r\n\t\tif (!isGwsChatTab(sDataPath)) {\r\n\t\t\tif (bChatTabChecked) {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tchangeChatParentPartial(sDataPath);\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t}\r\n\t}\r\n\t");
          // changeChatParentPartial marks the node partial when any selected or deselected path
          // starts with one of the three tab paths of sPathParam. The mark goes on the node of
          // sCurrentListPath and is pushed up through partialSelectAllParents.
          out.write("\r\n}\r\n\r\nfunction changeChatParentPartial(sPathParam) {\r\n\tlet isParentCheckboxChecked = $('[data-path=\"'+sPathParam+'\"] > div.cbs-checkbox > input[type=\"checkbox\"]').is(\":checked\");\r\n\tlet sChatPath = sPathParam + sChatPostfix;\r\n\tlet sFilesPath = sPathParam + sFilesPostfix;\r\n\tlet sMediaPath = sPathParam + sMediaPostfix;\r\n\r\n\tlet chatSelectedPath = selectedPathList.filter(sPath => sPath.startsWith(sChatPath));\r\n\tlet chatDeselectedPath = deselectedPathList.filter(sPath => sPath.startsWith(sChatPath));\r\n\r\n\tlet filesSelectedPath = selectedPathList.filter(sPath => sPath.startsWith(sFilesPath));\r\n\tlet filesDeselectedPath = deselectedPathList.filter(sPath => sPath.startsWith(sFilesPath));\r\n\r\n\tlet mediaSelectedPath = selectedPathList.filter(sPath => sPath.startsWith(sMediaPath));\r\n\tlet mediaDeselectedPath = deselectedPathList.filter(sPath => sPath.startsWith(sMediaPath));\r\n\r\n\r\n\t");
          out.write(13);
          out.write(10);
          out.write(9);
          out.write(13);
          out.write(10);
          out.write(9);
          // For example, a selected path /a/b/Shared Files/x.pdf starts with /a/b/Shared Files, so
          // node /a/b becomes partial.
          out.write("\r\n\tlet isPartial = (chatSelectedPath.length > 0 || chatDeselectedPath.length > 0)\r\n\t\t\t|| (filesSelectedPath.length > 0 || filesDeselectedPath.length > 0)\r\n\t\t\t|| (mediaSelectedPath.length > 0 || mediaDeselectedPath.length > 0);\r\n\r\n\t");
          out.write("\r\n\tlet dmSpaceLeftCheckbox = $('#left [data-path=\"'+sCurrentListPath+'\"] > div.cbs-checkbox');\r\n\tif (isPartial) {\r\n\t\tdmSpaceLeftCheckbox.addClass('partial-select');\r\n\t} else {\r\n\t\tdmSpaceLeftCheckbox.removeClass('partial-select');\r\n\t}\r\n\r\n\t");
          out.write("\r\n\tpartialSelectAllParents(dmSpaceLeftCheckbox, isPartial);\r\n\t");
          out.write(13);
          out.write(10);
          out.write(9);
          // changePartialClassByPath replaces the whole class attribute of the checkbox wrapper,
          // which drops any other classes it had. updatePathForChatAndFiles then treats a partial,
          // unchecked node's tab as checked unless that tab path is deselected.
          out.write("\r\n}\r\n\r\nfunction changePartialClassByPath(sPath, bIsPartial) {\r\n\tif (bIsPartial) {\r\n\t\t$('[data-path=\"'+sPath+'\"]').find('input[type=\"checkbox\"]').parent()\r\n\t\t.attr('class', 'cbs-checkbox partial-select');\r\n\t} else {\r\n\t\t$('[data-path=\"'+sPath+'\"]').find('input[type=\"checkbox\"]').parent()\r\n\t\t.attr('class', 'cbs-checkbox');\r\n\t}\r\n}\r\n\r\nfunction updatePathForChatAndFiles(bParentChecked, bParentPartial, sPath) {\r\n\tlet sChatPath = sPath + sChatPostfix;\r\n\tlet sFilesPath = sPath + sFilesPostfix;\r\n\tlet sMediaPath = sPath + sMediaPostfix;\r\n\r\n\tlet bChatChecked = (bParentChecked && !deselectedPathList.includes(sChatPath))\r\n\t\t\t\t\t\t|| (!bParentChecked && selectedPathList.includes(sChatPath))\r\n\t\t\t\t\t\t|| (!bParentChecked && bParentPartial && !deselectedPathList.includes(sChatPath));\r\n\r\n\tlet bFilesChecked = (bParentChecked && !bParentPartial && !deselectedPathList.includes(sFilesPath))\r\n\t\t\t\t\t\t|| (!bParentChecked && !bParentPartial && selectedPathList.includes(sFilesPath))\r\n\t\t\t\t\t\t|| (!bParentChecked && bParentPartial && !deselectedPathList.includes(sFilesPath));\r\n");
          // For a partial, unchecked node that is not itself a chat tab path, the node path is
          // swapped in the selected list for the tab paths that count as checked. For example,
          // chat counts as checked and files is deselected, so only /a/b/Messages is added. Then
          // all three tab paths leave the deselected list.
          out.write("\r\n\tlet bMediaChecked = (bParentChecked && !bParentPartial && !deselectedPathList.includes(sMediaPath))\r\n\t\t\t\t\t\t|| (!bParentChecked && !bParentPartial && selectedPathList.includes(sMediaPath))\r\n\t\t\t\t\t\t|| (!bParentChecked && bParentPartial && !deselectedPathList.includes(sMediaPath));\r\n\r\n\tlet bEitherChecked = bChatChecked || bFilesChecked || bMediaChecked;\r\n\tif (bParentPartial) {\r\n\t\tif (!bParentChecked && !isGwsChatTab(sPath)) {\r\n\t\t\tif (bEitherChecked) {\r\n\t\t\t\tselectedPathList = removeToList(selectedPathList, sPath);\r\n\t\t\t}\r\n\t\t\tif (bChatChecked) {\r\n\t\t\t\tselectedPathList = addToList(selectedPathList, sChatPath);\r\n\t\t\t}\r\n\t\t\tif (bFilesChecked) {\r\n\t\t\t\tselectedPathList = addToList(selectedPathList, sFilesPath);\r\n\t\t\t}\r\n\t\t\tif (bMediaChecked) {\r\n\t\t\t\tselectedPathList = addToList(selectedPathList, sMediaPath);\r\n\t\t\t}\r\n\t\t\tdeselectedPathList = removeToList(deselectedPathList, sChatPath);\r\n\t\t\tdeselectedPathList = removeToList(deselectedPathList, sFilesPath);\r\n\t\t\tdeselectedPathList = removeToList(deselectedPathList, sMediaPath);\r\n\t\t}\r\n");
          // A node that is not partial includes or excludes all three tab paths together,
          // according to its own checkbox.
          out.write("\t} else {\r\n\t\tif (bParentChecked) {\r\n\t\t\tselectedPathList = addToList(selectedPathList, sChatPath);\r\n\t\t\tselectedPathList = addToList(selectedPathList, sFilesPath);\r\n\t\t\tselectedPathList = addToList(selectedPathList, sMediaPath);\r\n\t\t} else {\r\n\t\t\tselectedPathList = removeToList(selectedPathList, sChatPath);\r\n\t\t\tselectedPathList = removeToList(selectedPathList, sFilesPath);\r\n\t\t\tselectedPathList = removeToList(selectedPathList, sMediaPath);\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction updateChildPath(bIsChecked, sPath, bPartial) {\r\n\tif (bPartial) {\r\n\t\tif (!bIsChecked) {\r\n\t\t\tlet tabId = $(\"#chatUL > li.ui-tabs-active.ui-state-active > a\").attr(\"data-value\");\r\n\t\t\tif (tabId == \"files\") {\r\n\t\t\t\treloadSelectedDeselectedPath(sPath, false, '");
          out.print("Shared Files");
          out.write("');\r\n\t\t\t} else if (tabId == \"media\") {\r\n\t\t\t\treloadSelectedDeselectedPath(sPath, false, '");
          out.print("Shared Media");
          // updateChatFilesCheckbox calls checkUncheckFilesAndChat twice per tab, once with true
          // and once with false. reloadChat then refreshes whichever tab is active, and for chat
          // it restarts at page 0 with a callback that resets pageNum and shows the chat's display
          // name.
          out.write("');\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction updateChatFilesCheckbox(sDataPath) {\r\n\tchatTabArray.forEach((targetTab) => {\r\n\t\tlet completePath = sDataPath + targetTab.postfix;\r\n\t\tcheckUncheckFilesAndChat(completePath, '#' + targetTab.id, true);\r\n\t\tcheckUncheckFilesAndChat(completePath, '#' + targetTab.id, false);\r\n\t});\r\n}\r\n\r\nfunction reloadChat() {\r\n\tlet tabId = $(\"#chatUL > li.ui-tabs-active.ui-state-active > a\").attr(\"data-value\");\r\n\tif (tabId == \"chat\") {\r\n\t\tlet callbackFunc = function() {\r\n\t\t\tpageNum = 0;\r\n\t\t\tshowChat(clickedFileInfo['");
          out.print("DisplayName");
          out.write("']);\r\n\t\t}\r\n\t\tgetChatMessages(0, callbackFunc);\r\n\t} else if (tabId == \"files\") {\r\n\t\t");
          out.write("\r\n\t\tgetTableContents(\r\n\t\t\tclickedFileInfo.FileInfo.Path, $('#dateFromChat').val(),\r\n\t\t\t$('#dateToChat').val(),\r\n\t\t\t$('#searchInput').val(),\r\n\t\t\t'");
          out.print("Shared Files");
          out.write("'\r\n\t\t);\r\n\t} else if (tabId == \"media\") {\r\n\t\t");
          out.write("\r\n\t\tgetTableContents(\r\n\t\t\tclickedFileInfo.FileInfo.Path, $('#dateFromChat').val(),\r\n\t\t\t$('#dateToChat').val(),\r\n\t\t\t$('#searchInput').val(),\r\n\t\t\t'");
          out.print("Shared Media");
          // The files and media tabs pass the clicked path, both dates and the search text, with
          // the tab name choosing which list the server returns. onTabChange switches the active
          // class and panels, then clears the dates before reloading.
          out.write("'\r\n\t\t);\r\n\t}\r\n\tmoveTableContainer();\r\n}\r\n\r\nfunction onTabChange(input) {\r\n\t$(\"#chatUL li.ui-tabs-active.ui-state-active\").removeClass(\"ui-tabs-active ui-state-active\");\r\n\t$(input).parent().addClass(\"ui-tabs-active ui-state-active\");\r\n\tlet value = $(input).attr(\"data-value\");\r\n\tif (value == \"chat\") {\r\n\t\t$('#filesContent').hide();\r\n\t\t$('#mediaContent').hide();\r\n\t\t");
          out.write("\r\n\t\t$('#quickDownloadLink').show();\r\n\t\t$('#chatContent').show();\r\n\t} else if (value == \"files\") {\r\n\t\t$('#chatContent').hide();\r\n\t\t$('#mediaContent').hide();\r\n\t\t$('#filesContent').show();\r\n\t\t");
          // moveTableContainer moves one shared #tableContainer element between the files and
          // media panels and hides it on the chat tab, so both tabs reuse the same table.
          out.write("\r\n\t\t$('#quickDownloadLink').hide();\r\n\t} else if (value == \"media\") {\r\n\t\t$('#chatContent').hide();\r\n\t\t$('#filesContent').hide();\r\n\t\t$('#mediaContent').show();\r\n\t\t$('#quickDownloadLink').hide();\r\n\t}\r\n\t$(\"#dateFromChat\").val(\"\");\r\n\t$(\"#dateToChat\").val(\"\");\r\n\treloadChat();\r\n}\r\n\r\nfunction moveTableContainer() {\r\n\tlet tabId = $(\"#chatUL > li.ui-tabs-active.ui-state-active > a\").attr(\"data-value\");\r\n\tif (tabId == 'files') {\r\n\t\t$('#tableContainer').appendTo(\"#filesContent\");\r\n\t\t$('#tableContainer').show();\r\n\t} else if (tabId == 'media') {\r\n\t\t$('#tableContainer').appendTo(\"#mediaContent\");\r\n\t\t$('#tableContainer').show();\r\n\t} else {\r\n\t\t$('#tableContainer').hide();\r\n\t}\r\n}\r\n\r\nfunction getChatMessages(batchNo, successCallback) {\r\n\t");
          out.write("\r\n\tlet dateFrom = $('#dateFromChat').val();\r\n\tlet dateTo = $('#dateToChat').val();\r\n\t");
          out.write("\r\n\r\n\tlet username = '");
          out.print(GwsRestoreFileBean.getUserName());
          out.write("';\r\n\tlet backupSetId = '");
          out.print(GwsRestoreFileBean.getBackupSet());
          // A non-empty clicked path becomes sCurrentListPath, which the checkbox and download
          // handlers use as the node for the tab paths.
          out.write("';\r\n\tlet sJob = getSelectedJobId();\r\n\tlet path = clickedFileInfo.FileInfo.Path;\r\n\tif (path) {\r\n\t\tsCurrentListPath = path;\r\n\t}\r\n\r\n\tvar data = {\r\n\t\tUser : username,\r\n\t\tBackupSet : backupSetId,\r\n\t\tJob : sJob,\r\n\t\tPath : path,\r\n\t\t");
          out.print("BeginIndex");
          // The server paging window starts at batchNo times BATCH_COUNT. For example, if
          // BATCH_COUNT were 50, batch 2 would request 50 items starting at index 100.
          out.write(": batchNo * BATCH_COUNT,\r\n\t\t");
          out.print("ItemNumber");
          out.write(": BATCH_COUNT,\r\n\t\t");
          out.print("DATE_FROM");
          out.write(" : dateFrom,\r\n\t\t");
          out.print("DATE_TO");
          out.write(" : dateTo,\r\n\t\t");
          out.write("\r\n\t\t");
          out.print("DestID");
          out.write(" : $('#destID').val(),\r\n\t\t");
          out.write("\r\n\t\t");
          out.print("GwsDocCopyDestID");
          // The date range and the destination ids sent here are the current input values; the
          // second destination id is sent as an empty string when its input is absent.
          out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t};\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
          out.print("Status");
          out.write("'] === '");
          out.print("OK");
          out.write("') {\r\n\t\t\t");
          out.write("\r\n\t\t\tlet sErrMsg = result['");
          out.print("Message");
          out.write("'];\r\n\t\t\tif (result.hasOwnProperty('");
          out.print("AlertErrorOnly");
          // The success callback runs before the messages are loaded, so reloadChat's callback
          // resets pageNum and shows the chat first. A NoMoreMessages result then lets
          // setNoMoreMessages mark the end of paging.
          out.write("') && sErrMsg != null) {\r\n\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\talert(sErrMsg);\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\tif (typeof successCallback === 'function') {\r\n\t\t\t\tsuccessCallback();\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\tif (result['");
          out.print("MsgDivs");
          out.write("']) {\r\n\t\t\t\tloadMessages(result['");
          out.print("MsgDivs");
          out.write("']);\r\n\t\t\t}\r\n\t\t\tif (result['");
          out.print("NoMoreMessages");
          out.write("']) {\r\n\t\t\t\tsetNoMoreMessages();\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tlet sErrMsg = result['");
          out.print("Message");
          out.write("'];\r\n\t\t\tif (sErrMsg) {\r\n\t\t\t\tpromptForError(document.forms[0], sErrMsg);\r\n\t\t\t} else {\r\n\t\t\t\talert('Error');\r\n\t\t\t}\r\n\t\t\t");
          // isScrollEnabled is set true again after a normal OK or error response, which lets the
          // top-of-chat scroll handler request the next page.
          out.write("\r\n\t\t}\r\n\t\tisScrollEnabled = true;\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t};\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/backupSet/restore/GetRestorePreview.do\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n}\r\n\r\n");
          out.write(13);
          out.write(10);
          out.write(13);
          out.write(10);
          out.write("\r\n</script>\r\n");
        } while (_jspx_th_nested_root_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        // Restores the outer writer that was swapped for the body buffer; this must pair with the
        // earlier swap, or later output would go into a stale buffer.
        if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE)
          _jspx_page_context.popBody();
      }
      // The root handler is given back to its pool only when the end tag allows the page to
      // continue.
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is the normal way a tag stops the page, so it needs no error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // If the response is already committed, the buffered output is flushed because it can no
        // longer be discarded; otherwise it is cleared so error output does not follow partial
        // page content. Flush or clear failures are ignored.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // The page context routes the exception to error handling; if it was never created, the
        // throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the SKIP_PAGE returns, so the page context and its writers
      // are always released.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized text for GLOBAL.DateTime.To between the two date inputs. A true result
   * means the tag asked to skip the page, and _jspService then returns. The handler is pooled
   * again only on the false path.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_0.setKey("GLOBAL.DateTime.To");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes its body only when the nested root bean's errorMessage differs from the empty string.
   * The body is a JavaScript return statement that ends the ready handler early. A true result
   * means SKIP_PAGE and stops the caller.
   */
  private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // Takes the writer from the page context rather than the caller, so the output goes into the
    // nested-root body buffer when one is active.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_notEqual_0.setProperty("errorMessage");
    _jspx_th_nested_notEqual_0.setValue("");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
      do {
        // Emits the same short JavaScript each time the body runs; the loop repeats only if
        // doAfterBody requests it.
        out.write("\r\n\t\treturn;\r\n\t");
      } while (_jspx_th_nested_notEqual_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }
}
