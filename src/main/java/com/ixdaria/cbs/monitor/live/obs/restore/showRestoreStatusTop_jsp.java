/*
 * Serves an HTML fragment that shows the progress of one restore job and keeps it current in the
 * browser. A request that passes the method check looks up a ShowRestoreStatusBean and copies it
 * into session scope as EditTabsBeanRoot. It then walks the Struts nested tags over the bean's
 * fullUserStatusBean to write a heading and ten table rows of labels and values, many of them
 * inside span elements with fixed ids. Ahead of that markup it writes a script that posts to a
 * JSON endpoint every five seconds and rewrites those spans from the first RestoreStatus entry of
 * each reply. Tag handlers come from per-class pools that _jspInit creates, _jspService borrows
 * from and returns to, and _jspDestroy releases; the expression factory and instance manager are
 * built on first use and shared by all requests.
 */
package com.ixdaria.cbs.monitor.live.obs.restore;

import com.ixdaria.obs.api.ApiStructsAction;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * _jspService can run on several threads against one instance at the same time, so everything a
 * single request needs is held in locals: the writer, the page context and the tag handlers in
 * use. The instance fields hold only the tag pools and the two lazily built helpers, which every
 * request shares.
 */
public final class showRestoreStatusTop_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * One factory is shared by all requests. It supplies and later takes back each request's page
   * context.
   */
  private static final JspFactory _jspxFactory =
          JspFactory.getDefaultFactory();

  /**
   * Nothing in this class assigns this map, so it keeps its default null and getDependants hands
   * back null.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * Filled once in the static block below. getPackageImports returns this same set object rather
   * than a copy.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Also filled once in the static block. It lists two fully qualified class names, and one of
   * them, ApiStructsAction, is imported by this Java class and called while the script is written.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    // Package imports in insertion order, reported through getPackageImports.
    _jspx_imports_packages = new LinkedHashSet<>(4);
    // A LinkedHashSet keeps names in the order they are added and treats its initial capacity only
    // as a starting size. Adding more names later would not fail, and a name added twice is kept
    // once.
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Class imports in insertion order, reported through getClassImports.
    _jspx_imports_classes = new LinkedHashSet<>(3);
    // Two class names go into a set begun with room for three. As with the package set, a caller
    // iterates them in the order they are added here.
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
  }

  /**
   * Each pool field is assigned in _jspInit, which the servlet lifecycle runs before any request
   * reaches _jspService. Requests then borrow from the pools, and _jspDestroy releases them. This
   * pool serves the single bean:define tag at the top of the page.
   */
  private TagHandlerPool defineTagPool;
  /**
   * Serves the one nested:root tag. Every tag after the define sits inside it.
   */
  private TagHandlerPool nestedRootTagPool;
  /**
   * Serves the one nested:property tag directly inside the root. Most of the page's labels and
   * values take it as their parent.
   */
  private TagHandlerPool nestedPropertyTagPool;
  /**
   * Serves the 24 bean:message tags, numbered 0 to 23 below. Each is returned right after its
   * doEndTag, so within one request no two message handlers are out of this pool at once.
   */
  private TagHandlerPool messageTagPool;
  /**
   * Serves the 26 nested:write tags, numbered 0 to 25. Like the message tags, each is returned
   * before the next one is taken.
   */
  private TagHandlerPool nestedWriteTagPool;
  /**
   * Serves the single nested:equal tag, which tests whether uploadedSize is empty.
   */
  private TagHandlerPool nestedEqualTagPool;
  /**
   * Serves four nested:notEqual tags. One tests uploadedSize, and three add a percent suffix after
   * overallPercent, currentFilePercent and deltaFilePercent.
   */
  private TagHandlerPool nestedNotEqualTagPool;

  /**
   * Null until the first call to _jsp_getExpressionFactory, which sets it under the lock. Other
   * code reads it only through that method.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  /**
   * Null until the first call to _jsp_getInstanceManager, which fills it the same way.
   */
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map as it is, which is null in this class.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Hands out the live set itself, so a caller that changed it would change what every later call
   * returns.
   */
  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Like getPackageImports, this returns the field itself, not a copy.
   */
  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The factory is built lazily with double-checked locking. The field is volatile so other
   * threads never see a partly built object, and the second null check stops two threads from both
   * creating one.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The lookup goes from this servlet's config to its servlet context, then to the
          // application context the factory keeps for that servlet context, and takes that
          // context's expression factory. getServletConfig is set at init, so this call only makes
          // sense after init.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    // Once the field is set, a call passes the outer check and returns without entering the
    // synchronized block.
    return _el_expressionfactory;
  }

  /**
   * Same double-checked lazy setup as the expression factory above, keyed to this servlet's
   * config.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The manager comes from this servlet's config. Once built, this instance and every
          // request it serves share the one manager.
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * One handler pool per tag class, created once at init. Every tag of a class on this page shares
   * its pool, so a handler must be returned before another of the same class is taken from it.
   */
  public void _jspInit() {
    // The seven pools are built independently from the same servlet config, one per tag class, so
    // their order here does not matter. Each must exist before the first request, because
    // _jspService calls get on them with no null check.
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool when the servlet is taken out of service. It depends
   * on _jspInit having run first.
   */
  public void _jspDestroy() {
    // Each pool is released separately. The order matches _jspInit, but nothing here depends on
    // it, and the pools are not used again after this.
    defineTagPool.release();
    nestedRootTagPool.release();
    nestedPropertyTagPool.release();
    messageTagPool.release();
    nestedWriteTagPool.release();
    nestedEqualTagPool.release();
    nestedNotEqualTagPool.release();
  }

  /**
   * Writes the whole page for one request. The method check can end the request before any page
   * context exists. After that check, everything runs inside a try whose finally releases the
   * context, so the early returns on SKIP_PAGE, a thrown Throwable and normal completion all
   * release it the same way.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check, so an error page can render for a request made with
    // any method.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The comparisons below use equals, so they are case sensitive. A request whose method
      // arrives as "get" in lower case falls through to the 405 branch.
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body. No page context is created for it.
      if ("OPTIONS".equals(_jspx_method)) {
        // The status is left at the container default and no body is written. That is why
        // returning here before any page context exists is enough.
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD is refused with 405 and the same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        // sendError sets the 405 status and message together. The method returns at once, so
        // nothing else is written after the error.
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // pageContext is final and assigned once inside the try. The catch and finally blocks cannot
    // rely on it, so they use _jspx_page_context instead.
    final PageContext pageContext;
    HttpSession session = null;
    final showRestoreStatusTop_jsp _jspx_this = this;
    JspWriter out = null;
    // Set once, right after the page writer is obtained. A null here tells the catch block that no
    // writer was ever created.
    JspWriter _jspx_out = null;
    // Declared outside the try and starting as null, so the catch block can tell whether creating
    // the page context ever succeeded.
    PageContext _jspx_page_context = null;
    try {
      // The content type and UTF-8 charset are set before the page context and its writer exist.
      // The writer then encodes with this charset.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are this servlet, the request and response, no error page URL, a session
      // required, an 8192-byte buffer, and autoflush on. With autoflush, a full buffer is flushed
      // rather than raising an error.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // Copying the context into this non-final local lets the catch and finally blocks reach it
      // after a failure anywhere below.
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      // All text below goes through this writer until a buffered tag body replaces out. With the
      // buffer and autoflush set above, output reaches the client in chunks as the buffer fills.
      out = pageContext.getOut();
      _jspx_out = out;
      // Only line breaks are written before the first tag, so the HTML this page sends opens with
      // a run of blank lines that a browser does not display.
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  define
      DefineTag _jspx_th_bean_define_id_name_type_toScope_0 = (DefineTag) defineTagPool.get(DefineTag.class);
      _jspx_th_bean_define_id_name_type_toScope_0.setPageContext(_jspx_page_context);
      // A null parent marks this tag as top level. The root tag below is also top level, and every
      // tag inside the root is given a real parent.
      _jspx_th_bean_define_id_name_type_toScope_0.setParent(null);
      // The bean found under ShowRestoreStatusBean is stored again under EditTabsBeanRoot in
      // session scope (line 184). Both the nested:root tag and the findAttribute lookup below
      // depend on that exact name, so all three must change together.
      _jspx_th_bean_define_id_name_type_toScope_0.setId("EditTabsBeanRoot");
      _jspx_th_bean_define_id_name_type_toScope_0.setName("ShowRestoreStatusBean");
      // This is the class name the define tag is given for the bean. The findAttribute result
      // below is cast to the same class.
      _jspx_th_bean_define_id_name_type_toScope_0.setType("com.ixdaria.cbs.monitor.live.obs.restore.ShowRestoreStatusBean");
      _jspx_th_bean_define_id_name_type_toScope_0.setToScope("session");
      // The start result is not checked. The code moves straight to doEndTag, and that result
      // alone decides whether the page goes on.
      _jspx_th_bean_define_id_name_type_toScope_0.doStartTag();
      // SKIP_PAGE ends the response at once. The finally block still releases the page context,
      // but this handler is not returned to its pool. Every later doEndTag check follows the same
      // pattern.
      if (_jspx_th_bean_define_id_name_type_toScope_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // A handler goes back to its pool only after doEndTag has finished. Reusing it earlier would
      // let another request take a handler still in use.
      defineTagPool.reuse(_jspx_th_bean_define_id_name_type_toScope_0);
      final Object EditTabsBeanRoot = null;
      // editTabsBean is read back by the name given to setId above, not the original
      // ShowRestoreStatusBean name. findAttribute searches page, request, session and then
      // application scope, so a page- or request-scoped EditTabsBeanRoot would win over the
      // session copy. The script below calls getFullUserStatusBean() on it with no null check, so
      // the bean must be in place before this page runs.
      final ShowRestoreStatusBean editTabsBean = (ShowRestoreStatusBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write('\r');
      out.write('\n');
      //  nested:root
      NestedRootTag _jspx_th_nested_root_1 = (NestedRootTag) nestedRootTagPool.get(NestedRootTag.class);
      _jspx_th_nested_root_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_1.setParent(null);
      _jspx_th_nested_root_1.setName("EditTabsBeanRoot");
      // The start result is kept because it is tested twice: once to decide whether the body runs
      // and how it is written, and again after the loop to decide whether a body writer must be
      // popped.
      int _jspx_eval_nested_root_1 = _jspx_th_nested_root_1.doStartTag();
      if (_jspx_eval_nested_root_1 != Tag.SKIP_BODY) {
        // Any start result other than SKIP_BODY or EVAL_BODY_INCLUDE means the body is buffered.
        // out is swapped for the tag's body writer here, and the matching popBody at the end of
        // the loop must restore it.
        if (_jspx_eval_nested_root_1 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_1);
        }
        // A do/while is used so that, once the start result allows the body, it is written at
        // least once before doAfterBody is asked whether to repeat it.
        do {
          out.write('\r');
          out.write('\n');
          // The nesting path comes from the request attribute EditTabsBeanNest. When none is set
          // it falls back to ".", and every nested property path below resolves under that path.
          String nestedRootPath = (String) request.getAttribute("EditTabsBeanNest");
          if (nestedRootPath == null) {
            nestedRootPath = ".";
          }
          out.write('\r');
          out.write('\n');
          //  nested:property
          NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          // Making the root the parent lets nested:property resolve its path against
          // EditTabsBeanRoot. Every tag inside takes nested_property_0 or a child of it as parent
          // for the same reason.
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_1);
          _jspx_th_nested_property_0.setProperty(nestedRootPath);
          // Stored for the same two tests as the root's start result: whether to run the body, and
          // whether to pop a body writer afterwards.
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
            }
            do {
              out.write("\r\n");
              // The script goes out as literal text inside this tag body. It calls $ and $.ajax,
              // so jQuery has to be loaded before this script runs in the browser.
              out.write("<script type=\"text/javascript\">\r\n");
              // refreshTimer stays null until the ready handler starts the interval. The callbacks
              // later pass it to clearInterval.
              out.write("var refreshTimer = null;\r\n");
              out.write("var refreshInterval = 5000; // every 5 seconds\r\n");
              out.write("\r\n");
              // Because the interval starts inside the ready handler, the first poll comes about
              // five seconds after the document is ready, not at the moment the page loads.
              out.write("$(document).ready(function() {\r\n");
              // Polling starts once the document is ready and runs every refreshInterval ms (5000
              // ms, about 12 requests a minute). The timer handle is kept so the callbacks below
              // can stop it.
              out.write("\trefreshTimer = window.setInterval(updateUserStatus, refreshInterval);\r\n");
              out.write("});\r\n");
              out.write("\r\n");
              // setInterval calls this on schedule without waiting for the previous request. When
              // a reply takes longer than five seconds, two requests can be in flight at once and
              // their replies can arrive in either order.
              out.write("function updateUserStatus() {\r\n");
              out.write("\t$.ajax({\r\n");
              out.write("\t\ttype : \"POST\",\r\n");
              // The URL starts with /cbs, so it is fixed at that path on the host that served the
              // page and does not follow this application's context path.
              out.write("\t\turl : \"/cbs/api/json/GetUserStatus.do\",\r\n");
              out.write("\t\tdata : {\r\n");
              out.write("\t\t\t");
              // The key name is printed from a constant string, so the posted data carries a field
              // named Random. Type and StatusKeyInJsp are the other two fields on every poll.
              out.print( "Random" );
              out.write(':');
              out.write(' ');
              out.write('\"');
              // A fresh value from getRandomUiStr is written into the page on every render. Every
              // poll from this page then resends that same value until the page is loaded again.
              out.print( ApiStructsAction.getRandomUiStr() );
              out.write("\",\r\n");
              // Type is fixed as restore, so the endpoint receives the same value on every poll
              // from this page.
              out.write("\t\t\tType: \"restore\",\r\n");
              out.write("\t\t\tStatusKeyInJsp: \"");
              // The status key is userId_BSetId_destinationId_jobId, each part printed as-is
              // inside a double-quoted script string. For example, user "u1", set "s2",
              // destination "d3" and job "j4" give "u1_s2_d3_j4". A part holding a double quote or
              // a line break would end the string early, so all four must be free of them.
              out.print( editTabsBean.getFullUserStatusBean().getUserId() );
              out.write('_');
              out.print( editTabsBean.getFullUserStatusBean().getBSetId() );
              out.write('_');
              out.print( editTabsBean.getFullUserStatusBean().getDestinationId() );
              out.write('_');
              out.print( editTabsBean.getFullUserStatusBean().getJobId() );
              // StatusKeyInJsp is the last field, so its closing quote is followed by a line break
              // and no comma before the data object is closed.
              out.write("\"\r\n");
              out.write("\t\t},\r\n");
              out.write("\t\t");
              out.write("\r\n");
              out.write("\t\tcontentType: 'application/json; charset=utf-8',\r\n");
              // dataType json makes jQuery parse the reply before done runs, so data is already an
              // object there. A reply that cannot be parsed goes to fail instead.
              out.write("\t\tdataType : \"json\"\r\n");
              // The done handler checks in a fixed order: an Error status first, then a Reload
              // request. Only when neither applies does it pass the reply to updateResStatus.
              out.write("\t}).done(function(data, textStatus, jqXHR) {\r\n");
              // A reply with Status "Error" stops polling for good. The page stays as it is until
              // the user reloads.
              out.write("\t\tif (data.Status == \"Error\") { // data.Message = Parameter SysUser is null!\r\n");
              out.write("\t\t\tclearInterval(refreshTimer);\r\n");
              out.write("\t\t\treturn;\r\n");
              out.write("\t\t}\r\n");
              // Reload is compared with the string "true", not a boolean. When it matches, polling
              // stops and every form on the page is submitted, so the server renders the page
              // again.
              out.write("\t\tif (data.Reload == \"true\") {\r\n");
              out.write("\t\t\tclearInterval(refreshTimer);\r\n");
              out.write("\t\t\t$(\"form\").submit();\r\n");
              out.write("\t\t\treturn;\r\n");
              out.write("\t\t}\r\n");
              // Reached only when the reply carries neither an Error status nor a Reload of
              // "true". Polling goes on after the update.
              out.write("\t\tupdateResStatus(data);\r\n");
              out.write("\t}).fail(function(jqXHR, textStatus, errorThrown) {\r\n");
              // Only textStatus "error" stops the timer. "timeout", "abort" and "parsererror"
              // failures leave polling running, so the next tick tries again.
              out.write("\t\tif (textStatus == \"error\") {\r\n");
              // After this clearInterval the page makes no more polls until it is loaded again.
              out.write("\t\t\tclearInterval(refreshTimer);\r\n");
              out.write("\t\t}\r\n");
              out.write("\t});\r\n");
              out.write("}\r\n");
              out.write("\r\n");
              // Called only from the done handler with the parsed reply. It writes into spans by
              // id and returns early, leaving the page as it was, when the reply or its first
              // entry is missing.
              out.write("function updateResStatus(data) {\r\n");
              out.write("\tif (data == undefined || data == null) return;\r\n");
              out.write("\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n");
              // Only the first entry of the RestoreStatus array is shown. An empty array gives
              // undefined, and the function returns with every field left as it was.
              out.write("\tvar resStatus = data.");
              out.print( "RestoreStatus" );
              // Index 0 is written after the array name, so the order in which the endpoint lists
              // entries decides which one is shown.
              out.write("[0];\r\n");
              out.write("\tif (resStatus == undefined || resStatus == null) return;\r\n");
              out.write("\t");
              out.write("\r\n");
              // This mirrors the server-side notEqual "Running" check below. A number such as 45
              // shows as "45 %", while "Running" shows alone. This refresh adds one space before
              // %, while the first render adds two.
              out.write("\t$(\"#overallPercent\").text(resStatus.OverallPercent + (resStatus.OverallPercent == \"Running\" ? \"\" : \" %\"));\r\n");
              // Each selector targets a span id written further down this page, so an id renamed
              // in one place must be renamed in the other. The restore status goes into the
              // element with id backupStatus.
              out.write("\t$(\"#backupStatus\").text(resStatus.BackupStatus);\r\n");
              // Each call uses text, so a value becomes the element's text content and any markup
              // inside it is shown as characters rather than parsed.
              out.write("\t$(\"#lastMessage\").text(resStatus.LastMessage);\r\n");
              out.write("\t$(\"#lastUpdateTime\").text(resStatus.LastUpdateTime);\r\n");
              out.write("\t$(\"#estimatedTimeLeft\").text(resStatus.EstimatedTimeLeft);\r\n");
              out.write("\t$(\"#sizeLeft\").text(resStatus.SizeLeft);\r\n");
              out.write("\t$(\"#uploadedSize\").text(resStatus.UploadedSize);\r\n");
              // The three counts go into the spans inside the Restored cell. Those spans are
              // written whether or not uploadedSize was empty on the first render, so these
              // updates always have a target.
              out.write("\t$(\"#uploadedNumOfFiles\").text(resStatus.UploadedNumOfFiles);\r\n");
              out.write("\t$(\"#uploadedNumOfDirs\").text(resStatus.UploadedNumOfDirs);\r\n");
              out.write("\t$(\"#uploadedNumOfLinks\").text(resStatus.UploadedNumOfLinks);\r\n");
              out.write("\t$(\"#elapsedTime\").text(resStatus.ElapsedTime);\r\n");
              out.write("\t$(\"#transferRate\").text(resStatus.TransferRate);\r\n");
              out.write("\t$(\"#currentFile\").text(resStatus.CurrentFile);\r\n");
              out.write("\t");
              out.write("\r\n");
              // An empty CurrentFilePercent shows nothing rather than a bare " %". This matches
              // the notEqual "" check on the first render. DeltaFilePercent below follows the same
              // rule.
              out.write("\t$(\"#currentFilePercent\").text(resStatus.CurrentFilePercent + (resStatus.CurrentFilePercent == \"\" ? \"\" : \" %\"));\r\n");
              // Type and operation, like DeltaType below, are copied with no suffix, unlike the
              // three percent fields.
              out.write("\t$(\"#currentFileType\").text(resStatus.CurrentFileType);\r\n");
              out.write("\t$(\"#currentFileOperation\").text(resStatus.CurrentFileOperation);\r\n");
              out.write("\t$(\"#deltaFile\").text(resStatus.DeltaFile);\r\n");
              out.write("\t");
              out.write("\r\n");
              out.write("\t$(\"#deltaFilePercent\").text(resStatus.DeltaFilePercent + (resStatus.DeltaFilePercent == \"\" ? \"\" : \" %\"));\r\n");
              out.write("\t$(\"#deltaType\").text(resStatus.DeltaType);\r\n");
              out.write("}\r\n");
              // The script ends here, before the markup it updates. Its functions reach those
              // elements only through the ready handler, which runs after the whole document has
              // been parsed.
              out.write("</script>\r\n");
              // After the script comes a heading and then ten table-row divs. Each row holds two
              // title and content pairs, twenty pairs in all.
              out.write("<div class=\"cbs-tab-body\">\r\n");
              out.write("\t<div class=\"cbs-main_container\">\r\n");
              out.write("\t\t<h2>");
              //  bean:message
              MessageTag _jspx_th_bean_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
              // Its parent is the property tag, as for the other labels and values that sit
              // directly in the table.
              _jspx_th_bean_message_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_0.setKey("jsp.system.user.restoreStatus.ListTitle");
              _jspx_th_bean_message_0.doStartTag();
              if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_0);
              out.write("</h2>\r\n");
              // Only tabs and line breaks are written here, leaving blank lines between the
              // heading and the first row in the HTML.
              out.write("\t\t");
              out.write("\r\n");
              out.write("\t\t");
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\t\t<div class=\"table-row\">\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_1 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_1.setKey("jsp.system.user.backupStatus.LoginName");
              _jspx_th_bean_message_1.doStartTag();
              if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_1);
              out.write(":</div>\r\n");
              // The image URL is written straight into the src attribute. The login name follows
              // as text in the same cell.
              out.write("\t\t\t<div class=\"table-cell-row-content\"><img src=\"");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_0.setParent(_jspx_th_nested_property_0);
              // This path resolves relative to the path given to nested:property. With the default
              // "." it names clientTypeImageUrl on the root bean's fullUserStatusBean.
              _jspx_th_nested_write_0.setProperty("fullUserStatusBean.clientTypeImageUrl");
              _jspx_th_nested_write_0.doStartTag();
              if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_0);
              out.write("\" align=\"absmiddle\"> ");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_write_1.setProperty("fullUserStatusBean.loginName");
              _jspx_th_nested_write_1.doStartTag();
              if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_1);
              out.write("</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_2 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_2.setParent(_jspx_th_nested_property_0);
              // Labels the cell whose content depends on whether uploadedSize is empty.
              _jspx_th_bean_message_2.setKey("jsp.system.user.restoreStatus.Restored");
              _jspx_th_bean_message_2.doStartTag();
              if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_2);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\">\r\n");
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\r\n");
              out.write("\t\t\t");
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("fullUserStatusBean.uploadedSize");
              // The comparison value is the empty string. The notEqual tag below uses the same
              // property and value, so for a given uploadedSize exactly one of the two bodies is
              // written, as long as the value does not change between the two reads.
              _jspx_th_nested_equal_0.setValue("");
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
                // The equal and notEqual tags write their body straight to out, with no
                // buffered-body swap. The do/while runs once unless doAfterBody returns
                // EVAL_BODY_AGAIN.
                do {
                  out.write("\r\n");
                  out.write("\t\t\t\t<span id=\"uploadedSize\"></span>\r\n");
                  out.write("\t\t\t\t<span id=\"uploadedNumOfFiles\"></span>\r\n");
                  out.write("\t\t\t\t<span id=\"uploadedNumOfDirs\"></span>\r\n");
                  out.write("\t\t\t\t<span id=\"uploadedNumOfLinks\"></span>\r\n");
                  out.write("\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                   break;
                } while (true);
              }
              if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              // Returned after doEndTag whether or not its body ran.
              nestedEqualTagPool.reuse(_jspx_th_nested_equal_0);
              out.write("\r\n");
              out.write("\t\t\t");
              //  nested:notEqual
              NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_property_0);
              // Tests the same property as the equal tag above, so this is the branch that runs
              // when uploadedSize has a value.
              _jspx_th_nested_notEqual_0.setProperty("fullUserStatusBean.uploadedSize");
              _jspx_th_nested_notEqual_0.setValue("");
              int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
              if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("\t\t\t\t");
                  out.write("\r\n");
                  out.write("\t\t\t\t<span id=\"uploadedSize\">");
                  //  nested:write
                  NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
                  _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
                  // The parent here is the notEqual tag whose body holds this write, not the
                  // property tag. The writes and labels that follow inside this body take it as
                  // parent in the same way.
                  _jspx_th_nested_write_2.setParent(_jspx_th_nested_notEqual_0);
                  _jspx_th_nested_write_2.setProperty("fullUserStatusBean.uploadedSize");
                  _jspx_th_nested_write_2.doStartTag();
                  if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestedWriteTagPool.reuse(_jspx_th_nested_write_2);
                  out.write("</span>\r\n");
                  // For example, uploadedSize 2 MB with 12 files, 3 directories and 0 links
                  // renders as 2 MB (12 X, 3 Y, 0 Z), where X, Y and Z are the texts of the File,
                  // Directory and Link message keys.
                  out.write("\t\t\t\t(<span id=\"uploadedNumOfFiles\">");
                  //  nested:write
                  NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
                  _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_write_3.setParent(_jspx_th_nested_notEqual_0);
                  _jspx_th_nested_write_3.setProperty("fullUserStatusBean.uploadedNumOfFiles");
                  _jspx_th_nested_write_3.doStartTag();
                  if (_jspx_th_nested_write_3.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestedWriteTagPool.reuse(_jspx_th_nested_write_3);
                  out.write("</span> ");
                  //  bean:message
                  MessageTag _jspx_th_bean_message_3 = (MessageTag) messageTagPool.get(MessageTag.class);
                  _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
                  _jspx_th_bean_message_3.setParent(_jspx_th_nested_notEqual_0);
                  _jspx_th_bean_message_3.setKey("jsp.system.user.backupStatus.File");
                  _jspx_th_bean_message_3.doStartTag();
                  if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  messageTagPool.reuse(_jspx_th_bean_message_3);
                  // The comma is followed by a line break and tabs, which the browser shows as a
                  // single space.
                  out.write(",\r\n");
                  out.write("\t\t\t\t<span id=\"uploadedNumOfDirs\">");
                  //  nested:write
                  NestedWriteTag _jspx_th_nested_write_4 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
                  _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_write_4.setParent(_jspx_th_nested_notEqual_0);
                  _jspx_th_nested_write_4.setProperty("fullUserStatusBean.uploadedNumOfDirs");
                  _jspx_th_nested_write_4.doStartTag();
                  if (_jspx_th_nested_write_4.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestedWriteTagPool.reuse(_jspx_th_nested_write_4);
                  out.write("</span> ");
                  //  bean:message
                  MessageTag _jspx_th_bean_message_4 = (MessageTag) messageTagPool.get(MessageTag.class);
                  _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
                  _jspx_th_bean_message_4.setParent(_jspx_th_nested_notEqual_0);
                  _jspx_th_bean_message_4.setKey("jsp.system.user.backupStatus.Directory");
                  _jspx_th_bean_message_4.doStartTag();
                  if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  messageTagPool.reuse(_jspx_th_bean_message_4);
                  out.write(", <span id=\"uploadedNumOfLinks\">");
                  //  nested:write
                  NestedWriteTag _jspx_th_nested_write_5 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
                  _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_write_5.setParent(_jspx_th_nested_notEqual_0);
                  _jspx_th_nested_write_5.setProperty("fullUserStatusBean.uploadedNumOfLinks");
                  _jspx_th_nested_write_5.doStartTag();
                  if (_jspx_th_nested_write_5.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  nestedWriteTagPool.reuse(_jspx_th_nested_write_5);
                  out.write("</span> ");
                  //  bean:message
                  MessageTag _jspx_th_bean_message_5 = (MessageTag) messageTagPool.get(MessageTag.class);
                  _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
                  _jspx_th_bean_message_5.setParent(_jspx_th_nested_notEqual_0);
                  _jspx_th_bean_message_5.setKey("jsp.system.user.backupStatus.Link");
                  _jspx_th_bean_message_5.doStartTag();
                  if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  messageTagPool.reuse(_jspx_th_bean_message_5);
                  out.write(")\r\n");
                  out.write("\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                   break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_0);
              out.write("\r\n");
              out.write("\t\t\t");
              out.write("\r\n");
              out.write("\t\t\t</div>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t\t<div class=\"table-row\">\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_6 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_6.setParent(_jspx_th_nested_property_0);
              // The Owner label starts the second row. The owner value sits beside it, with
              // elapsed time as the row's second pair.
              _jspx_th_bean_message_6.setKey("jsp.system.user.backupStatus.Owner");
              _jspx_th_bean_message_6.doStartTag();
              if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_6);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_6 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_6.setParent(_jspx_th_nested_property_0);
              // The owner value has no span id and no matching line in updateResStatus, so it
              // stays as rendered until the page is reloaded. The same holds for the login name,
              // the backup set and destination names, and their images.
              _jspx_th_nested_write_6.setProperty("fullUserStatusBean.owner");
              _jspx_th_nested_write_6.doStartTag();
              if (_jspx_th_nested_write_6.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_6);
              out.write("</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_7 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_7.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_7.setKey("jsp.system.user.backupStatus.ElapsedTime");
              _jspx_th_bean_message_7.doStartTag();
              if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_7);
              out.write(":</div>\r\n");
              // elapsedTime gets a span, so the poll can replace it while the owner next to it
              // stays as first rendered.
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"elapsedTime\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_7 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_7.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_write_7.setProperty("fullUserStatusBean.elapsedTime");
              _jspx_th_nested_write_7.doStartTag();
              if (_jspx_th_nested_write_7.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_7);
              out.write("</span></div>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t\t<div class=\"table-row\">\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_8 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_8.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_8.setKey("jsp.system.user.backupStatus.BackupSet");
              _jspx_th_bean_message_8.doStartTag();
              if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_8);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><img src=\"");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_8 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_8.setParent(_jspx_th_nested_property_0);
              // When a getter name after get begins with two capitals, JavaBeans keeps the
              // property name as written. A getter getBSetTypeImageUrl therefore maps to
              // BSetTypeImageUrl, and a lower-case b here would not find it.
              _jspx_th_nested_write_8.setProperty("fullUserStatusBean.BSetTypeImageUrl");
              _jspx_th_nested_write_8.doStartTag();
              if (_jspx_th_nested_write_8.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_8);
              out.write("\" align=\"absmiddle\"> ");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_9 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_9.setParent(_jspx_th_nested_property_0);
              // The same naming rule applies here: BSetName keeps its leading capitals.
              _jspx_th_nested_write_9.setProperty("fullUserStatusBean.BSetName");
              _jspx_th_nested_write_9.doStartTag();
              if (_jspx_th_nested_write_9.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_9);
              out.write("</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_9 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_9.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_9.setKey("jsp.system.user.backupStatus.TransferRate");
              _jspx_th_bean_message_9.doStartTag();
              if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_9);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"transferRate\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_10 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_10.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_10.setParent(_jspx_th_nested_property_0);
              // The bean property is transferRate, while the reply field the script reads is
              // TransferRate. The two meet only through the span id transferRate, which both sides
              // must keep.
              _jspx_th_nested_write_10.setProperty("fullUserStatusBean.transferRate");
              _jspx_th_nested_write_10.doStartTag();
              if (_jspx_th_nested_write_10.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_10);
              out.write("</span></div>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t\t<div class=\"table-row\">\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_10 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_10.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_10.setKey("jsp.system.user.backupStatus.Destination");
              _jspx_th_bean_message_10.doStartTag();
              if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_10);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><img src=\"");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_11 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_11.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_11.setParent(_jspx_th_nested_property_0);
              // The destination cell repeats the image-then-name layout used for the login and
              // backup set cells.
              _jspx_th_nested_write_11.setProperty("fullUserStatusBean.destinationTypeImageUrl");
              _jspx_th_nested_write_11.doStartTag();
              if (_jspx_th_nested_write_11.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_11);
              out.write("\" align=\"absmiddle\"> ");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_12 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_12.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_12.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_write_12.setProperty("fullUserStatusBean.destinationName");
              _jspx_th_nested_write_12.doStartTag();
              if (_jspx_th_nested_write_12.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_12);
              out.write("</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_11 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_11.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_11.setKey("jsp.system.user.backupStatus.CurrentFile");
              _jspx_th_bean_message_11.doStartTag();
              if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_11);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFile\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_13 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_13.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_13.setParent(_jspx_th_nested_property_0);
              // currentFile goes into a span, so each successful poll replaces it with the reply's
              // CurrentFile.
              _jspx_th_nested_write_13.setProperty("fullUserStatusBean.currentFile");
              _jspx_th_nested_write_13.doStartTag();
              if (_jspx_th_nested_write_13.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_13);
              out.write("</span></div>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t\t<div class=\"table-row\">\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_12 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_12.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_12.setKey("jsp.system.user.backupStatus.Progress");
              _jspx_th_bean_message_12.doStartTag();
              if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_12);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"overallPercent\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_14 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_14.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_14.setParent(_jspx_th_nested_property_0);
              // The raw overallPercent is written first, and the notEqual tag below may add a
              // suffix inside the same span. A poll later replaces the whole span text, suffix
              // included.
              _jspx_th_nested_write_14.setProperty("fullUserStatusBean.overallPercent");
              _jspx_th_nested_write_14.doStartTag();
              if (_jspx_th_nested_write_14.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_14);
              //  nested:notEqual
              NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_1.setProperty("fullUserStatusBean.overallPercent");
              // Only the exact string Running suppresses the suffix. An empty value or a
              // differently cased word still gets it.
              _jspx_th_nested_notEqual_1.setValue("Running");
              int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
              if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
                do {
                  // For an overallPercent of 45, the span first reads 45 followed by two spaces
                  // and a percent sign. HTML collapses the two spaces, so on screen it looks the
                  // same as the single-space text a poll writes later.
                  out.write("  %");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                   break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_1);
              out.write("</span></div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_13 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_13.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_13.setKey("jsp.system.user.backupStatus.CurrentFilePercent");
              _jspx_th_bean_message_13.doStartTag();
              if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_13);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFilePercent\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_15 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_15.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_15.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_write_15.setProperty("fullUserStatusBean.currentFilePercent");
              _jspx_th_nested_write_15.doStartTag();
              if (_jspx_th_nested_write_15.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_15);
              //  nested:notEqual
              NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_2.setProperty("fullUserStatusBean.currentFilePercent");
              // The suffix is added only when currentFilePercent is not empty. An empty value
              // renders as an empty span.
              _jspx_th_nested_notEqual_2.setValue("");
              int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
              if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
                do {
                  // The same two-space suffix as overallPercent, which on screen reads like the
                  // poll's single space.
                  out.write("  %");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                   break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_2);
              out.write("</span></div>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t\t<div class=\"table-row\">\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_14 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_14.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_14.setKey("jsp.system.user.restoreStatus.RestoreStatus");
              _jspx_th_bean_message_14.doStartTag();
              if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_14);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"backupStatus\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_16 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_16.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_16.setParent(_jspx_th_nested_property_0);
              // The label comes from a restoreStatus key, while the value and the span both use
              // the backupStatus name. The script fills this span from the reply's BackupStatus
              // field.
              _jspx_th_nested_write_16.setProperty("fullUserStatusBean.backupStatus");
              _jspx_th_nested_write_16.doStartTag();
              if (_jspx_th_nested_write_16.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_16);
              out.write("</span></div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_15 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_15.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_15.setKey("jsp.system.user.backupStatus.CurrentFileType");
              _jspx_th_bean_message_15.doStartTag();
              if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_15);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFileType\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_17 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_17.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_17.setParent(_jspx_th_nested_property_0);
              // currentFileType is copied by the script as it stands, with no suffix or
              // formatting.
              _jspx_th_nested_write_17.setProperty("fullUserStatusBean.currentFileType");
              _jspx_th_nested_write_17.doStartTag();
              if (_jspx_th_nested_write_17.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_17);
              out.write("</span></div>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t\t<div class=\"table-row\">\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_16 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_16.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_16.setKey("jsp.system.user.backupStatus.LastMessage");
              _jspx_th_bean_message_16.doStartTag();
              if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_16);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"lastMessage\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_18 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_18.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_18.setParent(_jspx_th_nested_property_0);
              // lastMessage is written as the bean returns it. The poll later replaces it with the
              // reply's LastMessage.
              _jspx_th_nested_write_18.setProperty("fullUserStatusBean.lastMessage");
              _jspx_th_nested_write_18.doStartTag();
              if (_jspx_th_nested_write_18.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_18);
              out.write("</span></div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_17 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_17.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_17.setKey("jsp.system.user.backupStatus.CurrentFileOperation");
              _jspx_th_bean_message_17.doStartTag();
              if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_17);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"currentFileOperation\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_19 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_19.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_19.setParent(_jspx_th_nested_property_0);
              // currentFileOperation sits in its own span and is refreshed alongside
              // currentFileType.
              _jspx_th_nested_write_19.setProperty("fullUserStatusBean.currentFileOperation");
              _jspx_th_nested_write_19.doStartTag();
              if (_jspx_th_nested_write_19.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_19);
              out.write("</span></div>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t\t<div class=\"table-row\">\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_18 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_18.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_18.setKey("jsp.system.user.backupStatus.LastUpdateTime");
              _jspx_th_bean_message_18.doStartTag();
              if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_18);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"lastUpdateTime\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_20 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_20.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_20.setParent(_jspx_th_nested_property_0);
              // Nothing here formats the time. Whatever text the bean's getter returns is what the
              // span shows until the first poll replaces it.
              _jspx_th_nested_write_20.setProperty("fullUserStatusBean.lastUpdateTime");
              _jspx_th_nested_write_20.doStartTag();
              if (_jspx_th_nested_write_20.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_20);
              out.write("</span></div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_19 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_19.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_19.setKey("jsp.system.user.backupStatus.DeltaFile");
              _jspx_th_bean_message_19.doStartTag();
              if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_19);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"deltaFile\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_21 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_21.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_21.setParent(_jspx_th_nested_property_0);
              // deltaFile is refreshed from the reply's DeltaFile on each successful poll.
              _jspx_th_nested_write_21.setProperty("fullUserStatusBean.deltaFile");
              _jspx_th_nested_write_21.doStartTag();
              if (_jspx_th_nested_write_21.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_21);
              out.write("</span></div>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t\t<div class=\"table-row\">\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_20 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_20.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_20.setKey("jsp.system.user.backupStatus.EstimatedTimeLeft");
              _jspx_th_bean_message_20.doStartTag();
              if (_jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_20);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"estimatedTimeLeft\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_22 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_22.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_22.setParent(_jspx_th_nested_property_0);
              // estimatedTimeLeft is written as the bean gives it and then refreshed from
              // EstimatedTimeLeft.
              _jspx_th_nested_write_22.setProperty("fullUserStatusBean.estimatedTimeLeft");
              _jspx_th_nested_write_22.doStartTag();
              if (_jspx_th_nested_write_22.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_22);
              out.write("</span></div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_21 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_21.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_21.setKey("jsp.system.user.backupStatus.DeltaFilePercent");
              _jspx_th_bean_message_21.doStartTag();
              if (_jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_21);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"deltaFilePercent\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_23 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_23.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_23.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_write_23.setProperty("fullUserStatusBean.deltaFilePercent");
              _jspx_th_nested_write_23.doStartTag();
              if (_jspx_th_nested_write_23.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_23);
              //  nested:notEqual
              NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_3.setProperty("fullUserStatusBean.deltaFilePercent");
              // The suffix is added only when deltaFilePercent is not empty, the same rule as
              // currentFilePercent above.
              _jspx_th_nested_notEqual_3.setValue("");
              int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
              if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
                do {
                  // The same two-space suffix as the other percent fields, written only when
                  // deltaFilePercent is not empty.
                  out.write("  %");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                   break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              // Returned only after doEndTag, so the next notEqual taken from this pool starts
              // from a finished handler.
              nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_3);
              out.write("</span></div>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t\t<div class=\"table-row\">\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_22 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_22.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_22.setKey("jsp.system.user.backupStatus.SizeLeft");
              _jspx_th_bean_message_22.doStartTag();
              if (_jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_22);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"sizeLeft\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_24 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_24.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_24.setParent(_jspx_th_nested_property_0);
              // sizeLeft is refreshed from the reply's SizeLeft on each successful poll.
              _jspx_th_nested_write_24.setProperty("fullUserStatusBean.sizeLeft");
              _jspx_th_nested_write_24.doStartTag();
              if (_jspx_th_nested_write_24.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_24);
              out.write("</span></div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-title\">");
              //  bean:message
              MessageTag _jspx_th_bean_message_23 = (MessageTag) messageTagPool.get(MessageTag.class);
              _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_23.setParent(_jspx_th_nested_property_0);
              _jspx_th_bean_message_23.setKey("jsp.system.user.backupStatus.DeltaType");
              _jspx_th_bean_message_23.doStartTag();
              if (_jspx_th_bean_message_23.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              messageTagPool.reuse(_jspx_th_bean_message_23);
              out.write(":</div>\r\n");
              out.write("\t\t\t<div class=\"table-cell-row-content\"><span id=\"deltaType\">");
              //  nested:write
              NestedWriteTag _jspx_th_nested_write_25 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
              _jspx_th_nested_write_25.setPageContext(_jspx_page_context);
              _jspx_th_nested_write_25.setParent(_jspx_th_nested_property_0);
              // deltaType is the last value in the table and the last field updateResStatus sets.
              _jspx_th_nested_write_25.setProperty("fullUserStatusBean.deltaType");
              _jspx_th_nested_write_25.doStartTag();
              if (_jspx_th_nested_write_25.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              nestedWriteTagPool.reuse(_jspx_th_nested_write_25);
              out.write("</span></div>\r\n");
              // These lines close the last table row, the main container and the tab body opened
              // right after the script, so the divs this page writes are balanced.
              out.write("\t\t</div>\r\n");
              out.write("\t</div>\r\n");
              out.write("</div>\r\n");
              // The body repeats only while the tag asks for EVAL_BODY_AGAIN. With any other
              // result it runs once.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
            } while (true);
            // This pops the body writer pushed for nested:property. Later writes then go to the
            // root tag's writer again.
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          // doEndTag comes after the pop, so anything the property tag writes as it ends goes to
          // the writer of the enclosing root body.
          if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          // nested:property's handler goes back to its pool only after its whole body has run and
          // doEndTag has returned.
          nestedPropertyTagPool.reuse(_jspx_th_nested_property_0);
          // After the property tag, only a line break remains in the root body.
          out.write('\r');
          out.write('\n');
          // Asked once per pass. Unless the root returns EVAL_BODY_AGAIN, the property tag and its
          // whole table are written once.
          int evalDoAfterBody = _jspx_th_nested_root_1.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
           break;
        } while (true);
        // This restores the writer replaced by startBufferedBody. It runs only under the same
        // condition as the swap, so pushes and pops stay paired.
        if (_jspx_eval_nested_root_1 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // This is the last tag on the page. After its handler is returned, nothing more is written,
      // and the finally block releases the context.
      if (_jspx_th_nested_root_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // The root handler is returned last, after every tag nested inside it has been returned.
      nestedRootTagPool.reuse(_jspx_th_nested_root_1);
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other Throwable goes to the error handling
      // below.
      if (!(t instanceof SkipPageException)){
        // The outermost writer is used, because out may still point at a body writer left by a
        // tag.
        out = _jspx_out;
        // A buffer size of 0 means the writer has no buffer of its own, so there is nothing to
        // clear or flush. out is null when the failure came before the page writer existed.
        if (out != null && out.getBufferSize() != 0) {
          // Any IOException from flushing or clearing is dropped, so the original Throwable still
          // reaches the handling that follows.
          try {
            // Once the response is committed, buffered output can only be flushed. Before that,
            // the buffer is cleared so partial page output does not come before the error output.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (final IOException e) {}
        }
        // handlePageException sends the error through the page context's error handling. If the
        // context was never created, the error is wrapped in a ServletException instead.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    } finally {
      // This runs on every exit path, including the SKIP_PAGE returns, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
