/*
 * Renders the HTML fragment for picking a standard cloud backup destination and, per destination,
 * overriding its client credentials. _jspService writes the markup top to bottom and fills each
 * gap through private helpers. Each helper borrows a tag handler from a pool, binds it to a
 * property of the page's nested form bean (mode, destination, mobile or a per-cloud field), runs
 * it and hands it back. Every helper returns true when a tag asks to skip the rest of the page,
 * and its caller then returns at once. The JavaScript it writes toggles the destination panels and
 * checks the credential fields before submission.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Runs as a servlet through HttpJspBase. The container calls _jspInit once to build the pools,
 * _jspService for every request and _jspDestroy once when the servlet is taken out of service. The
 * pool and lazy fields therefore live on one instance shared by concurrent requests, and the pools
 * must exist before any request is served.
 */
public final class editCustomDestinationTop_jsp
  extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * One factory for the whole class. _jspService takes a page context from it per request and
   * gives it back in finally, and the expression-factory getter reaches the application's JSP
   * context through it.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each page whose content is inlined into this one to a modification stamp. getDependants
   * hands this map to the container, which compares the stamps to notice when one of those files
   * has changed. The initial capacity is 10 for the ten entries added in the static block.
   */
  private static Map<String, Long> dependants = new HashMap(10);
  /**
   * Package and single-class imports declared for the page, reported through the getters below.
   * Both sets are filled once in the static initializer and not modified anywhere in this class
   * afterwards.
   */
  private static final Set<String> packageImports;
  private static final Set<String> classImports;

  // tag handler pools, one per tag and attribute combination
  private TagHandlerPool messageTagPool;
  /**
   * Shared by every equal tag on the page, whatever property it tests, because all of them are
   * configured the same way: a parent, a property and a value.
   */
  private TagHandlerPool equalTagPool;
  private TagHandlerPool selectTagPool;
  /**
   * Kept apart from selectTagPool because its handlers are configured with setDisabled instead of
   * setOnchange. Under the one-pool-per-attribute-set rule, a handler only returns to a pool whose
   * handlers received the same setters.
   */
  private TagHandlerPool disabledSelectTagPool;
  /**
   * Serves the five destination-panel tests in _jspService, each comparing destination against one
   * IConstant$Cloud name.
   */
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool checkboxTagPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool passwordTagPool;
  /**
   * Both fields are created lazily on first use rather than in _jspInit. volatile is what makes
   * the double-checked locking in the two getters correct: a thread that sees a non-null reference
   * also sees a fully built object.
   */
  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;

  static {
    // Keys are context-relative paths of the inlined pages; each value is the stamp recorded for
    // that file.
    dependants.put("/obs-policy/backupUser/userSettings/oneDriveCredentials.jsp", 1584666051849L);
    dependants.put("/obs-policy/backupUser/userSettings/dropbox.jsp", 1584666051645L);
    dependants.put("/obs-policy/backupUser/userSettings/amazonCloudDrive.jsp", 1584666051626L);
    dependants.put("/obs-policy/backupUser/userSettings/gdrive.jsp", 1584666051770L);
    dependants.put("/obs-policy/backupUser/userSettings/oneDrive.jsp", 1584666051820L);
    dependants.put("/obs-policy/backupUser/userSettings/dropboxCredentials.jsp", 1708024856292L);
    dependants.put("/obs-policy/backupUser/userSettings/oneDrive4bizCredentials.jsp", 1584666051839L);
    dependants.put("/obs-policy/backupUser/userSettings/amazonCloudDriveCredentials.jsp", 1584666051635L);
    dependants.put("/obs-policy/backupUser/userSettings/oneDrive4biz.jsp", 1584666051829L);
    dependants.put("/obs-policy/backupUser/userSettings/gdriveCredentials.jsp", 1669015147932L);
    // Capacity 8 leaves room for the six package names added next. LinkedHashSet keeps them in
    // insertion order for anyone iterating the set.
    packageImports = new LinkedHashSet<>(8);
    packageImports.add("java.util");
    packageImports.add("java.net");
    packageImports.add("jakarta.servlet");
    packageImports.add("java.io");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    // Capacity 3 for the two class names added next, again in insertion order.
    classImports = new LinkedHashSet<>(3);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("java.text.DecimalFormat");
  }

  /**
   * Container hook for the staleness check. It returns the shared static map itself rather than a
   * copy, so a caller that modified it would change what every later call sees.
   */
  public Map<String, Long> getDependants()
  {
    return dependants;
  }

  public Set<String> getPackageImports()
  {
    return packageImports;
  }

  /**
   * Returns the shared set built in the static initializer. As with the other getters, no copy is
   * made.
   */
  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * Returning false tells the expression-language machinery not to raise an error when an
   * identifier cannot be resolved.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }

  /**
   * Fetches the expression factory from the application's JSP context on first call. The outer
   * null check avoids taking the lock once the field is set. The inner check, under the lock on
   * this servlet, stops two threads that both saw null from each doing the lookup.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (expressionFactory == null) {
      synchronized (this) {
        if (expressionFactory == null) {
          expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return expressionFactory;
  }

  /**
   * Uses the same double-checked pattern as the expression-factory getter. It builds the
   * container's InstanceManager from this servlet's config on the first call and returns the
   * cached one afterwards.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (instanceManager == null) {
      synchronized (this) {
        if (instanceManager == null) {
          instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return instanceManager;
  }

  /**
   * Runs once before the first request. Each pool is a separate instance built from the same
   * servlet config. Every helper below returns a handler to the same pool it took it from, so
   * handlers never cross between these eight set-ups.
   */
  public void _jspInit() {
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs once when the servlet is retired and releases the handlers held in all eight pools. It
   * relies on _jspInit having run; with a pool still null, the first release call would throw.
   */
  public void _jspDestroy() {
    messageTagPool.release();
    equalTagPool.release();
    selectTagPool.release();
    disabledSelectTagPool.release();
    notEqualTagPool.release();
    checkboxTagPool.release();
    textTagPool.release();
    passwordTagPool.release();
  }

  /**
   * Handles one request: it checks the HTTP method, sets up the page context and writer, and
   * writes the whole fragment. On failure it passes the error to the page context. Once inside the
   * try block, the page context is released in finally on every exit, including the early returns
   * taken when a tag asks to skip the page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    // These are declared before the try so the catch and finally blocks can see them. Any of them
    // may still be null if set-up itself throws, which is why the catch tests out and pageContext
    // before using them.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // A second reference to the writer, kept for the catch block. The catch restores out from it
    // before it flushes or clears the buffer.
    JspWriter _jspx_out = null;

    // Error dispatches skip the method check, so this page can render as part of error handling
    // whatever method the failing request used. For other dispatches, OPTIONS gets an Allow header
    // and an empty response. PUT, for example, gets the same header plus a 405 error. GET, POST
    // and HEAD fall through to rendering.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      String method = request.getMethod();
      if ("OPTIONS".equals(method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    try
    {
      // The content type is set before the page context exists, so the writer it creates encodes
      // UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session is required (obtained or created for the
      // request), an 8192 buffer, and auto-flush. With auto-flush, output larger than the buffer
      // is sent in pieces instead of raising an overflow.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // changeDestination hides every direct child div of #destDiv, then shows the elements whose
      // class is the chosen value plus "Div". For example, a value equal to
      // IConstant$Cloud.GDrive.name() shows the first panel below, whose class was written as that
      // name followed by Div. Switching therefore only works when the select's option values equal
      // the enum names printed further down.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\nfunction changeDestination(value) {\r\n\t$(\"#destDiv > div\").hide();\r\n\t$(\".\" + value + \"Div\").show();\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2 class=\"system\">");
      // A true result means a tag's doEndTag asked to skip the rest of the page. Returning here
      // stops all further output, and the finally block still releases the page context.
      if (_jspx_meth_bean_005fmessage_005f0(pageContext)) {
        return;
      }
      out.write("</h2>\r\n\t\t");

      // The body is written only when the bean's mode equals "add"; it holds the editable select,
      // whose change handler calls changeDestination. The parent is null because this tag sits at
      // the top level of the page, not inside another tag.
      NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      nestedEqualTag1.setPageContext(pageContext);
      nestedEqualTag1.setParent(null);
      nestedEqualTag1.setProperty("mode");
      nestedEqualTag1.setValue("add");
      // doStartTag returns 0 (SKIP_BODY) when the comparison fails, and the body is skipped.
      // Otherwise the body is written, and written again for as long as doAfterBody returns 2
      // (EVAL_BODY_AGAIN).
      if (nestedEqualTag1.doStartTag() != 0)
      {
        do {
          out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(nestedEqualTag1, pageContext)) {
            return;
          }
          out.write("\r\n\t\t\t</div>\r\n\t\t");
        } while (nestedEqualTag1.doAfterBody() == 2);
      }
      // 5 is SKIP_PAGE: the rest of the page is not rendered
      if (nestedEqualTag1.doEndTag() == 5) {
        return;
      }
      // The handler goes back to its pool only after a normal end. On the skip-page path the
      // method has already returned, so that handler is not handed back.
      equalTagPool.reuse(nestedEqualTag1);

      out.write("\r\n\t\t");

      // With mode "edit" the same list is drawn disabled and without a change handler, so the
      // destination cannot be switched. Browsers do not submit disabled controls, so no
      // destination value is posted from this list in edit mode. If mode is neither "add" nor
      // "edit", no select is written at all.
      NestedEqualTag nestedEqualTag2 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      nestedEqualTag2.setPageContext(pageContext);
      nestedEqualTag2.setParent(null);
      nestedEqualTag2.setProperty("mode");
      nestedEqualTag2.setValue("edit");
      if (nestedEqualTag2.doStartTag() != 0)
      {
        do {
          out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
          if (_jspx_meth_nested_002dpriv_005fselect_005f1(nestedEqualTag2, pageContext)) {
            return;
          }
          out.write("\r\n\t\t\t</div>\r\n\t\t");
        } while (nestedEqualTag2.doAfterBody() == 2);
      }
      if (nestedEqualTag2.doEndTag() == 5) {
        return;
      }
      equalTagPool.reuse(nestedEqualTag2);

      // #destDiv holds the five destination panels that changeDestination toggles. Each panel's
      // class is built from an IConstant$Cloud name plus "Div", the same string the script looks
      // for.
      out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"destDiv\">\r\n\t\t\t<div class=\"");

      out.print(IConstant$Cloud.GDrive.name());
      out.write("Div\"");

      // Writes style="display:none" into the panel's open tag unless the bean's destination equals
      // GDrive's enum name. On first load, then, only the panel for the stored destination is
      // visible. If destination matches none of the five names, every panel starts hidden.
      NestedNotEqualTag nestedNotEqualTag1 = (NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqualTag1.setPageContext(pageContext);
      nestedNotEqualTag1.setParent(null);
      nestedNotEqualTag1.setProperty("destination");
      nestedNotEqualTag1.setValue(IConstant$Cloud.GDrive.name());
      if (nestedNotEqualTag1.doStartTag() != 0)
      {
        do {
          out.write(" style=\"display:none\"");
        } while (nestedNotEqualTag1.doAfterBody() == 2);
      }
      if (nestedNotEqualTag1.doEndTag() == 5) {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqualTag1);

      out.write(">\r\n\t\t\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // validateGDrive ends by returning true. The helper below inserts the credentials check
      // before that return only when mobile is "false"; otherwise the function accepts without
      // checking anything.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateGDrive() {\r\n\t");
      if (_jspx_meth_nested_005fequal_005f2(pageContext)) {
        return;
      }
      out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
      // This helper uses the same mobile "false" condition and writes validateGDriveCredentials
      // plus the override checkbox and form. Keeping both helpers on one condition matters: the
      // call inserted above names a function that only this block defines.
      if (_jspx_meth_nested_005fequal_005f3(pageContext)) {
        return;
      }
      out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"");

      // The OneDrive panel repeats the GDrive layout. It is hidden unless destination equals
      // OneDrive's enum name, and its validator insert and credential form are both tied to mobile
      // being "false".
      out.print(IConstant$Cloud.OneDrive.name());
      out.write("Div\"");

      NestedNotEqualTag nestedNotEqualTag2 = (NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqualTag2.setPageContext(pageContext);
      nestedNotEqualTag2.setParent(null);
      nestedNotEqualTag2.setProperty("destination");
      nestedNotEqualTag2.setValue(IConstant$Cloud.OneDrive.name());
      if (nestedNotEqualTag2.doStartTag() != 0)
      {
        do {
          out.write(" style=\"display:none\"");
        } while (nestedNotEqualTag2.doAfterBody() == 2);
      }
      if (nestedNotEqualTag2.doEndTag() == 5) {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqualTag2);

      out.write(">\r\n\t\t\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDrive() {\r\n\t");
      if (_jspx_meth_nested_005fequal_005f5(pageContext)) {
        return;
      }
      out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
      if (_jspx_meth_nested_005fequal_005f6(pageContext)) {
        return;
      }
      out.write("\r\n");
      out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"");

      // Unlike the other four panels, the OneDrive4Biz panel has no mobile condition. Its
      // validator, credential scripts and both region forms are written for every request that
      // reaches this point.
      out.print(IConstant$Cloud.OneDrive4Biz.name());
      out.write("Div\"");

      NestedNotEqualTag nestedNotEqualTag3 = (NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqualTag3.setPageContext(pageContext);
      nestedNotEqualTag3.setParent(null);
      nestedNotEqualTag3.setProperty("destination");
      nestedNotEqualTag3.setValue(IConstant$Cloud.OneDrive4Biz.name());
      if (nestedNotEqualTag3.doStartTag() != 0)
      {
        do {
          out.write(" style=\"display:none\"");
        } while (nestedNotEqualTag3.doAfterBody() == 2);
      }
      if (nestedNotEqualTag3.doEndTag() == 5) {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqualTag3);

      out.write(">\r\n\t\t\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDrive4Biz() {\r\n\t");
      out.write("\r\n\t");
      // validateOneDrive4Biz returns false as soon as the credential check fails; that check is
      // the only one it makes.
      out.write("\r\n\tif (!validateOneDrive4BizCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDrive4BizCredentials() {\r\n    ");
      // validateGlobal and validateChina check their pair of fields only when the matching
      // checkbox is ticked. autoDisableOneDrive4Biz runs first, so a ticked box whose two fields
      // are both empty is unticked and then passes. Example: Global ticked, client ID empty,
      // redirect URI filled. Nothing is unticked, and the redirect URI is checked only if
      // validateFieldByID accepts the client ID.
      out.write("\r\n    autoDisableOneDrive4Biz();\r\n\treturn validateGlobal() && validateChina();\r\n}\r\n\r\nfunction validateGlobal() {\r\n\tif ($('#oneDrive4BizCustomizeGlobal').is(':checked')) {\r\n\t\treturn validateFieldByID(\"oneDrive4BizGlobalClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDrive4BizGlobalRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n    return true;\r\n}\r\n\r\nfunction validateChina() {\r\n\tif ($('#oneDrive4BizCustomizeChina').is(':checked')) {\r\n\t\treturn validateFieldByID(\"oneDrive4BizChinaClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDrive4BizChinaRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
      // Unticks a region box whose two fields are both empty and fires its onclick, so setVisible
      // hides that region's form. Last, if the outer #oneDrive4BizCustomize box is ticked while
      // neither region box is, it is unticked the same way. The region boxes are handled first so
      // that this final test sees their new state.
      out.write("\r\nfunction autoDisableOneDrive4Biz() {\r\n    if ($('#oneDrive4BizCustomizeGlobal').is(':checked') && $(\"#oneDrive4BizGlobalClientID\").val().length == 0 && $(\"#oneDrive4BizGlobalRedirectURI\").val().length == 0){\r\n        $(\"#oneDrive4BizCustomizeGlobal\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomizeGlobal\").trigger(\"onclick\");\r\n    }\r\n    if ($('#oneDrive4BizCustomizeChina').is(':checked') && $(\"#oneDrive4BizChinaClientID\").val().length == 0 && $(\"#oneDrive4BizChinaRedirectURI\").val().length == 0){\r\n        $(\"#oneDrive4BizCustomizeChina\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomizeChina\").trigger(\"onclick\");\r\n    }\r\n    if ($(\"#oneDrive4BizCustomize\").is(\":checked\") && !$('#oneDrive4BizCustomizeGlobal').is(':checked') && !$('#oneDrive4BizCustomizeChina').is(':checked')) {\r\n        $(\"#oneDrive4BizCustomize\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomize\").trigger(\"onclick\");\r\n    }\r\n}\r\n");
      out.write("\r\n</script>\r\n\r\n<style>\r\n.checkboxForm {\r\n    padding-left: 24px;\r\n}\r\n</style>\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDrive4BizCustomizeGlobal\">\r\n\t");
      // The checkbox, its label text and the form below make one group. The checkbox's onclick
      // shows or hides #customizeGlobalForm, and the form starts hidden when customizeGlobal is
      // "false". The China group after it repeats the pattern with its own ids.
      if (_jspx_meth_nested_005fcheckbox_005f2(pageContext)) {
        return;
      }
      out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f9(pageContext)) {
        return;
      }
      out.write("\t\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"customizeGlobalForm\" ");
      // Writes the hidden style straight into the div's open tag, so it must come between the id
      // attribute and the closing '>' written next.
      if (_jspx_meth_nested_005fequal_005f8(pageContext)) {
        return;
      }
      out.write(">\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f10(pageContext)) {
        return;
      }
      out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f4(pageContext)) {
        return;
      }
      out.write("\r\n\t\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\t\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f11(pageContext)) {
        return;
      }
      out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f5(pageContext)) {
        return;
      }
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-group-break\"></div>\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDrive4BizCustomizeChina\">\r\n\t");
      // The China checkbox and form mirror the Global group. Their ids must match the names used
      // by validateChina and autoDisableOneDrive4Biz in the script above.
      if (_jspx_meth_nested_005fcheckbox_005f3(pageContext)) {
        return;
      }
      out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f12(pageContext)) {
        return;
      }
      out.write("\t\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"customizeChinaForm\" ");
      if (_jspx_meth_nested_005fequal_005f9(pageContext)) {
        return;
      }
      out.write(">\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f13(pageContext)) {
        return;
      }
      out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f6(pageContext)) {
        return;
      }
      out.write("\r\n\t\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\t\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f14(pageContext)) {
        return;
      }
      out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
      if (_jspx_meth_nested_005ftext_005f7(pageContext)) {
        return;
      }
      out.write("\r\n</div>");
      out.write(" \r\n");
      out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"");

      out.print(IConstant$Cloud.Dropbox.name());
      out.write("Div\"");

      // Hides the Dropbox panel unless destination equals Dropbox's enum name, using the same rule
      // as the other panels.
      NestedNotEqualTag nestedNotEqualTag4 = (NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqualTag4.setPageContext(pageContext);
      nestedNotEqualTag4.setParent(null);
      nestedNotEqualTag4.setProperty("destination");
      nestedNotEqualTag4.setValue(IConstant$Cloud.Dropbox.name());
      if (nestedNotEqualTag4.doStartTag() != 0)
      {
        do {
          out.write(" style=\"display:none\"");
        } while (nestedNotEqualTag4.doAfterBody() == 2);
      }
      if (nestedNotEqualTag4.doEndTag() == 5) {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqualTag4);

      out.write(">\r\n\t\t\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateDropbox() {\r\n\t");
      if (_jspx_meth_nested_005fequal_005f10(pageContext)) {
        return;
      }
      out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");

      // The Dropbox credential block is written inline rather than through a helper. As with
      // GDrive, it depends on mobile being "false", the same condition that guards the call
      // inserted into validateDropbox.
      NestedEqualTag nestedEqualTag3 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
      nestedEqualTag3.setPageContext(pageContext);
      nestedEqualTag3.setParent(null);
      nestedEqualTag3.setProperty("mobile");
      nestedEqualTag3.setValue("false");
      if (nestedEqualTag3.doStartTag() != 0)
      {
        do {
          out.write("\r\n\t\r\n\t\r\n\t");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateDropboxCredentials() {\r\n\t");
          // The personal keys are validated first, and a failure returns false at once; the
          // business keys are looked at only after that. When the business checkbox was not
          // written (no source parameter), jQuery finds no element, .is(':checked') is false, and
          // the business step is skipped.
          out.write("\r\n\tautoDisableDropbox();\r\n\tif ($(\"#dropboxCustomize\").is(\":checked\")) {\r\n\t\tif (!(validateFieldByID(\"dropboxApplicationKey\", EMPTY_APP_KEY)\r\n\t\t\t&& validateFieldByID(\"dropboxApplicationSecret\", EMPTY_APP_SECRET))) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\t");
          out.write("\r\n\tif ($(\"#dropboxCustomizeBusiness\").is(\":checked\")) {\r\n\t\treturn validateFieldByID(\"dropboxBusinessApplicationKey\", EMPTY_APP_KEY)\r\n\t\t\t&& validateFieldByID(\"dropboxBusinessApplicationSecret\", EMPTY_APP_SECRET);\r\n\t}\r\n\t");
          out.write("\r\n\treturn true;\r\n}\r\n");
          // Applies the same auto-untick rule as the other destinations, separately to the
          // personal and business boxes. For the business box, the .is test fails first when the
          // element is absent, so .val() is never read from an empty set.
          out.write("\r\nfunction autoDisableDropbox(){\r\n\tif ($('#dropboxCustomize').is(':checked') && $(\"#dropboxApplicationKey\").val().length == 0 && $(\"#dropboxApplicationSecret\").val().length == 0) {\r\n\t\t$(\"#dropboxCustomize\").removeAttr('checked');\r\n\t\t$(\"#dropboxCustomize\").trigger(\"onclick\");\r\n\t}\r\n\t");
          out.write("\r\n\tif ($('#dropboxCustomizeBusiness').is(':checked') && $(\"#dropboxBusinessApplicationKey\").val().length == 0 && $(\"#dropboxBusinessApplicationSecret\").val().length == 0) {\r\n\t\t$(\"#dropboxCustomizeBusiness\").removeAttr('checked');\r\n\t\t$(\"#dropboxCustomizeBusiness\").trigger(\"onclick\");\r\n\t}\r\n\t");
          out.write("\r\n}\r\n");
          out.write("\r\n$(document).ready(function() {\r\n\tif (");
          // Builds the test `if (<present> && <source>)`. Tracing it: source=true gives `if (true
          // && true)`, and the hidden #businesskeys div is shown on load. source=a-b fails the
          // pattern and gives `if (true && false)`, leaving the div hidden. No source gives `if
          // (false && null)`, and the div is not written at all.
          out.print(request.getParameter("source") != null);
          out.write(" && ");
          String source = request.getParameter("source");
          // the parameter lands in script code, so only a plain word literal is written as is
          out.print(source == null || source.matches("\\w+") ? source : "false");
          out.write(") {\r\n\t\tlet element = document.getElementById(\"businesskeys\");\r\n\t\telement.removeAttribute(\"hidden\");\r\n\t}\r\n});\r\n");
          out.write("\r\n");
          out.write("\r\n</script>\r\n\r\n");
          out.write("\r\n");
          out.write("\r\n\r\n<label class=\"cbs-checkbox\" for=\"dropboxCustomize\">\r\n\t");
          if (_jspx_meth_nested_005fcheckbox_005f4(nestedEqualTag3, pageContext)) {
            return;
          }
          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f15(nestedEqualTag3, pageContext)) {
            return;
          }
          out.write("\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"dropboxCustomizeForm\" ");
          if (_jspx_meth_nested_005fequal_005f12(nestedEqualTag3, pageContext)) {
            return;
          }
          out.write(">\r\n\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f16(nestedEqualTag3, pageContext)) {
            return;
          }
          out.write("<br/>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
          if (_jspx_meth_nested_005ftext_005f8(nestedEqualTag3, pageContext)) {
            return;
          }
          out.write("\r\n\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f17(nestedEqualTag3, pageContext)) {
            return;
          }
          out.write("<br/>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
          if (_jspx_meth_nested_005fpassword_005f2(nestedEqualTag3, pageContext)) {
            return;
          }
          out.write("\r\n</div>\r\n");
          out.write("\r\n\r\n");
          // The business keys block is written when a source parameter is present, whatever its
          // value; it starts hidden and is revealed by the ready handler. Example: source with an
          // empty value writes the div, but the script gets `if (true && false)`, so it stays
          // hidden.
          if (request.getParameter("source") != null) {
            out.write("\r\n<div id=\"businesskeys\" hidden=\"hidden\">\r\n\t<label class=\"cbs-checkbox\" for=\"dropboxCustomizeBusiness\">\r\n\t\t");
            if (_jspx_meth_nested_005fcheckbox_005f5(nestedEqualTag3, pageContext)) {
              return;
            }
            out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
            if (_jspx_meth_bean_005fmessage_005f18(nestedEqualTag3, pageContext)) {
              return;
            }
            out.write("\r\n\t</label>\r\n\t<div class=\"checkboxForm\" id=\"dropboxCustomizeBusinessForm\" ");
            if (_jspx_meth_nested_005fequal_005f13(nestedEqualTag3, pageContext)) {
              return;
            }
            out.write(">\r\n\t\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t\t");
            if (_jspx_meth_bean_005fmessage_005f19(nestedEqualTag3, pageContext)) {
              return;
            }
            out.write("<br/>\r\n\t\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t\t");
            if (_jspx_meth_nested_005ftext_005f9(nestedEqualTag3, pageContext)) {
              return;
            }
            out.write("\r\n\r\n\t\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t\t");
            if (_jspx_meth_bean_005fmessage_005f20(nestedEqualTag3, pageContext)) {
              return;
            }
            out.write("<br/>\r\n\t\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t\t");
            if (_jspx_meth_nested_005fpassword_005f3(nestedEqualTag3, pageContext)) {
              return;
            }
            out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
          }
          // Closing text of the mobile block. When mobile is not "false", none of the Dropbox
          // credential scripts or fields are written.
          out.write("\r\n\r\n\r\n\r\n\r\n\t\r\n");
        } while (nestedEqualTag3.doAfterBody() == 2);
      }
      if (nestedEqualTag3.doEndTag() == 5) {
        return;
      }
      equalTagPool.reuse(nestedEqualTag3);

      out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"");

      // The CloudDrive panel follows the GDrive pattern, but its functions and element ids use the
      // amazonCloudDrive prefix. Its validator insert and credential form are both tied to mobile
      // being "false".
      out.print(IConstant$Cloud.CloudDrive.name());
      out.write("Div\"");

      NestedNotEqualTag nestedNotEqualTag5 = (NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqualTag5.setPageContext(pageContext);
      nestedNotEqualTag5.setParent(null);
      nestedNotEqualTag5.setProperty("destination");
      nestedNotEqualTag5.setValue(IConstant$Cloud.CloudDrive.name());
      if (nestedNotEqualTag5.doStartTag() != 0)
      {
        do {
          out.write(" style=\"display:none\"");
        } while (nestedNotEqualTag5.doAfterBody() == 2);
      }
      if (nestedNotEqualTag5.doEndTag() == 5) {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqualTag5);

      out.write(">\r\n\t\t\t\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateAmazonCloudDrive() {\r\n\t");
      if (_jspx_meth_nested_005fequal_005f14(pageContext))
        return;
      out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n");
      if (_jspx_meth_nested_005fequal_005f15(pageContext))
        return;
      out.write("\r\n");
      // Closes the CloudDrive panel, #destDiv and the two container divs opened at the top of the
      // fragment.
      out.write("\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without further handling. For anything else, buffered
      // output is discarded if the response is not yet committed. If it is committed, headers and
      // earlier output have already gone, so the buffer is flushed instead. The error then goes to
      // the page context's handler, or is wrapped in a ServletException when no page context was
      // created.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // An IOException while flushing or clearing is swallowed, so the original error is the
            // one that gets reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        if (pageContext != null) { pageContext.handlePageException(t); return;
        }
        throw new ServletException(t);
      }
    } finally {
      // Runs on every exit from the try, including the early returns after a skip-page request,
      // and gives the page context back to the factory.
      jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Writes the localised text for the key through Struts' message tag, which looks it up in the
   * application's message resources. The tag has no body, so the result of doStartTag is not
   * checked. Returns true only when doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.StandardDestinations");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Builds the editable destination select with the nested select tag. Options come from the
   * bean's destinationList, the selected value from destination, and the element id is
   * destinationList. The parent is the add-mode equal tag passed in by _jspService.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    SelectTag selectTag = (SelectTag)selectTagPool.get(SelectTag.class);
    selectTag.setPageContext(_jspx_page_context);
    selectTag.setParent((Tag)parentTag);
    selectTag.setOptionsProperty("destinationList");
    selectTag.setProperty("destination");
    selectTag.setOnchange("changeDestination(this.value)");
    selectTag.setStyleId("destinationList");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == 5) {
      return true;
    }
    selectTagPool.reuse(selectTag);
    return false;
  }

  /**
   * Disabled twin of the select above, taken from its own pool because it is set up with
   * setDisabled instead of setOnchange. The id stays destinationList, so page scripts find the
   * list under the same id in both modes.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    SelectTag selectTag = (SelectTag)disabledSelectTagPool.get(SelectTag.class);
    selectTag.setPageContext(_jspx_page_context);
    selectTag.setParent((Tag)parentTag);
    selectTag.setOptionsProperty("destinationList");
    selectTag.setProperty("destination");
    selectTag.setDisabled(true);
    selectTag.setStyleId("destinationList");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == 5) {
      return true;
    }
    disabledSelectTagPool.reuse(selectTag);
    return false;
  }

  /**
   * Inserts the GDrive credentials call into the body of validateGDrive when mobile is "false".
   * The text lands in the middle of a function, so it must remain a complete JavaScript statement.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent(null);
    nestedEqualTag1.setProperty("mobile");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write("\r\n\t\t");
        out.write("\r\n\t\t");
        out.write("\r\n\t\tif (!validateGDriveCredentials()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
        out.write("\r\n\t");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  /**
   * Writes validateGDriveCredentials, autoDisableGDrive and the GDrive override form when mobile
   * is "false". Script and form are linked only by ids. gdCustomize, gdClientID, gdClientSecret
   * and gdRedirectURI are set by the helpers called below, so renaming a styleId there must be
   * matched in the script strings here.
   */
  private boolean _jspx_meth_nested_005fequal_005f3(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent(null);
    nestedEqualTag1.setProperty("mobile");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write("\r\n\t\r\n\t\r\n\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateGDriveCredentials() {\r\n\t");
        // All three fields are chained with &&, so checking stops at the first validateFieldByID
        // call that returns false. autoDisableGDrive runs before them and may untick an all-empty
        // form first.
        out.write("\r\n\tautoDisableGDrive();\r\n\tif ($(\"#gdCustomize\").is(\":checked\")) {\r\n\t\treturn validateFieldByID(\"gdClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"gdClientSecret\", EMPTY_CLIENT_SECRET)\r\n\t\t\t");
        out.write("\r\n\t\t\t&& validateFieldByID(\"gdRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n");
        // Unticks gdCustomize only when all three fields are empty. Example: with only the
        // redirect URI filled, the box stays ticked and validateGDriveCredentials goes on to run
        // validateFieldByID on the empty client ID.
        out.write("\r\nfunction autoDisableGDrive() {\r\n\tif ($('#gdCustomize').is(':checked') && $(\"#gdClientID\").val().length == 0 && $(\"#gdClientSecret\").val().length == 0\r\n\t\t");
        out.write("\r\n\t\t&& $(\"#gdRedirectURI\").val().length == 0) {\r\n\t\t$(\"#gdCustomize\").removeAttr('checked');\r\n\t\t$(\"#gdCustomize\").trigger(\"onclick\");\r\n\t}\r\n}\r\n");
        out.write("\r\n</script>\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n\r\n<label class=\"cbs-checkbox\" for=\"gdCustomize\">\r\n\t");
        // A true result from any nested helper is passed straight up, which makes _jspService
        // return. The equal tag here is then neither ended nor put back in its pool.
        if (_jspx_meth_nested_005fcheckbox_005f0(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f1(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"gDriveCustomizeForm\" ");
        if (_jspx_meth_nested_005fequal_005f4(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write(">\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f2(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("<br>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
        if (_jspx_meth_nested_005ftext_005f0(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f3(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("<br>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
        if (_jspx_meth_nested_005fpassword_005f0(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\r\n\t");
        out.write("\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f4(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
        if (_jspx_meth_nested_005ftext_005f1(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t");
        out.write("\r\n</div>\r\n");
        out.write("\r\n\r\n\t\r\n");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  /**
   * Checkbox bound to gd.customize that submits "true" when ticked. Its onclick shows or hides
   * #gDriveCustomizeForm to follow the box. The id gdCustomize is what the GDrive scripts test.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag nestedCheckboxTag = (NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
    nestedCheckboxTag.setPageContext(_jspx_page_context);
    nestedCheckboxTag.setParent((Tag)parentTag);
    nestedCheckboxTag.setProperty("gd.customize");
    nestedCheckboxTag.setValue("true");
    nestedCheckboxTag.setStyleId("gdCustomize");
    nestedCheckboxTag.setOnclick("setVisible('#gDriveCustomizeForm', this.checked)");
    nestedCheckboxTag.doStartTag();
    if (nestedCheckboxTag.doEndTag() == 5) {
      return true;
    }
    checkboxTagPool.reuse(nestedCheckboxTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.system.config.sysUser.preDest.GoogleDrive");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes display:none into the GDrive form's open tag when gd.customize equals "false", so the
   * form's first state matches the unticked box. Otherwise no style is written.
   */
  private boolean _jspx_meth_nested_005fequal_005f4(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent((Tag)parentTag);
    nestedEqualTag1.setProperty("gd.customize");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write(" style=\"display:none\"");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Client ID input bound to gd.clientID, 80 columns wide. Its id gdClientID is read by both
   * GDrive scripts.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent((Tag)parentTag);
    nestedTextTag.setProperty("gd.clientID");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("gdClientID");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Secret input bound to gd.clientSecret, drawn as a password field so typed characters are
   * masked. Its id gdClientSecret is read by validateGDriveCredentials and autoDisableGDrive.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedPasswordTag nestedPasswordTag = (NestedPasswordTag)passwordTagPool.get(NestedPasswordTag.class);
    nestedPasswordTag.setPageContext(_jspx_page_context);
    nestedPasswordTag.setParent((Tag)parentTag);
    nestedPasswordTag.setProperty("gd.clientSecret");
    nestedPasswordTag.setSize("80");
    nestedPasswordTag.setStyleId("gdClientSecret");
    nestedPasswordTag.doStartTag();
    if (nestedPasswordTag.doEndTag() == 5) {
      return true;
    }
    passwordTagPool.reuse(nestedPasswordTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Redirect URI input bound to gd.redirectURI. It is the third field in both the validation chain
   * and the all-empty test.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent((Tag)parentTag);
    nestedTextTag.setProperty("gd.redirectURI");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("gdRedirectURI");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  /**
   * OneDrive counterpart of the GDrive insert: adds the validateOneDriveCredentials call to
   * validateOneDrive when mobile is "false".
   */
  private boolean _jspx_meth_nested_005fequal_005f5(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent(null);
    nestedEqualTag1.setProperty("mobile");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write("\r\n\t\t");
        out.write("\r\n\t\t");
        out.write("\r\n\t\tif (!validateOneDriveCredentials()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
        out.write("\r\n\t");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  /**
   * Writes the OneDrive credential scripts and form under the mobile "false" condition. The ids
   * oneDriveCustomize, oneDriveClientID, oneDriveClientSecret and oneDriveRedirectURI link the
   * script to the fields written by the helpers called below.
   */
  private boolean _jspx_meth_nested_005fequal_005f6(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent(null);
    nestedEqualTag1.setProperty("mobile");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write("\r\n\t\r\n\t\r\n\t\r\n\t");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDriveCredentials() {\r\n\t");
        out.write("\r\n\tautoDisableOneDrive();\r\n\tif ($(\"#oneDriveCustomize\").is(\":checked\")) {\r\n\t\treturn validateFieldByID(\"oneDriveClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDriveClientSecret\", EMPTY_CLIENT_SECRET)\r\n\t\t\t&& validateFieldByID(\"oneDriveRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
        out.write("\r\nfunction autoDisableOneDrive(){\r\n\tif ($('#oneDriveCustomize').is(':checked') && $(\"#oneDriveClientID\").val().length == 0 && $(\"#oneDriveClientSecret\").val().length == 0 && $(\"#oneDriveRedirectURI\").val().length == 0){\r\n\t\t$(\"#oneDriveCustomize\").removeAttr('checked');\r\n\t\t$(\"#oneDriveCustomize\").trigger(\"onclick\");\r\n    }\r\n}\r\n");
        out.write("\r\n</script>\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDriveCustomize\">\r\n\t");
        if (_jspx_meth_nested_005fcheckbox_005f1(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f5(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"oneDriveCustomizeForm\" ");
        if (_jspx_meth_nested_005fequal_005f7(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write(">\r\n    ");
        if (_jspx_meth_bean_005fmessage_005f6(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");
        if (_jspx_meth_nested_005ftext_005f2(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\r\n    <div class=\"cbs-field-group-break\"></div>\r\n\r\n    ");
        if (_jspx_meth_bean_005fmessage_005f7(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");
        if (_jspx_meth_nested_005fpassword_005f1(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\r\n    <div class=\"cbs-field-group-break\"></div>\r\n\r\n    ");
        if (_jspx_meth_bean_005fmessage_005f8(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");
        if (_jspx_meth_nested_005ftext_005f3(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n</div>\r\n");
        out.write("\r\n\r\n");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  /**
   * Checkbox bound to oneDrive.customize. Ticking or unticking it runs setVisible on
   * #oneDriveCustomizeForm.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag nestedCheckboxTag = (NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
    nestedCheckboxTag.setPageContext(_jspx_page_context);
    nestedCheckboxTag.setParent((Tag)parentTag);
    nestedCheckboxTag.setProperty("oneDrive.customize");
    nestedCheckboxTag.setValue("true");
    nestedCheckboxTag.setStyleId("oneDriveCustomize");
    nestedCheckboxTag.setOnclick("setVisible('#oneDriveCustomizeForm', this.checked)");
    nestedCheckboxTag.doStartTag();
    if (nestedCheckboxTag.doEndTag() == 5) {
      return true;
    }
    checkboxTagPool.reuse(nestedCheckboxTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.system.config.sysUser.preDest.OneDrive");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hides the OneDrive form on first load when oneDrive.customize equals "false", matching the
   * unticked checkbox.
   */
  private boolean _jspx_meth_nested_005fequal_005f7(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent((Tag)parentTag);
    nestedEqualTag1.setProperty("oneDrive.customize");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write(" style=\"display:none\"");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_nested_005ftext_005f2(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent((Tag)parentTag);
    nestedTextTag.setProperty("oneDrive.clientID");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("oneDriveClientID");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * OneDrive secret input, masked like the GDrive one. Its id oneDriveClientSecret is the second
   * field in the OneDrive checks.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedPasswordTag nestedPasswordTag = (NestedPasswordTag)passwordTagPool.get(NestedPasswordTag.class);
    nestedPasswordTag.setPageContext(_jspx_page_context);
    nestedPasswordTag.setParent((Tag)parentTag);
    nestedPasswordTag.setProperty("oneDrive.clientSecret");
    nestedPasswordTag.setSize("80");
    nestedPasswordTag.setStyleId("oneDriveClientSecret");
    nestedPasswordTag.doStartTag();
    if (nestedPasswordTag.doEndTag() == 5) {
      return true;
    }
    passwordTagPool.reuse(nestedPasswordTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_nested_005ftext_005f3(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent((Tag)parentTag);
    nestedTextTag.setProperty("oneDrive.redirectURI");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("oneDriveRedirectURI");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  /**
   * Global-region checkbox for OneDrive4Biz. Its parent is null because, unlike the other
   * destinations, this group is not nested inside a mobile equal tag.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag nestedCheckboxTag = (NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
    nestedCheckboxTag.setPageContext(_jspx_page_context);
    nestedCheckboxTag.setParent(null);
    nestedCheckboxTag.setProperty("oneDrive4Biz.customizeGlobal");
    nestedCheckboxTag.setValue("true");
    nestedCheckboxTag.setStyleId("oneDrive4BizCustomizeGlobal");
    nestedCheckboxTag.setOnclick("setVisible('#customizeGlobalForm', this.checked)");
    nestedCheckboxTag.doStartTag();
    if (nestedCheckboxTag.doEndTag() == 5) {
      return true;
    }
    checkboxTagPool.reuse(nestedCheckboxTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f9(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.GlobalCustomizeCredential");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hides #customizeGlobalForm when oneDrive4Biz.customizeGlobal equals "false", so the form
   * starts in step with its checkbox.
   */
  private boolean _jspx_meth_nested_005fequal_005f8(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent(null);
    nestedEqualTag1.setProperty("oneDrive4Biz.customizeGlobal");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write(" style=\"display:none\"");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f10(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Global client ID input; its id oneDrive4BizGlobalClientID is the first field read by
   * validateGlobal.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent(null);
    nestedTextTag.setProperty("oneDrive4Biz.globalClientID");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("oneDrive4BizGlobalClientID");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f11(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Global redirect URI input; validateGlobal checks it only after the client ID passes.
   */
  private boolean _jspx_meth_nested_005ftext_005f5(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent(null);
    nestedTextTag.setProperty("oneDrive4Biz.globalRedirectURI");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("oneDrive4BizGlobalRedirectURI");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  /**
   * China-region checkbox bound to oneDrive4Biz.customizeChina; its onclick toggles
   * #customizeChinaForm.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag nestedCheckboxTag = (NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
    nestedCheckboxTag.setPageContext(_jspx_page_context);
    nestedCheckboxTag.setParent(null);
    nestedCheckboxTag.setProperty("oneDrive4Biz.customizeChina");
    nestedCheckboxTag.setValue("true");
    nestedCheckboxTag.setStyleId("oneDrive4BizCustomizeChina");
    nestedCheckboxTag.setOnclick("setVisible('#customizeChinaForm', this.checked)");
    nestedCheckboxTag.doStartTag();
    if (nestedCheckboxTag.doEndTag() == 5) {
      return true;
    }
    checkboxTagPool.reuse(nestedCheckboxTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f12(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ChinaCustomizeCredential");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hides #customizeChinaForm when oneDrive4Biz.customizeChina equals "false".
   */
  private boolean _jspx_meth_nested_005fequal_005f9(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent(null);
    nestedEqualTag1.setProperty("oneDrive4Biz.customizeChina");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write(" style=\"display:none\"");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f13(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * China client ID input whose id is read by validateChina and autoDisableOneDrive4Biz.
   */
  private boolean _jspx_meth_nested_005ftext_005f6(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent(null);
    nestedTextTag.setProperty("oneDrive4Biz.chinaClientID");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("oneDrive4BizChinaClientID");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f14(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_nested_005ftext_005f7(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent(null);
    nestedTextTag.setProperty("oneDrive4Biz.chinaRedirectURI");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("oneDrive4BizChinaRedirectURI");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  /**
   * Dropbox counterpart of the validator insert. It adds the validateDropboxCredentials call when
   * mobile is "false", the same condition that guards the inline block defining that function.
   */
  private boolean _jspx_meth_nested_005fequal_005f10(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent(null);
    nestedEqualTag1.setProperty("mobile");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write("\r\n\t\t");
        out.write("\r\n\t\t");
        out.write("\r\n\t\tif (!validateDropboxCredentials()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
        out.write("\r\n\t");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  /**
   * Personal Dropbox checkbox; its parent is the mobile equal tag from _jspService. Its onclick
   * toggles #dropboxCustomizeForm.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag nestedCheckboxTag = (NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
    nestedCheckboxTag.setPageContext(_jspx_page_context);
    nestedCheckboxTag.setParent((Tag)parentTag);
    nestedCheckboxTag.setProperty("dropbox.customize");
    nestedCheckboxTag.setValue("true");
    nestedCheckboxTag.setStyleId("dropboxCustomize");
    nestedCheckboxTag.setOnclick("setVisible('#dropboxCustomizeForm', this.checked)");
    nestedCheckboxTag.doStartTag();
    if (nestedCheckboxTag.doEndTag() == 5) {
      return true;
    }
    checkboxTagPool.reuse(nestedCheckboxTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.system.config.sysUser.preDest.Dropbox");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hides the personal Dropbox form when dropbox.customize equals "false".
   */
  private boolean _jspx_meth_nested_005fequal_005f12(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent((Tag)parentTag);
    nestedEqualTag1.setProperty("dropbox.customize");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write(" style=\"display:none\"");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationKey");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Application key input; its id dropboxApplicationKey is the first field checked for the
   * personal keys.
   */
  private boolean _jspx_meth_nested_005ftext_005f8(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent((Tag)parentTag);
    nestedTextTag.setProperty("dropbox.applicationKey");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("dropboxApplicationKey");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationSecret");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Application secret input drawn as a masked password field; it is the second personal field
   * checked.
   */
  private boolean _jspx_meth_nested_005fpassword_005f2(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedPasswordTag nestedPasswordTag = (NestedPasswordTag)passwordTagPool.get(NestedPasswordTag.class);
    nestedPasswordTag.setPageContext(_jspx_page_context);
    nestedPasswordTag.setParent((Tag)parentTag);
    nestedPasswordTag.setProperty("dropbox.applicationSecret");
    nestedPasswordTag.setSize("80");
    nestedPasswordTag.setStyleId("dropboxApplicationSecret");
    nestedPasswordTag.doStartTag();
    if (nestedPasswordTag.doEndTag() == 5) {
      return true;
    }
    passwordTagPool.reuse(nestedPasswordTag);
    return false;
  }

  /**
   * Business Dropbox checkbox, reached only inside the source-parameter block. Its onclick toggles
   * #dropboxCustomizeBusinessForm.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag nestedCheckboxTag = (NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
    nestedCheckboxTag.setPageContext(_jspx_page_context);
    nestedCheckboxTag.setParent((Tag)parentTag);
    nestedCheckboxTag.setProperty("dropbox.customizeBusiness");
    nestedCheckboxTag.setValue("true");
    nestedCheckboxTag.setStyleId("dropboxCustomizeBusiness");
    nestedCheckboxTag.setOnclick("setVisible('#dropboxCustomizeBusinessForm', this.checked)");
    nestedCheckboxTag.doStartTag();
    if (nestedCheckboxTag.doEndTag() == 5) {
      return true;
    }
    checkboxTagPool.reuse(nestedCheckboxTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.system.config.sysUser.preDest.DropboxBusiness");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hides the business form when dropbox.customizeBusiness equals "false". This happens inside the
   * #businesskeys div, which itself starts hidden.
   */
  private boolean _jspx_meth_nested_005fequal_005f13(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent((Tag)parentTag);
    nestedEqualTag1.setProperty("dropbox.customizeBusiness");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write(" style=\"display:none\"");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationKey");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_nested_005ftext_005f9(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent((Tag)parentTag);
    nestedTextTag.setProperty("dropbox.businessApplicationKey");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("dropboxBusinessApplicationKey");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationSecret");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Business secret input, masked. Its id is the last field in validateDropboxCredentials.
   */
  private boolean _jspx_meth_nested_005fpassword_005f3(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedPasswordTag nestedPasswordTag = (NestedPasswordTag)passwordTagPool.get(NestedPasswordTag.class);
    nestedPasswordTag.setPageContext(_jspx_page_context);
    nestedPasswordTag.setParent((Tag)parentTag);
    nestedPasswordTag.setProperty("dropbox.businessApplicationSecret");
    nestedPasswordTag.setSize("80");
    nestedPasswordTag.setStyleId("dropboxBusinessApplicationSecret");
    nestedPasswordTag.doStartTag();
    if (nestedPasswordTag.doEndTag() == 5) {
      return true;
    }
    passwordTagPool.reuse(nestedPasswordTag);
    return false;
  }

  /**
   * Adds the validateAmazonCloudDriveCredentials call to validateAmazonCloudDrive when mobile is
   * "false". Only the whitespace around it differs from the other inserts.
   */
  private boolean _jspx_meth_nested_005fequal_005f14(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent(null);
    nestedEqualTag1.setProperty("mobile");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write("\t\r\n\t\t");
        out.write("\r\n\t\t");
        out.write("\t\t\r\n\t\tif (!validateAmazonCloudDriveCredentials()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
        out.write("\r\n\t");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  /**
   * Writes the CloudDrive credential scripts and form under the mobile "false" condition. The
   * amazonCloudDrive ids used in the script strings must match the styleIds set by the helpers
   * called below.
   */
  private boolean _jspx_meth_nested_005fequal_005f15(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent(null);
    nestedEqualTag1.setProperty("mobile");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write("\r\n    ");
        out.write("\r\n    ");
        out.write("\r\n    ");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateAmazonCloudDriveCredentials() {\r\n\t");
        out.write("\r\n\tautoDisableAmazonCloudDrive();\r\n\tif ($(\"#amazonCloudDriveCustomize\").is(\":checked\")) {\r\n\t\treturn validateFieldByID(\"amazonCloudDriveClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"amazonCloudDriveClientSecret\", EMPTY_CLIENT_SECRET)\r\n\t\t\t&& validateFieldByID(\"amazonCloudDriveRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n");
        out.write("\r\nfunction autoDisableAmazonCloudDrive() {\r\n\tif ($('#amazonCloudDriveCustomize').is(':checked') && $(\"#amazonCloudDriveClientID\").val().length == 0 && $(\"#amazonCloudDriveClientSecret\").val().length == 0 && $(\"#amazonCloudDriveRedirectURI\").val().length == 0) {\r\n\t\t$(\"#amazonCloudDriveCustomize\").removeAttr('checked');\r\n\t\t$(\"#amazonCloudDriveCustomize\").trigger(\"onclick\");\r\n\t}\r\n}\r\n");
        out.write("\r\n</script>\r\n\r\n");
        out.write("\r\n");
        out.write("\r\n\r\n<label class=\"cbs-checkbox\" for=\"amazonCloudDriveCustomize\">\r\n\t");
        if (_jspx_meth_nested_005fcheckbox_005f6(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f21(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"amazonCloudDriveCustomizeForm\" ");
        if (_jspx_meth_nested_005fequal_005f16(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write(">\r\n\r\n    ");
        if (_jspx_meth_bean_005fmessage_005f22(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");
        if (_jspx_meth_nested_005ftext_005f10(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\r\n    <div class=\"cbs-field-group-break\"></div>\r\n\r\n    ");
        if (_jspx_meth_bean_005fmessage_005f23(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");
        if (_jspx_meth_nested_005fpassword_005f4(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\r\n    <div class=\"cbs-field-group-break\"></div>\r\n\r\n    ");
        if (_jspx_meth_bean_005fmessage_005f24(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");
        if (_jspx_meth_nested_005ftext_005f11(nestedEqualTag1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n</div>\r\n");
        out.write("\r\n");
        out.write("\r\n    ");
        out.write("\r\n");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  /**
   * CloudDrive checkbox bound to amazonCloudDrive.customize; its onclick toggles
   * #amazonCloudDriveCustomizeForm.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag nestedCheckboxTag = (NestedCheckboxTag)checkboxTagPool.get(NestedCheckboxTag.class);
    nestedCheckboxTag.setPageContext(_jspx_page_context);
    nestedCheckboxTag.setParent((Tag)parentTag);
    nestedCheckboxTag.setProperty("amazonCloudDrive.customize");
    nestedCheckboxTag.setValue("true");
    nestedCheckboxTag.setStyleId("amazonCloudDriveCustomize");
    nestedCheckboxTag.setOnclick("setVisible('#amazonCloudDriveCustomizeForm', this.checked)");
    nestedCheckboxTag.doStartTag();
    if (nestedCheckboxTag.doEndTag() == 5) {
      return true;
    }
    checkboxTagPool.reuse(nestedCheckboxTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.system.config.sysUser.preDest.AmazonCloudDrive");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Hides the CloudDrive form when amazonCloudDrive.customize equals "false".
   */
  private boolean _jspx_meth_nested_005fequal_005f16(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag nestedEqualTag1 = (NestedEqualTag)equalTagPool.get(NestedEqualTag.class);
    nestedEqualTag1.setPageContext(_jspx_page_context);
    nestedEqualTag1.setParent((Tag)parentTag);
    nestedEqualTag1.setProperty("amazonCloudDrive.customize");
    nestedEqualTag1.setValue("false");
    if (nestedEqualTag1.doStartTag() != 0)
    {
      do {
        out.write(" style=\"display:none\"");
      } while (nestedEqualTag1.doAfterBody() == 2);
    }
    if (nestedEqualTag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(nestedEqualTag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_nested_005ftext_005f10(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent((Tag)parentTag);
    nestedTextTag.setProperty("amazonCloudDrive.clientID");
    nestedTextTag.setSize("80");
    nestedTextTag.setStyleId("amazonCloudDriveClientID");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * CloudDrive secret input, masked; it is the second field in both the validation chain and the
   * all-empty test.
   */
  private boolean _jspx_meth_nested_005fpassword_005f4(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedPasswordTag nestedPasswordTag = (NestedPasswordTag)passwordTagPool.get(NestedPasswordTag.class);
    nestedPasswordTag.setPageContext(_jspx_page_context);
    nestedPasswordTag.setParent((Tag)parentTag);
    nestedPasswordTag.setProperty("amazonCloudDrive.clientSecret");
    nestedPasswordTag.setSize("80");
    nestedPasswordTag.setStyleId("amazonCloudDriveClientSecret");
    nestedPasswordTag.doStartTag();
    if (nestedPasswordTag.doEndTag() == 5) {
      return true;
    }
    passwordTagPool.reuse(nestedPasswordTag);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    MessageTag messageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parentTag);
    messageTag.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean _jspx_meth_nested_005ftext_005f11(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag nestedTextTag = (NestedTextTag)textTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(_jspx_page_context);
    nestedTextTag.setParent((Tag)parentTag);
    nestedTextTag.setProperty("amazonCloudDrive.redirectURI");
    // The redirect URI box is 120 columns wide, wider than the 80 used for every other input on
    // the page.
    nestedTextTag.setSize("120");
    nestedTextTag.setStyleId("amazonCloudDriveRedirectURI");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == 5) {
      return true;
    }
    textTagPool.reuse(nestedTextTag);
    return false;
  }
}
