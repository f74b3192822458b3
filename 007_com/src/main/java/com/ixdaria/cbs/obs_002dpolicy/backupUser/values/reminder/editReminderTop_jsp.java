/*
 * Renders the reminder tab of a policy editor as an HTML fragment. The fragment holds a heading,
 * the applied-modules block (name, platform dropdown, module checkbox table and mode radios), and
 * the logout and offline-backup reminder sections, plus inline JavaScript that drives them.
 * _jspService writes the markup in order inside a nested root opened on the EditReminderBean
 * attribute and hands most tags to private helpers. A helper borrows a handler from a
 * TagHandlerPool, sets its attributes, runs its lifecycle and returns it to the pool. A true
 * result means the tag asked to skip the page, and every caller then returns at once. Script and
 * markup are tied together through element ids, which must stay in step.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.reminder;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.jsp.JspFactory;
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
import org.apache.tomcat.InstanceManager;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import java.io.IOException;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;

/**
 * Servlet for the page. One instance serves all requests, so per-request data lives only in locals
 * and the page context. The fields hold tag handler pools and lazily built container services that
 * every request shares. The static sets and the map are what the container reads through the three
 * JspSource interfaces.
 */
@SuppressWarnings({ "unchecked", "rawtypes", "unused" })
public final class editReminderTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

    // Factory shared by the whole class. It lends out the PageContext for each request and takes
    // it back in the finally block of _jspService. It also supplies the JSP application context
    // from which the expression factory is read.
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    // Maps each included fragment's path to the stamp the container compares with that file, so a
    // change to any of the four fragments marks this page as out of date. It is assigned once in
    // the static block and handed out unchanged by getDependants.
    private static Map<String, Long> _jspx_dependants;

    // Package imports reported through getPackageImports, kept in the order they were added.
    private static final Set<String> _jspx_imports_packages;

    // Single-class imports reported through getClassImports. The LinkedHashSet keeps their
    // declaration order.
    private static final Set<String> _jspx_imports_classes;
    static {
        // Worked sizing: HashMap(4) with the default 0.75 load factor has a threshold of 3, so the
        // fourth put below resizes the table to 8 buckets once. The sets are sized above their
        // entry counts (6 for 4 packages, 11 for 8 classes), so they never resize.
        _jspx_dependants = new HashMap<String, Long>(4);
        // Paths are relative to the web application root. The long numbers are opaque stamps for
        // the container's comparison; nothing in this class reads them.
        _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1745888751869L));
        _jspx_dependants.put("/obs-access/user/backupSet/reminder/logoutReminder.jsp", Long.valueOf(1584666045552L));
        _jspx_dependants.put("/obs-access/user/backupSet/reminder/offlineBackup.jsp", Long.valueOf(1644488920214L));
        _jspx_dependants.put("/obs-access/user/backupSet/reminder/reminder.jsp", Long.valueOf(1644488978838L));
        _jspx_imports_packages = new LinkedHashSet<String>(6);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new LinkedHashSet<String>(11);
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
        _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
        _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    }

    // One pool exists per combination of tag and attribute set. A pooled handler keeps the
    // attributes set by earlier uses, so a pool should only serve tags that set the same
    // attributes. Each of these pools is built in _jspInit and released in _jspDestroy.
    private TagHandlerPool _jspx_tagPool_ixdaria_define_objName_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_root;
    private TagHandlerPool _jspx_tagPool_ixdaria_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_equal_value_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_equal_userLevel_array_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_notEqual_userLevel_array_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_hidden_data_span_styleClass_title_prop_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_select_validation_styleId_styleClass_name_array_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_select_validation_name_array_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_hidden_id_name_value_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_checkbox_prop_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_checkbox_name_prop_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_radio_prop_name_value_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_property_write_name_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_bean_write_name_property_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_checkbox_styleId_name_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_message_key;
    private TagHandlerPool _jspx_tagPool_ixdaria_select_prop_optList_nobody;
    private TagHandlerPool _jspx_tagPool_misc;

    // Built on first use by _jsp_getExpressionFactory. It is volatile so that the unlocked first
    // null check in that method sees a fully built object when another thread created it.
    private volatile ExpressionFactory _el_expressionfactory;
    // Built on first use by _jsp_getInstanceManager, using the same double-checked pattern as the
    // expression factory.
    private volatile InstanceManager _jsp_instancemanager;

    // Container hook. It returns the shared static map itself, not a copy, so callers must treat
    // it as read-only.
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    // Container hook giving the package imports used when expressions resolve class names. It
    // returns the shared set.
    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    // Container hook giving the single-class imports. It returns the shared set unchanged.
    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    // False tells the container that an EL identifier resolving to nothing is not an error on this
    // page.
    public boolean getErrorOnELNotFound() {
        return false;
    }

    // Double-checked locking. The outer test keeps the common path free of locks. The inner test
    // inside synchronized(this) stops two threads that both saw null from each building a factory.
    // It calls getServletConfig, so it only works after the servlet has been initialized.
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

    // Same lazy pattern as the expression factory, here guarding the InstanceManager the container
    // uses to create and clean up instances for this servlet.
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

    // Runs once when the servlet is put into service, before any request reaches _jspService.
    // Every pool is built from this servlet's config, so pool settings from that config apply to
    // all of them alike.
    public void _jspInit() {
        _jspx_tagPool_ixdaria_define_objName_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_root = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_equal_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_equal_userLevel_array_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_notEqual_userLevel_array_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_hidden_data_span_styleClass_title_prop_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_select_validation_styleId_styleClass_name_array_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_select_validation_name_array_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_hidden_id_name_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_checkbox_prop_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_checkbox_name_prop_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_radio_prop_name_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_property_write_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_bean_write_name_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_checkbox_styleId_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_select_prop_optList_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_misc = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    // Runs once when the servlet is taken out of service. Calling release on a pool lets it
    // release the handlers it still holds. The pools share nothing, so the order of these calls
    // does not matter.
    public void _jspDestroy() {
        _jspx_tagPool_ixdaria_define_objName_nobody.release();
        _jspx_tagPool_ixdaria_root.release();
        _jspx_tagPool_ixdaria_message_key_nobody.release();
        _jspx_tagPool_ixdaria_equal_value_nobody.release();
        _jspx_tagPool_ixdaria_equal_userLevel_array_nobody.release();
        _jspx_tagPool_ixdaria_notEqual_userLevel_array_nobody.release();
        _jspx_tagPool_ixdaria_hidden_data_span_styleClass_title_prop_nobody.release();
        _jspx_tagPool_ixdaria_select_validation_styleId_styleClass_name_array_nobody.release();
        _jspx_tagPool_ixdaria_select_validation_name_array_nobody.release();
        _jspx_tagPool_ixdaria_hidden_id_name_value_nobody.release();
        _jspx_tagPool_ixdaria_checkbox_prop_nobody.release();
        _jspx_tagPool_ixdaria_checkbox_name_prop_nobody.release();
        _jspx_tagPool_ixdaria_radio_prop_name_value_nobody.release();
        _jspx_tagPool_ixdaria_property_write_name_nobody.release();
        _jspx_tagPool_ixdaria_bean_write_name_property_nobody.release();
        _jspx_tagPool_ixdaria_checkbox_styleId_name_nobody.release();
        _jspx_tagPool_ixdaria_message_key.release();
        _jspx_tagPool_ixdaria_select_prop_optList_nobody.release();
        _jspx_tagPool_misc.release();
    }


  // Pools for the tags that _jspService drives inline: define, root, equal and notEqual, radio,
  // property, and the toggle checkboxes of the two reminder sections. checkboxTagPool2 holds
  // CheckboxTag handlers, a different type from the NestedCheckboxTag handlers in checkboxTagPool.
  private TagHandlerPool defineTagPool;
  private TagHandlerPool rootTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool radioTagPool;
  private TagHandlerPool propertyTagPool;
  private TagHandlerPool checkboxTagPool2;

  // Handles every request for the page. After the method check it obtains the page context, then
  // writes the fragment in document order while the nested root is open, delegating single tags
  // and nested conditionals to helpers. Whenever a helper or an end tag reports SKIP_PAGE, the
  // method returns at once. The finally block still gives the page context back.
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches bypass the method check, so an error raised under any method, PUT for
    // instance, can still be rendered through this page.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response; no page output is produced.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Worked case: DELETE matches none of the three names, so the client gets 405 with the same
      // Allow header. GET, POST and HEAD fall through and render the page.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // Locals named after the JSP implicit objects. out and _jspx_page_context start as null so the
    // catch block can tell how far setup got before a failure.
    final PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the page-level writer. out is later replaced by buffered body writers, and
    // the catch block restores it from here.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Has to happen before anything is written, so that the response writer uses the UTF-8
      // charset named here.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, session participation on, an 8192-character buffer and
      // autoflush on. Worked: output beyond 8192 characters flushes the buffer and commits the
      // response. After that, the catch block can no longer discard what was already sent.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page takes part in sessions, this may create a session for a request that had
      // none.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      //  nested:define
      DefineTag _jspx_th_nested_005fdefine_005f0 = (DefineTag) defineTagPool.get(DefineTag.class);
      _jspx_th_nested_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fdefine_005f0.setParent(null);
      _jspx_th_nested_005fdefine_005f0.setId("EditTabsBean");
      _jspx_th_nested_005fdefine_005f0.setName("EditReminderBean");
      _jspx_th_nested_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean");
      _jspx_th_nested_005fdefine_005f0.doStartTag();
      // SKIP_PAGE ends the request here without returning the handler to the pool; the handler is
      // returned only on the normal path. The same rule holds after every end tag in this class.
      if (_jspx_th_nested_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      defineTagPool.reuse(_jspx_th_nested_005fdefine_005f0);
      // findAttribute looks in page scope first, which is where the define tag has just stored
      // EditTabsBean.
      EditReminderBean EditTabsBean = (EditReminderBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write('\r');
      out.write('\n');
      //  nested:root
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditReminderBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // A result of 0 (SKIP_BODY) writes none of the fragment; only the end tag then runs.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Any result other than EVAL_BODY_INCLUDE is handled as buffered: out becomes a body
        // writer, and the tag collects the fragment instead of it going straight to the response.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        // The body is written once per pass. doAfterBody returning 2 (EVAL_BODY_AGAIN) would
        // repeat all of it; any other result ends the loop.
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
          // Section heading from the message resources. A true result means SKIP_PAGE and ends the
          // request.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</h2>\r\n\t\t");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // Start of the applied-modules script. On document ready it may push the saved platform
          // through changeOS and may disable the mode radios. It also defines the functions that
          // the dropdown and form validation call.
          out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f0.setProperty("appliedModules.type");
          // appliedModules.type is compared with the name string of ValueType.DEFAULT. The hidden
          // type field written further down carries that same property back on submit.
          _jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
          int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
          if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\tchangeOS(\"");
              // Writes the saved platform name as the string argument of changeOS, between the
              // quotes opened just before.
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                return;
              out.write("\");\r\n\t");
              // The equal tag's body runs once unless doAfterBody asks for another pass with
              // EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          // The handler returns to equalTagPool here. The DEFAULT-only platform section below
          // borrows from the same pool and sets the same two attributes again.
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Writes a ready-time script that disables the radios with ids prepend, append and
          // override when the mode bean is not enabled; those are the ids the mode radios further
          // down carry. The script runs after the page loads, so the radios exist by then.
          if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          // changeOS compares its argument with three Policy.OS names printed in by the server. In
          // the matching branch it calls setModule once for every module id in the table below. A
          // value that matches no branch leaves every checkbox untouched.
          out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
          // Printed on the server, so the script tests against the enum's own name strings rather
          // than literal copies kept in the script.
          out.print( Policy.OS.WINDOWS.getName() );
          out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
          out.print( Policy.OS.MAC.getName() );
          // Worked: selecting the second platform name sends false for eleven ids.
          // setModule("notes", false), for example, then disables and unchecks that checkbox
          // whatever its show field holds.
          out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
          out.print( Policy.OS.LINUX.getName() );
          // The third branch is the only one that sends true for two of the ids. Those two
          // checkboxes can therefore be enabled in the browser only after this platform is picked.
          out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
          out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
          // setModule enables a checkbox only when the platform allows it and the hidden field
          // with the same id plus "Show" holds "true"; otherwise it disables it. Worked:
          // setModule("file", true) with fileShow set to "false" still disables the file checkbox,
          // and the server already rendered that checkbox disabled.
          out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
          // The next writes also define validateName. It passes the appliedModulesName text box
          // and the EMPTY_NAME message to validateFieldByID and returns false when that check
          // fails.
          out.write(" \r\n\t\t");
          // uncheck a disable input
          out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
          // validateAppliedModules counts checked inputs in the first table of the page. Worked:
          // three ticked modules give iAppliedModules = 3 and a true result; none ticked gives the
          // NO_APPLIED_MODULE alert and false. jQuery's :checked also matches disabled boxes, so
          // setModule's unchecking keeps those out of the count.
          out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
          out.write("\r\n</script>\r\n\r\n");
          // The settings id and type are written as hidden fields, so the submitted form carries
          // back which entry was edited and which kind it is.
          if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\r\n");
          // Name label, followed by a 50-column text box bound to appliedModules.name. Its id,
          // appliedModulesName, is the one validateName checks.
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f3.setProperty("appliedModules.type");
          _jspx_th_nested_005fequal_005f3.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
          int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
          if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div");
              // Called between "<div" and ">", so anything it writes becomes an attribute of that
              // opening tag.
              if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              // equal_005f2 and the notEqual_005f2 call below test osBean.enable against the same
              // value with opposite tags, so exactly one dropdown is written.
              if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // End of the DEFAULT-only platform section. Its handler goes back to the shared equal
          // pool only if rendering continues.
          if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // Label for the applied-modules block, written for every settings type.
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          out.write('\r');
          out.write('\n');
          // When applyToAll is "true", this writes a fixed message in place of the table. The
          // inline notEqual test that follows writes the table when the same value is not "true",
          // so the message and the table never appear together.
          if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          //  nested:notEqual
          NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModules.applyToAll");
          _jspx_th_nested_005fnotEqual_005f3.setValue("true");
          int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              // First cell. The hidden field carries id fileShow, which setModule reads. Of the
              // two helpers after it, only the one whose test on file.show succeeds writes a
              // checkbox. Both checkboxes use id file, so the page holds exactly one element with
              // that id.
              if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              // Labels are looked up on every request in that request's locale, so the same
              // servlet instance serves every language.
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f4(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)) );
              // Second row begins. Its cells follow the same order as the first row: hidden field,
              // equal helper, notEqual helper, label.
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f5(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f6(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f9(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)) );
              // Third row begins. All three of its ids get true only in the first changeOS branch.
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f10(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f9(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f11(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f10(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f12(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)) );
              // Fourth row begins. Its first id is enabled by all three changeOS branches; the
              // other two are enabled only by the first branch.
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f11(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f13(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f12(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f14(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f14(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f13(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f15(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)) );
              // Fifth row begins. Its first id is enabled only by the first changeOS branch; the
              // other two are enabled by all three branches.
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f14(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f16(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f15(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f17(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
              out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f16(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f18(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)) );
              // Sixth row begins, and the row markup and the first cell's opening label are
              // written in one piece. Unlike the rows above, its cells print the label straight
              // after the notEqual helper, with no extra whitespace writes in between.
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f17(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f19(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              // Middle cell of the sixth row. changeOS sends true for this id only in its third
              // branch.
              out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f18(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f20(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f20(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t\t");
              // Last cell of the sixth row. changeOS enables this id in the first and third
              // branches and disables it in the second.
              out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f19(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f21(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f21(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t</tr>\r\n\t");
              // Last row. Its third cell uses hidden_005f22 and the 24th equal and notEqual pair,
              // with the same hidden, equal, notEqual, label order as the rows above.
              out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f20(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f22(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f22(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f21(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f23(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f23(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fhidden_005f22(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f24(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t");
              if (_jspx_meth_nested_005fnotEqual_005f24(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
              out.print( ObxMessages.MESSAGES.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)) );
              out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
              out.write("\r\n\t</tr>\r\n\t");
              // Closes the module table after the seventh row.
              out.write("\r\n</table>\r\n");
              // The table body runs once unless the notEqual tag asks to repeat it.
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          // The table's handler goes back to notEqualTagPool only when rendering continues past
          // its end tag.
          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_005fequal_005f25 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          // Mode radios, only for PREEMPTED-type settings. All three bind
          // appliedModules.modeBean.mode, so the radio whose value equals the stored mode name is
          // rendered checked, and a submit sends back one of the three mode names.
          _jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f25.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f25.setProperty("appliedModules.type");
          _jspx_th_nested_005fequal_005f25.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
          int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
          if (_jspx_eval_nested_005fequal_005f25 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              NestedRadioTag _jspx_th_nested_005fradio_005f0 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
              _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f25);
              _jspx_th_nested_005fradio_005f0.setProperty("appliedModules.modeBean.mode");
              _jspx_th_nested_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
              // The ids prepend, append and override are the ones the ready-time script written by
              // notEqual_005f0 disables when the mode bean is not enabled.
              _jspx_th_nested_005fradio_005f0.setStyleId("prepend");
              _jspx_th_nested_005fradio_005f0.doStartTag();
              if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              // Each radio handler goes back to the pool before the next radio is taken, so the
              // three radios may reuse one handler instance. Property, value and style id are
              // therefore set again before every use.
              radioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
              _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f25);
              _jspx_th_nested_005fradio_005f1.setProperty("appliedModules.modeBean.mode");
              _jspx_th_nested_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
              _jspx_th_nested_005fradio_005f1.setStyleId("append");
              _jspx_th_nested_005fradio_005f1.doStartTag();
              if (_jspx_th_nested_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              radioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              NestedRadioTag _jspx_th_nested_005fradio_005f2 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
              _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f25);
              _jspx_th_nested_005fradio_005f2.setProperty("appliedModules.modeBean.mode");
              _jspx_th_nested_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
              _jspx_th_nested_005fradio_005f2.setStyleId("override");
              _jspx_th_nested_005fradio_005f2.doStartTag();
              if (_jspx_th_nested_005fradio_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              radioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
              out.write("&nbsp;");
              if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f25);
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // validateReminder takes no arguments and always returns true, so it adds no checks of
          // its own.
          out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateReminder() {\r\n\treturn true;\r\n}\r\n</script>\r\n");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          //  nested:property
          NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fproperty_005f0.setProperty("logoutReminder");
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Same buffering rule as the root: a buffered result redirects out into this tag's
            // body until popBody below.
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f0);
            }
            do {
              // Whatever write_005f1 prints becomes the second argument of setVisible, so it must
              // be a bare script value. On load, the ready handler uses it to show or hide
              // logoutComputerNameDiv.
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tsetVisible('#logoutComputerNameDiv', ");
              if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write(");\r\n\t");
              if (_jspx_meth_nested_005fnotEqual_005f25(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // setEnableLogoutReminder shows or hides the logoutReminder block to follow the
              // toggle. Turning the toggle on fills logoutComputerName; turning it off empties
              // that box.
              out.write("\r\n});\r\n\r\nfunction setEnableLogoutReminder(value) {\r\n\tsetVisible('#logoutReminder', value);\r\n\tif (value) {\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              // Chooses the value put in the box when the toggle is switched on. getRequestURI
              // includes the context path but not the query string, hence the /cbs prefix. Worked:
              // a request for /cbs/obs-policy/backupUser/values/reminder/editReminder.jsp?x=1
              // writes val('*'); any other URI writes the value printed by write_005f2.
              if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/reminder/editReminder.jsp")) {
                out.write("\r\n\t\t\t$('#logoutComputerName').val('*');\r\n\t\t");
              } else {
                out.write("\r\n\t\t\t$('#logoutComputerName').val('");
                if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                  return;
                out.write("');\r\n\t\t");
              }
              out.write("\r\n\t\t");
              out.write("\r\n\t} else {\r\n\t\t$('#logoutComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<div style=\"display: table-row;\">\r\n\t\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t</div>\r\n\t\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t\t\t");
              //  nested-priv:checkbox
              CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag) checkboxTagPool2.get(CheckboxTag.class);
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enable");
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("setEnableLogoutReminder(this.checked);");
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("logoutReminderEnable");
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges( PrivilegeConstant$Privilege.ReminderSettings.getWriteName() );
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
              if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              // The toggle's handler goes back to checkboxTagPool2. The offline toggle below
              // borrows from the same pool and sets every attribute again.
              checkboxTagPool2.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
              out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"logoutReminder\"");
              // Whatever this writes lands inside the opening tag of the logoutReminder div, the
              // block that setEnableLogoutReminder shows and hides.
              if (_jspx_meth_nested_005fnotEqual_005f26(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write(">\r\n\t\t<div class=\"cbs-break\"");
              // Writes inside the opening tag of the spacer div, before it is closed.
              if (_jspx_meth_nested_005fnotEqual_005f27(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("></div>\r\n\t\t<div id=\"logoutComputerNameDiv\"");
              // Writes inside the opening tag of logoutComputerNameDiv, the element the ready
              // handler passes to setVisible.
              if (_jspx_meth_nested_005fnotEqual_005f28(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write(">\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t\t");
              if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
              // The section body is written once unless the property tag asks to repeat it.
              int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Must mirror the startBufferedBody branch above. popBody restores the enclosing
            // writer, so the sections that follow go to the root body instead of this tag's
            // buffer.
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fproperty_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          //  nested:property
          NestedPropertyTag _jspx_th_nested_005fproperty_005f1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fproperty_005f1.setProperty("offlineBackup");
          int _jspx_eval_nested_005fproperty_005f1 = _jspx_th_nested_005fproperty_005f1.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f1);
            }
            do {
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tsetVisible('#offlineBackupDiv', ");
              if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write(");\r\n\t");
              if (_jspx_meth_nested_005fnotEqual_005f29(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("\r\n});\r\n\r\nfunction setEnableOfflineBackupReminder(value) {\r\n\tsetVisible('#offlineBackup', value);\r\n\tif (value) {\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              // Same URI rule as in the logout section, here for offlineComputerName: '*' on the
              // policy edit page, and the printed value on any other page.
              if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/reminder/editReminder.jsp")) {
                out.write("\r\n\t\t\t$('#offlineComputerName').val('*');\r\n\t\t");
              } else {
                out.write("\r\n\t\t\t$('#offlineComputerName').val('");
                if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                  return;
                out.write("');\r\n\t\t");
              }
              out.write("\r\n\t\t");
              out.write("\r\n\t} else {\r\n\t\t$('#offlineComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<div style=\"display: table-row;\">\r\n\t\t\t");
              out.write("\r\n\t\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t</div>\r\n\t\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t\t\t");
              //  nested-priv:checkbox
              CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (CheckboxTag) checkboxTagPool2.get(CheckboxTag.class);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent(_jspx_th_nested_005fproperty_005f1);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("enable");
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setOnclick("setEnableOfflineBackupReminder(this.checked);");
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("offlineBackupReminderEnable");
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setWritePrivileges( PrivilegeConstant$Privilege.ReminderSettings.getWriteName() );
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
              if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              checkboxTagPool2.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
              out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"offlineBackup\"");
              // Writes inside the opening tag of the offlineBackup div, the block that
              // setEnableOfflineBackupReminder shows and hides.
              if (_jspx_meth_nested_005fnotEqual_005f30(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write(">\r\n\t\t<div class=\"cbs-break\"");
              if (_jspx_meth_nested_005fnotEqual_005f31(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("></div>\r\n\t\t<div id=\"tolerancePeriodDiv\">\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
              // First tolerance dropdown, placed inside a cbs-dropdown wrapper. A second dropdown
              // with its own label follows.
              if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"offlineBackupDiv\"");
              // Writes inside the opening tag of offlineBackupDiv, the element the ready handler
              // passes to setVisible.
              if (_jspx_meth_nested_005fnotEqual_005f32(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write(">\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t\t");
              if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                return;
              out.write("\r\n\t\t</div> \r\n\t</div>\r\n</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fproperty_005f1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Same pairing with startBufferedBody as in the logout section.
            if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fproperty_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f1);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // Closes the two wrappers opened at the start of the root body.
          out.write("\r\n\t</div>\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pairs with the startBufferedBody at the top of the root and restores the page writer
        // before the root's end tag runs.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root's end tag runs after its buffer, if any, has been popped. A SKIP_PAGE result here
      // also ends the request.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Worked: if more than 8192 characters were written, the response is already committed, so
        // the rest is flushed. Otherwise the buffer is cleared, so none of the half-built fragment
        // reaches the client. A writer with buffer size 0 skips this step.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // With a page context, handlePageException reports the throwable through the page's error
        // handling. If setup failed before the page context existed, the throwable is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns on SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

    // Pools for the helper methods below. Enabled and disabled variants are kept in separate
    // pools, so a handler that had setDisabled(true) is only reused for another disabled control.
    // An enabled checkbox or dropdown therefore never inherits that flag.
    private TagHandlerPool messagePool;
    private TagHandlerPool writeTagPool;
    // Hidden fields that set only a property: the settings id and the type.
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool disabledSelectTagPool;
    // hidden fields that also carry a style id
    private TagHandlerPool hiddenTagPool2;
    // Enabled module checkboxes. disabledCheckboxTagPool holds the ones rendered with
    // setDisabled(true).
    private TagHandlerPool checkboxTagPool;
    private TagHandlerPool disabledCheckboxTagPool;

    // Writes the section heading message. Like the other helpers below, it borrows a handler, sets
    // page context, parent and attributes, runs start and end, and returns true only for
    // SKIP_PAGE. On false, the handler has already gone back to its pool.
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_002dlogic_002dequal_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.Reminder");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        // 5 is Tag.SKIP_PAGE; the same literal appears in the end-tag checks throughout the
        // helpers.
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // Prints osBean.os from the nested root into the changeOS call that runs on page load. The
    // parent passed in is the DEFAULT-type equal block.
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedWriteTag _jspx_th_nested_002dwrite_005f0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_002dwrite_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dwrite_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f2);
        _jspx_th_nested_002dwrite_005f0.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_002dwrite_005f0.doStartTag();
        if (_jspx_th_nested_002dwrite_005f0.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_002dwrite_005f0);
        return false;
    }

    // Conditional script for the mode radios. When modeBean.enable is not "true", it writes three
    // statements that disable them on page load. It borrows its handler from the same notEqual
    // pool that _jspService uses inline.
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_002dlogic_002dequal_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        // Takes the current writer from the page context, because the caller may be writing into a
        // tag's body buffer rather than the page writer.
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f0 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f2);
        _jspx_th_nested_002dlogic_002dnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
        _jspx_th_nested_002dlogic_002dnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f0 = _jspx_th_nested_002dlogic_002dnotEqual_005f0.doStartTag();
        // 0 is SKIP_BODY. Below, 2 is EVAL_BODY_AGAIN, the only result that repeats the body.
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f0 != 0) {

            do {
                out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f0.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dnotEqual_005f0.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f0);
        return false;
    }

    // Hidden field for appliedModules.id, so the submitted form carries back the entry being
    // edited.
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedHiddenTag _jspx_th_nested_002dhidden_005f0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dhidden_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f3);
        _jspx_th_nested_002dhidden_005f0.setProperty("appliedModules.id");
        _jspx_th_nested_002dhidden_005f0.doStartTag();
        if (_jspx_th_nested_002dhidden_005f0.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_002dhidden_005f0);
        return false;
    }

    // Hidden field for appliedModules.type. The type decides which parts of this block render
    // (DEFAULT shows the platform, PREEMPTED the mode radios), and it goes back with the form.
    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedHiddenTag _jspx_th_nested_002dhidden_005f1 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dhidden_005f1.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f3);
        _jspx_th_nested_002dhidden_005f1.setProperty("appliedModules.type");
        _jspx_th_nested_002dhidden_005f1.doStartTag();
        if (_jspx_th_nested_002dhidden_005f1.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_002dhidden_005f1);
        return false;
    }

    // Label for the name text box.
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_002dlogic_002dequal_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f3);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    // Text box for appliedModules.name, 50 characters wide, with the id that validateName checks.
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedTextTag _jspx_th_nested_002dtext_005f0 = (NestedTextTag) this.textTagPool.get(NestedTextTag.class);
        _jspx_th_nested_002dtext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dtext_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f4);
        _jspx_th_nested_002dtext_005f0.setProperty("appliedModules.name");
        _jspx_th_nested_002dtext_005f0.setSize("50");
        _jspx_th_nested_002dtext_005f0.setStyleId("appliedModulesName");
        _jspx_th_nested_002dtext_005f0.doStartTag();
        if (_jspx_th_nested_002dtext_005f0.doEndTag() == 5) {
            return true;
        }
        this.textTagPool.reuse(_jspx_th_nested_002dtext_005f0);
        return false;
    }

    // Hides the platform section by writing a display:none attribute into its opening div when
    // osBean.show is not "true". The section stays in the page, so an enabled dropdown inside it
    // is still submitted.
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_002dlogic_002dequal_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f1 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f1.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f4);
        _jspx_th_nested_002dlogic_002dnotEqual_005f1.setProperty("appliedModules.osBean.show");
        _jspx_th_nested_002dlogic_002dnotEqual_005f1.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f1 = _jspx_th_nested_002dlogic_002dnotEqual_005f1.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f1 != 0) {

            do {
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f1.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }
        if (_jspx_th_nested_002dlogic_002dnotEqual_005f1.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f1);
        return false;
    }

    // Label of the platform dropdown.
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_002dlogic_005floop_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_002dlogic_005floop_005f2);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    // Editable branch of the platform choice. It writes the dropdown only when osBean.enable is
    // "true"; together with notEqual_005f2, exactly one of the two dropdowns appears.
    private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_002dgrid_002dnestedHead_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_002dlogic_002dequal_005f6 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dlogic_002dequal_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dequal_005f6.setParent((Tag) _jspx_th_nested_002dgrid_002dnestedHead_005f0);
        _jspx_th_nested_002dlogic_002dequal_005f6.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_002dlogic_002dequal_005f6.setValue("true");
        int _jspx_eval_nested_002dlogic_002dequal_005f6 = _jspx_th_nested_002dlogic_002dequal_005f6.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dequal_005f6 != 0) {

            // editable platform dropdown
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_002dlogic_002dequal_005f6, _jspx_page_context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dequal_005f6.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dequal_005f6.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dlogic_002dequal_005f6);
        return false;
    }

    // Editable platform dropdown, with options from osBean.optionList and selection from
    // osBean.os. onchange runs changeOS in the browser only; nothing reaches the server until the
    // form is submitted.
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_002dlogic_002dequal_005f6, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f6);
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
            return true;
        }
        this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    // Read-only branch. When osBean.enable is not "true", it writes the disabled dropdown instead.
    private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_002dgrid_002dnestedHead_005f0, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f2 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f2.setParent((Tag) _jspx_th_nested_002dgrid_002dnestedHead_005f0);
        _jspx_th_nested_002dlogic_002dnotEqual_005f2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_002dlogic_002dnotEqual_005f2.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f2 = _jspx_th_nested_002dlogic_002dnotEqual_005f2.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f2 != 0) {

            // read-only platform dropdown
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_002dlogic_002dnotEqual_005f2, _jspx_page_context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f2.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dnotEqual_005f2.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f2);
        return false;
    }

    // Disabled dropdown with the same options and selection. Browsers leave disabled controls out
    // of a submitted form, so no platform value is posted from here. No onchange is set either, so
    // changeOS never runs from this dropdown.
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) this.disabledSelectTagPool
                .get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f2);
        _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
            return true;
        }
        this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
        return false;
    }

    // Label for the applied-modules block.
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f1, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f1);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    // Writes the all-modules message when applyToAll is "true". The table in _jspService is the
    // complementary branch.
    private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_002dlogic_002dequal_005f5, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_002dlogic_002dequal_005f9 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dlogic_002dequal_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dequal_005f9.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f5);
        _jspx_th_nested_002dlogic_002dequal_005f9.setProperty("appliedModules.applyToAll");
        _jspx_th_nested_002dlogic_002dequal_005f9.setValue("true");
        int _jspx_eval_nested_002dlogic_002dequal_005f9 = _jspx_th_nested_002dlogic_002dequal_005f9.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dequal_005f9 != 0) {

            do {
                // 13 and 10 are the carriage return and line feed characters.
                out.write(13);
                out.write(10);
                if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_002dlogic_002dequal_005f9, _jspx_page_context))
                    return true;
                out.write("<br>\r\n");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dequal_005f9.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dequal_005f9.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dlogic_002dequal_005f9);
        return false;
    }

    // The fixed message that replaces the module table.
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_002dlogic_002dequal_005f9, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f9);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Immutable.AllModules");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    // First table cell: hidden field for file.show with id fileShow, the id setModule reads to
    // decide whether the file checkbox may be enabled. A value other than "true" keeps that
    // checkbox disabled in every platform branch.
    private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_002dlogic_005floop_005f15, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedHiddenTag _jspx_th_nested_002dhidden_005f2 = (NestedHiddenTag) this.hiddenTagPool2
                .get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dhidden_005f2.setParent((Tag) _jspx_th_nested_002dlogic_005floop_005f15);
        _jspx_th_nested_002dhidden_005f2.setProperty("appliedModules.file.show");
        _jspx_th_nested_002dhidden_005f2.setStyleId("fileShow");
        _jspx_th_nested_002dhidden_005f2.doStartTag();
        if (_jspx_th_nested_002dhidden_005f2.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_002dhidden_005f2);
        return false;
    }

    // Enabled branch of the first cell. It writes its checkbox only when file.show is "true".
    private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_002dlogic_002dequal_005f10 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dlogic_002dequal_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dequal_005f10.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f2);
        _jspx_th_nested_002dlogic_002dequal_005f10.setProperty("appliedModules.file.show");
        _jspx_th_nested_002dlogic_002dequal_005f10.setValue("true");
        int _jspx_eval_nested_002dlogic_002dequal_005f10 = _jspx_th_nested_002dlogic_002dequal_005f10.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dequal_005f10 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_002dlogic_002dequal_005f10, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dequal_005f10.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dequal_005f10.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dlogic_002dequal_005f10);
        return false;
    }

    // nested:checkbox
    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_002dlogic_002dequal_005f10, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_002dcheckbox_005f0 = (NestedCheckboxTag) this.checkboxTagPool
                .get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dcheckbox_005f0.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f10);
        _jspx_th_nested_002dcheckbox_005f0.setProperty("appliedModules.file.enable");
        _jspx_th_nested_002dcheckbox_005f0.setValue("true");
        _jspx_th_nested_002dcheckbox_005f0.setStyleId("file");
        _jspx_th_nested_002dcheckbox_005f0.doStartTag();
        if (_jspx_th_nested_002dcheckbox_005f0.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_005f0);
        return false;
    }

    // Disabled branch of the first cell, written when file.show is anything but "true". Together
    // with equal_005f4, exactly one checkbox with id file appears.
    private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f2, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f4 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f4.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f2);
        _jspx_th_nested_002dlogic_002dnotEqual_005f4.setProperty("appliedModules.file.show");
        _jspx_th_nested_002dlogic_002dnotEqual_005f4.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f4 = _jspx_th_nested_002dlogic_002dnotEqual_005f4.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f4 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_002dlogic_002dnotEqual_005f4, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f4.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dnotEqual_005f4.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f4);
        return false;
    }

    // Disabled file checkbox. It still shows the stored enable state, but browsers leave disabled
    // inputs out of the submit, and setModule cannot enable it because fileShow is not "true".
    private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedCheckboxTag _jspx_th_nested_002dcheckbox_005f1 = (NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dcheckbox_005f1.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f4);
        _jspx_th_nested_002dcheckbox_005f1.setProperty("appliedModules.file.enable");
        _jspx_th_nested_002dcheckbox_005f1.setValue("true");
        _jspx_th_nested_002dcheckbox_005f1.setDisabled(true);
        _jspx_th_nested_002dcheckbox_005f1.setStyleId("file");
        _jspx_th_nested_002dcheckbox_005f1.doStartTag();
        if (_jspx_th_nested_002dcheckbox_005f1.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_005f1);
        return false;
    }

    // Second cell of the first row: hidden show flag for this module, with an id built as the
    // checkbox id plus Show so that setModule can find it.
    private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_nested_002dlogic_005floop_005f17, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedHiddenTag _jspx_th_nested_002dhidden_005f3 = (NestedHiddenTag) this.hiddenTagPool2
                .get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dhidden_005f3.setParent((Tag) _jspx_th_nested_002dlogic_005floop_005f17);
        _jspx_th_nested_002dhidden_005f3.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_002dhidden_005f3.setStyleId("msExServerShow");
        _jspx_th_nested_002dhidden_005f3.doStartTag();
        if (_jspx_th_nested_002dhidden_005f3.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_002dhidden_005f3);
        return false;
    }

    // Enabled branch of the second cell. Its test reads the same show property that the hidden
    // field above carries.
    private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_002dlogic_002dequal_005f12 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dlogic_002dequal_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dequal_005f12.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f3);
        _jspx_th_nested_002dlogic_002dequal_005f12.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_002dlogic_002dequal_005f12.setValue("true");
        int _jspx_eval_nested_002dlogic_002dequal_005f12 = _jspx_th_nested_002dlogic_002dequal_005f12.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dequal_005f12 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_002dlogic_002dequal_005f12, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dequal_005f12.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dequal_005f12.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dlogic_002dequal_005f12);
        return false;
    }

    // nested:checkbox
    private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_002dlogic_002dequal_005f12, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedCheckboxTag _jspx_th_nested_002dcheckbox_005f2 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dcheckbox_005f2.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f12);
        _jspx_th_nested_002dcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_002dcheckbox_005f2.setValue("true");
        _jspx_th_nested_002dcheckbox_005f2.setStyleId("msExServer");
        _jspx_th_nested_002dcheckbox_005f2.doStartTag();
        if (_jspx_th_nested_002dcheckbox_005f2.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_005f2);
        return false;
    }

    // Disabled branch of the second cell, the complement of equal_005f5 on the same property and
    // value.
    private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f3, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f5 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f5.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f3);
        _jspx_th_nested_002dlogic_002dnotEqual_005f5.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_002dlogic_002dnotEqual_005f5.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f5 = _jspx_th_nested_002dlogic_002dnotEqual_005f5.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f5 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_002dlogic_002dnotEqual_005f5, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f5.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dnotEqual_005f5.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f5);
        return false;
    }

    // Disabled checkbox of the second cell. It has the same id as the enabled one, so setModule
    // addresses whichever of the two was written.
    private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_002dlogic_002dnotEqual_005f5, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedCheckboxTag _jspx_th_nested_002dcheckbox_005f3 = (NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dcheckbox_005f3.setParent((Tag) _jspx_th_nested_002dlogic_002dnotEqual_005f5);
        _jspx_th_nested_002dcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_002dcheckbox_005f3.setValue("true");
        _jspx_th_nested_002dcheckbox_005f3.setDisabled(true);
        _jspx_th_nested_002dcheckbox_005f3.setStyleId("msExServer");
        _jspx_th_nested_002dcheckbox_005f3.doStartTag();
        if (_jspx_th_nested_002dcheckbox_005f3.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_005f3);
        return false;
    }

    // Third cell of the first row: hidden show flag, with the id setModule looks up.
    private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_nested_002dlogic_005floop_005f19, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedHiddenTag _jspx_th_nested_002dhidden_005f4 = (NestedHiddenTag) this.hiddenTagPool2
                .get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dhidden_005f4.setParent((Tag) _jspx_th_nested_002dlogic_005floop_005f19);
        _jspx_th_nested_002dhidden_005f4.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_002dhidden_005f4.setStyleId("mssqlShow");
        _jspx_th_nested_002dhidden_005f4.doStartTag();
        if (_jspx_th_nested_002dhidden_005f4.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_002dhidden_005f4);
        return false;
    }

    // Enabled branch of the third cell, taken when its show flag is "true".
    private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_002dlogic_002dequal_005f14 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dlogic_002dequal_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dequal_005f14.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f4);
        _jspx_th_nested_002dlogic_002dequal_005f14.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_002dlogic_002dequal_005f14.setValue("true");
        int _jspx_eval_nested_002dlogic_002dequal_005f14 = _jspx_th_nested_002dlogic_002dequal_005f14.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dequal_005f14 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_002dlogic_002dequal_005f14, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dequal_005f14.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dequal_005f14.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dlogic_002dequal_005f14);
        return false;
    }

    // nested:checkbox
    private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_002dlogic_002dequal_005f14, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;

        NestedCheckboxTag _jspx_th_nested_002dcheckbox_005f4 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dcheckbox_005f4.setParent((Tag) _jspx_th_nested_002dlogic_002dequal_005f14);
        _jspx_th_nested_002dcheckbox_005f4.setProperty("appliedModules.mssql.enable");
        _jspx_th_nested_002dcheckbox_005f4.setValue("true");
        _jspx_th_nested_002dcheckbox_005f4.setStyleId("mssql");
        _jspx_th_nested_002dcheckbox_005f4.doStartTag();
        if (_jspx_th_nested_002dcheckbox_005f4.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_005f4);
        return false;
    }

    // Disabled branch of the third cell. Since setModule only enables when the show field reads
    // "true", this checkbox stays disabled whatever platform is picked.
    private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_002dlogic_005feqreatThan_005f4, PageContext _jspx_page_context) {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEqualTag _jspx_th_nested_002dlogic_002dnotEqual_005f6 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_002dlogic_002dnotEqual_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dlogic_002dnotEqual_005f6.setParent((Tag) _jspx_th_nested_002dlogic_005feqreatThan_005f4);
        _jspx_th_nested_002dlogic_002dnotEqual_005f6.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_002dlogic_002dnotEqual_005f6.setValue("true");
        int _jspx_eval_nested_002dlogic_002dnotEqual_005f6 = _jspx_th_nested_002dlogic_002dnotEqual_005f6.doStartTag();
        if (_jspx_eval_nested_002dlogic_002dnotEqual_005f6 != 0) {

            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_002dlogic_002dnotEqual_005f6, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dlogic_002dnotEqual_005f6.doAfterBody();

                if (evalDoAfterBody != 2)
                    break;
            }
            while (true);
        }

        if (_jspx_th_nested_002dlogic_002dnotEqual_005f6.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dlogic_002dnotEqual_005f6);
        return false;
    }

  // Disabled checkbox of the third cell, borrowed from disabledCheckboxTagPool and returned there
  // when rendering continues.
  private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_005fcheckbox_005f5.setValue("true");
    _jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
    // A checkbox has no body, so only the end result decides whether rendering continues.
    int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
    return false;
  }

  // First cell of the second row: hidden show flag for this module, returned to hiddenTagPool2
  // after use.
  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
    int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
    if (_jspx_th_nested_005fhidden_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f5);
    return false;
  }

  // Enabled branch of the second row's first cell.
  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fequal_005f7.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fequal_005f7.setValue("true");
    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
    if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
    return false;
  }

  // Enabled checkbox of the second row's first cell. All three changeOS branches pass true for
  // this id, so in the browser only its show field can keep it disabled.
  private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_005fcheckbox_005f6.setValue("true");
    _jspx_th_nested_005fcheckbox_005f6.setStyleId("mysql");
    int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
    return false;
  }

  // Disabled branch of the second row's first cell, written when the show flag is not "true".
  private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fnotEqual_005f7.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
    return false;
  }

  // Disabled checkbox of the second row's first cell. With the show flag not "true", none of the
  // three changeOS branches can enable it.
  private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f7.setParent((Tag) _jspx_th_nested_005fnotEqual_005f7);
    _jspx_th_nested_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_005fcheckbox_005f7.setValue("true");
    _jspx_th_nested_005fcheckbox_005f7.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f7.setStyleId("mysql");
    int _jspx_eval_nested_005fcheckbox_005f7 = _jspx_th_nested_005fcheckbox_005f7.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
    return false;
  }

  // Second row, middle cell: hidden show flag. Its value travels with the form and is read by
  // setModule.
  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f7);
    _jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
    int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
    if (_jspx_th_nested_005fhidden_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f6);
    return false;
  }

  // Enabled branch of the middle cell. Its body writes nothing but whitespace and the checkbox.
  private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fequal_005f8.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fequal_005f8.setValue("true");
    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
    if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
    return false;
  }

  // Enabled checkbox of the middle cell. Like the cell before it, this id gets true in every
  // changeOS branch.
  private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_005fcheckbox_005f8.setValue("true");
    _jspx_th_nested_005fcheckbox_005f8.setStyleId("oracle");
    int _jspx_eval_nested_005fcheckbox_005f8 = _jspx_th_nested_005fcheckbox_005f8.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
    return false;
  }

  // Disabled branch of the middle cell. It is paired with equal_005f8, so a null or other value of
  // the show flag lands here.
  private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fnotEqual_005f8.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
    return false;
  }

  // Disabled checkbox of the middle cell, ticked or not according to the stored enable flag but
  // never posted.
  private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f8);
    _jspx_th_nested_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_005fcheckbox_005f9.setValue("true");
    _jspx_th_nested_005fcheckbox_005f9.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f9.setStyleId("oracle");
    int _jspx_eval_nested_005fcheckbox_005f9 = _jspx_th_nested_005fcheckbox_005f9.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
    return false;
  }

  // Second row, last cell: hidden show flag for the module.
  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f7.setParent((Tag) _jspx_th_nested_005fnotEqual_005f8);
    _jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
    int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
    if (_jspx_th_nested_005fhidden_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f7);
    return false;
  }

  // Enabled branch of the second row's last cell.
  private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005fequal_005f9.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fequal_005f9.setValue("true");
    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
    if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
    return false;
  }

  // Enabled checkbox of the second row's last cell. Worked: the first two changeOS branches pass
  // true and the third passes false, so picking the third platform disables and unchecks it.
  private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_005fcheckbox_005f10.setValue("true");
    _jspx_th_nested_005fcheckbox_005f10.setStyleId("domino");
    int _jspx_eval_nested_005fcheckbox_005f10 = _jspx_th_nested_005fcheckbox_005f10.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
    return false;
  }

  // Disabled branch of the second row's last cell.
  private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fnotEqual_005f9.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
    return false;
  }

  // Disabled checkbox of the second row's last cell. It keeps the shared id, so the page still has
  // one element for setModule to reach.
  private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f11.setParent((Tag) _jspx_th_nested_005fnotEqual_005f9);
    _jspx_th_nested_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_005fcheckbox_005f11.setValue("true");
    _jspx_th_nested_005fcheckbox_005f11.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f11.setStyleId("domino");
    int _jspx_eval_nested_005fcheckbox_005f11 = _jspx_th_nested_005fcheckbox_005f11.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
    return false;
  }

  // Third row, first cell: hidden show flag.
  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f8.setParent((Tag) _jspx_th_nested_005fnotEqual_005f9);
    _jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
    int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
    if (_jspx_th_nested_005fhidden_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f8);
    return false;
  }

  // Enabled branch of the third row's first cell.
  private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fequal_005f10.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fequal_005f10.setValue("true");
    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
    if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
    return false;
  }

  // Enabled checkbox of the third row's first cell. Only the first changeOS branch passes true for
  // it, so switching to either other platform unticks it in the browser before submit.
  private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_005fcheckbox_005f12.setValue("true");
    _jspx_th_nested_005fcheckbox_005f12.setStyleId("notes");
    int _jspx_eval_nested_005fcheckbox_005f12 = _jspx_th_nested_005fcheckbox_005f12.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
    return false;
  }

  // Disabled branch of the third row's first cell.
  private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fnotEqual_005f10.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
    return false;
  }

  // Disabled checkbox of the third row's first cell.
  private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f13.setParent((Tag) _jspx_th_nested_005fnotEqual_005f10);
    _jspx_th_nested_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_005fcheckbox_005f13.setValue("true");
    _jspx_th_nested_005fcheckbox_005f13.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f13.setStyleId("notes");
    int _jspx_eval_nested_005fcheckbox_005f13 = _jspx_th_nested_005fcheckbox_005f13.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
    return false;
  }

  // Third row, middle cell: hidden show flag.
  private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f10);
    _jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
    int _jspx_eval_nested_005fhidden_005f9 = _jspx_th_nested_005fhidden_005f9.doStartTag();
    if (_jspx_th_nested_005fhidden_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f9);
    return false;
  }

  // Enabled branch of the third row's middle cell.
  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fequal_005f11.setValue("true");
    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
    if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
    return false;
  }

  // Enabled checkbox of the third row's middle cell. It is enabled only by the first changeOS
  // branch.
  private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f14.setParent((Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_nested_005fcheckbox_005f14.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_005fcheckbox_005f14.setValue("true");
    _jspx_th_nested_005fcheckbox_005f14.setStyleId("msSysBkp");
    int _jspx_eval_nested_005fcheckbox_005f14 = _jspx_th_nested_005fcheckbox_005f14.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f14);
    return false;
  }

  // Disabled branch of the third row's middle cell.
  private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fnotEqual_005f11.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f15(_jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f11);
    return false;
  }

  // Disabled checkbox of the third row's middle cell. Being disabled, it also never counts toward
  // validateAppliedModules unless it was rendered ticked.
  private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f15 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f15.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f15.setParent((Tag) _jspx_th_nested_005fnotEqual_005f11);
    _jspx_th_nested_005fcheckbox_005f15.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_005fcheckbox_005f15.setValue("true");
    _jspx_th_nested_005fcheckbox_005f15.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f15.setStyleId("msSysBkp");
    int _jspx_eval_nested_005fcheckbox_005f15 = _jspx_th_nested_005fcheckbox_005f15.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f15);
    return false;
  }

  // Third row, last cell: hidden show flag.
  private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f10 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f10.setParent((Tag) _jspx_th_nested_005fnotEqual_005f11);
    _jspx_th_nested_005fhidden_005f10.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_005fhidden_005f10.setStyleId("msSysStateBkpShow");
    int _jspx_eval_nested_005fhidden_005f10 = _jspx_th_nested_005fhidden_005f10.doStartTag();
    if (_jspx_th_nested_005fhidden_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f10);
    return false;
  }

  // Enabled branch of the third row's last cell, borrowed from equalTagPool.
  private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f12.setParent((Tag) _jspx_th_nested_005fnotEqual_005f11);
    _jspx_th_nested_005fequal_005f12.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_005fequal_005f12.setValue("true");
    int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
    if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do 
      {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f16(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
    return false;
  }

  // Enabled checkbox of the third row's last cell. It is enabled only by the first changeOS
  // branch.
  private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f16 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f16.setParent((Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_005fcheckbox_005f16.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_005fcheckbox_005f16.setValue("true");
    _jspx_th_nested_005fcheckbox_005f16.setStyleId("msSysStateBkp");
    int _jspx_eval_nested_005fcheckbox_005f16 = _jspx_th_nested_005fcheckbox_005f16.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f16);
    return false;
  }
  // Pools used by the helpers of some later cells: notEqual tests, equal tests, hidden fields with
  // a style id, and disabled and enabled checkboxes. A handler always goes back to the pool it
  // came from, so the attribute set each pool's handlers carry stays uniform.
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;

  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property_disabled;

  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property;

  // Disabled branch of the third row's last cell. Unlike the branches above, it takes its handler
  // from _jspx_tagPool_nested_notEqual_value_property and returns it there.
  private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_0.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_0.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f17(_jspx_th_nested_notEqual_0, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  // Disabled checkbox of the third row's last cell, drawn from and returned to the
  // disabled-checkbox pool declared just above.
  private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_10 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_10.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_10.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_10.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_checkbox_10.setValue("true");
    _jspx_th_nested_checkbox_10.setDisabled(true);
    _jspx_th_nested_checkbox_10.setStyleId("msSysStateBkp");
    _jspx_th_nested_checkbox_10.doStartTag();
    if (_jspx_th_nested_checkbox_10.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_10);
    return false;
  }

  // Fourth row, first cell: hidden show flag, using the style-id hidden pool declared above.
  private boolean _jspx_meth_nested_005fhidden_005f11(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_17 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_17.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_17.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_17.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_hidden_17.setStyleId("vmwareShow");
    _jspx_th_nested_hidden_17.doStartTag();
    if (_jspx_th_nested_hidden_17.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_17);
    return false;
  }

  // Enabled branch of the fourth row's first cell, using the equal pool declared above.
  private boolean _jspx_meth_nested_005fequal_005f13(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_5.setPageContext(paramPageContext);
    _jspx_th_nested_equal_5.setParent((Tag)paramJspTag);
    _jspx_th_nested_equal_5.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_equal_5.setValue("true");
    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
    if (_jspx_eval_nested_equal_5 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f18(_jspx_th_nested_equal_5, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_equal_5.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
    return false;
  }

  // Enabled checkbox of the fourth row's first cell. All three changeOS branches pass true for
  // this id.
  private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_11 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_11.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_11.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_11.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_checkbox_11.setValue("true");
    _jspx_th_nested_checkbox_11.setStyleId("vmware");
    _jspx_th_nested_checkbox_11.doStartTag();
    if (_jspx_th_nested_checkbox_11.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_11);
    return false;
  }

  // Disabled branch of the fourth row's first cell.
  private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_1.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_1.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f19(_jspx_th_nested_notEqual_1, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  // Disabled checkbox of the fourth row's first cell.
  private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_12 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_12.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_12.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_12.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_checkbox_12.setValue("true");
    _jspx_th_nested_checkbox_12.setDisabled(true);
    _jspx_th_nested_checkbox_12.setStyleId("vmware");
    _jspx_th_nested_checkbox_12.doStartTag();
    if (_jspx_th_nested_checkbox_12.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_12);
    return false;
  }

  // Fourth row, middle cell: hidden show flag.
  private boolean _jspx_meth_nested_005fhidden_005f12(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_18 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_18.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_18.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_18.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_hidden_18.setStyleId("msHyperVShow");
    _jspx_th_nested_hidden_18.doStartTag();
    if (_jspx_th_nested_hidden_18.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_18);
    return false;
  }

  // Enabled branch of the fourth row's middle cell.
  private boolean _jspx_meth_nested_005fequal_005f14(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_6.setPageContext(paramPageContext);
    _jspx_th_nested_equal_6.setParent((Tag)paramJspTag);
    _jspx_th_nested_equal_6.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_equal_6.setValue("true");
    int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
    if (_jspx_eval_nested_equal_6 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f20(_jspx_th_nested_equal_6, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_equal_6.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
    return false;
  }

  // Enabled checkbox of the fourth row's middle cell. Only the first changeOS branch passes true.
  private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_13 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_13.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_13.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_13.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_checkbox_13.setValue("true");
    _jspx_th_nested_checkbox_13.setStyleId("msHyperV");
    _jspx_th_nested_checkbox_13.doStartTag();
    if (_jspx_th_nested_checkbox_13.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_13);
    return false;
  }

  // Disabled branch of the fourth row's middle cell.
  private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_2.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_2.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_notEqual_2.setValue("true");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    if (_jspx_eval_nested_notEqual_2 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f21(_jspx_th_nested_notEqual_2, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_2.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }

  // Disabled checkbox of the fourth row's middle cell.
  private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_14 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_14.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_14.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_14.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_checkbox_14.setValue("true");
    _jspx_th_nested_checkbox_14.setDisabled(true);
    _jspx_th_nested_checkbox_14.setStyleId("msHyperV");
    _jspx_th_nested_checkbox_14.doStartTag();
    if (_jspx_th_nested_checkbox_14.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_14);
    return false;
  }

  // Fourth row, last cell: hidden show flag.
  private boolean _jspx_meth_nested_005fhidden_005f13(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_19 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_19.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_19.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_19.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_hidden_19.setStyleId("msExMailShow");
    _jspx_th_nested_hidden_19.doStartTag();
    if (_jspx_th_nested_hidden_19.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_19);
    return false;
  }

  // Enabled branch of the fourth row's last cell.
  private boolean _jspx_meth_nested_005fequal_005f15(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_7.setPageContext(paramPageContext);
    _jspx_th_nested_equal_7.setParent((Tag)paramJspTag);
    _jspx_th_nested_equal_7.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_equal_7.setValue("true");
    int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
    if (_jspx_eval_nested_equal_7 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f22(_jspx_th_nested_equal_7, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_equal_7.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
    return false;
  }

  // Enabled checkbox of the fourth row's last cell. Worked: picking the second platform calls
  // setModule with false for its id, so it is disabled and unticked.
  private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_15 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_15.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_15.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_15.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_checkbox_15.setValue("true");
    _jspx_th_nested_checkbox_15.setStyleId("msExMail");
    _jspx_th_nested_checkbox_15.doStartTag();
    if (_jspx_th_nested_checkbox_15.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_15);
    return false;
  }

  // Disabled branch of the fourth row's last cell.
  private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_3.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_3.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_3.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_notEqual_3.setValue("true");
    int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
    if (_jspx_eval_nested_notEqual_3 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f23(_jspx_th_nested_notEqual_3, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_3.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
    return false;
  }

  // Disabled checkbox of the fourth row's last cell.
  private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_16 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_16.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_16.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_16.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_checkbox_16.setValue("true");
    _jspx_th_nested_checkbox_16.setDisabled(true);
    _jspx_th_nested_checkbox_16.setStyleId("msExMail");
    _jspx_th_nested_checkbox_16.doStartTag();
    if (_jspx_th_nested_checkbox_16.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_16);
    return false;
  }

  // Fifth row, first cell: hidden show flag.
  private boolean _jspx_meth_nested_005fhidden_005f14(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_20 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_20.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_20.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_20.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_hidden_20.setStyleId("shadowProtectShow");
    _jspx_th_nested_hidden_20.doStartTag();
    if (_jspx_th_nested_hidden_20.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_20);
    return false;
  }

  // Enabled branch of the fifth row's first cell.
  private boolean _jspx_meth_nested_005fequal_005f16(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext(paramPageContext);
    _jspx_th_nested_equal_8.setParent((Tag)paramJspTag);
    _jspx_th_nested_equal_8.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_equal_8.setValue("true");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f24(_jspx_th_nested_equal_8, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_equal_8.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
    return false;
  }

  // Enabled checkbox of the fifth row's first cell. Only the first changeOS branch passes true.
  private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_17 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_17.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_17.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_17.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_checkbox_17.setValue("true");
    _jspx_th_nested_checkbox_17.setStyleId("shadowProtect");
    _jspx_th_nested_checkbox_17.doStartTag();
    if (_jspx_th_nested_checkbox_17.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_17);
    return false;
  }

  // Disabled branch of the fifth row's first cell.
  private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_4.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_4.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_4.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_notEqual_4.setValue("true");
    int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
    if (_jspx_eval_nested_notEqual_4 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f25(_jspx_th_nested_notEqual_4, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_4.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
    return false;
  }

  // Disabled checkbox of the fifth row's first cell.
  private boolean _jspx_meth_nested_005fcheckbox_005f25(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_18 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_18.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_18.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_18.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_checkbox_18.setValue("true");
    _jspx_th_nested_checkbox_18.setDisabled(true);
    _jspx_th_nested_checkbox_18.setStyleId("shadowProtect");
    _jspx_th_nested_checkbox_18.doStartTag();
    if (_jspx_th_nested_checkbox_18.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_18);
    return false;
  }

  // Fifth row, middle cell: hidden show flag.
  private boolean _jspx_meth_nested_005fhidden_005f15(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_21 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_21.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_21.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_21.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_hidden_21.setStyleId("cloudFileShow");
    _jspx_th_nested_hidden_21.doStartTag();
    if (_jspx_th_nested_hidden_21.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_21);
    return false;
  }

  // Enabled branch of the fifth row's middle cell.
  private boolean _jspx_meth_nested_005fequal_005f17(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_9.setPageContext(paramPageContext);
    _jspx_th_nested_equal_9.setParent((Tag)paramJspTag);
    _jspx_th_nested_equal_9.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_equal_9.setValue("true");
    int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
    if (_jspx_eval_nested_equal_9 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f26(_jspx_th_nested_equal_9, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_equal_9.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
    return false;
  }

  // Enabled checkbox of the fifth row's middle cell. Every changeOS branch passes true, so only
  // its show flag decides.
  private boolean _jspx_meth_nested_005fcheckbox_005f26(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_19 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_19.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_19.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_19.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_checkbox_19.setValue("true");
    _jspx_th_nested_checkbox_19.setStyleId("cloudFile");
    _jspx_th_nested_checkbox_19.doStartTag();
    if (_jspx_th_nested_checkbox_19.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_19);
    return false;
  }

  // Disabled branch of the fifth row's middle cell.
  private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;
    JspWriter out = paramPageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_5.setPageContext(paramPageContext);
    _jspx_th_nested_notEqual_5.setParent((Tag)paramJspTag);
    _jspx_th_nested_notEqual_5.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_notEqual_5.setValue("true");
    int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
    if (_jspx_eval_nested_notEqual_5 != 0) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f27(_jspx_th_nested_notEqual_5, paramPageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_notEqual_5.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
    return false;
  }

  // Disabled checkbox of the fifth row's middle cell.
  private boolean _jspx_meth_nested_005fcheckbox_005f27(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedCheckboxTag _jspx_th_nested_checkbox_20 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_20.setPageContext(paramPageContext);
    _jspx_th_nested_checkbox_20.setParent((Tag)paramJspTag);
    _jspx_th_nested_checkbox_20.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_checkbox_20.setValue("true");
    _jspx_th_nested_checkbox_20.setDisabled(true);
    _jspx_th_nested_checkbox_20.setStyleId("cloudFile");
    _jspx_th_nested_checkbox_20.doStartTag();
    if (_jspx_th_nested_checkbox_20.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_checkbox_styleId_value_property_disabled.reuse(_jspx_th_nested_checkbox_20);
    return false;
  }

  // Fifth row, last cell: hidden show flag. It is the last helper here drawing from the style-id
  // hidden pool declared above; the cells after it return to hiddenTagPool2.
  private boolean _jspx_meth_nested_005fhidden_005f16(JspTag paramJspTag, PageContext paramPageContext)
    throws Throwable
  {
    PageContext pageContext = paramPageContext;

    NestedHiddenTag _jspx_th_nested_hidden_22 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_22.setPageContext(paramPageContext);
    _jspx_th_nested_hidden_22.setParent((Tag)paramJspTag);
    _jspx_th_nested_hidden_22.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_hidden_22.setStyleId("office365ExchangeOnlineShow");
    _jspx_th_nested_hidden_22.doStartTag();
    if (_jspx_th_nested_hidden_22.doEndTag() == 5)
      return true;
    this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_22);
    return false;
  }

	// Enabled branch of the fifth row's last cell, back on the shared equalTagPool.
	private boolean _jspx_meth_nested_005fequal_005f18(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f18.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f18.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_005fequal_005f18.setValue("true");
		int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
		if (_jspx_eval_nested_005fequal_005f18 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f28(_jspx_th_nested_005fequal_005f18, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f18);
		return false;
	}

	// Enabled checkbox of the fifth row's last cell. Every changeOS branch passes true for it.
	private boolean _jspx_meth_nested_005fcheckbox_005f28(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f28 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f28.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f28.setParent((Tag) _jspx_th_nested_005fequal_005f18);
		_jspx_th_nested_005fcheckbox_005f28.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_nested_005fcheckbox_005f28.setValue("true");
		_jspx_th_nested_005fcheckbox_005f28.setStyleId("office365ExchangeOnline");
		int _jspx_eval_nested_005fcheckbox_005f28 = _jspx_th_nested_005fcheckbox_005f28.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f28.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f28);
		return false;
	}

	// Disabled branch of the fifth row's last cell, using the shared notEqualTagPool.
	private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f18 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f18.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f18.setProperty("appliedModules.office365ExchangeOnline.show");
		_jspx_th_nested_005fnotEqual_005f18.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f18 = _jspx_th_nested_005fnotEqual_005f18.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f18 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f29(_jspx_th_nested_005fnotEqual_005f18, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f18.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f18);
		return false;
	}

	// Disabled checkbox of the fifth row's last cell. setDisabled is called before setValue here;
	// the order of setters does not matter, because rendering happens only in the start and end
	// calls.
	private boolean _jspx_meth_nested_005fcheckbox_005f29(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f29 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f29.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f29.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
		_jspx_th_nested_005fcheckbox_005f29.setProperty("appliedModules.office365ExchangeOnline.enable");
		_jspx_th_nested_005fcheckbox_005f29.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f29.setValue("true");
		_jspx_th_nested_005fcheckbox_005f29.setStyleId("office365ExchangeOnline");
		int _jspx_eval_nested_005fcheckbox_005f29 = _jspx_th_nested_005fcheckbox_005f29.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f29.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f29);
		return false;
	}

	// Sixth row, first cell: hidden show flag.
	private boolean _jspx_meth_nested_005fhidden_005f17(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f17 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f17.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fhidden_005f17.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_005fhidden_005f17.setStyleId("mariaDBShow");
		int _jspx_eval_nested_005fhidden_005f17 = _jspx_th_nested_005fhidden_005f17.doStartTag();
		if (_jspx_th_nested_005fhidden_005f17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f17);
		return false;
	}

	// Enabled branch of the sixth row's first cell.
	private boolean _jspx_meth_nested_005fequal_005f19(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f19 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f19.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f19.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_005fequal_005f19.setValue("true");
		int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
		if (_jspx_eval_nested_005fequal_005f19 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f30(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f19);
		return false;
	}

	// Enabled checkbox of the sixth row's first cell. Every changeOS branch passes true for this
	// id.
	private boolean _jspx_meth_nested_005fcheckbox_005f30(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f30 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f30.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f30.setParent((Tag) _jspx_th_nested_005fequal_005f19);
		_jspx_th_nested_005fcheckbox_005f30.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_nested_005fcheckbox_005f30.setValue("true");
		_jspx_th_nested_005fcheckbox_005f30.setStyleId("mariaDB");
		int _jspx_eval_nested_005fcheckbox_005f30 = _jspx_th_nested_005fcheckbox_005f30.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f30.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f30);
		return false;
	}

	// Disabled branch of the sixth row's first cell.
	private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f19.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f19.setProperty("appliedModules.mariaDB.show");
		_jspx_th_nested_005fnotEqual_005f19.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f19 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f31(_jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
		return false;
	}

	// Disabled checkbox of the sixth row's first cell.
	private boolean _jspx_meth_nested_005fcheckbox_005f31(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f31 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f31.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f31.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
		_jspx_th_nested_005fcheckbox_005f31.setProperty("appliedModules.mariaDB.enable");
		_jspx_th_nested_005fcheckbox_005f31.setValue("true");
		_jspx_th_nested_005fcheckbox_005f31.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f31.setStyleId("mariaDB");
		int _jspx_eval_nested_005fcheckbox_005f31 = _jspx_th_nested_005fcheckbox_005f31.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f31.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f31);
		return false;
	}

	// Sixth row, middle cell: hidden show flag.
	private boolean _jspx_meth_nested_005fhidden_005f18(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f18 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fhidden_005f18.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_005fhidden_005f18.setStyleId("linuxBareMetalShow");
		int _jspx_eval_nested_005fhidden_005f18 = _jspx_th_nested_005fhidden_005f18.doStartTag();
		if (_jspx_th_nested_005fhidden_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f18);
		return false;
	}

	// Enabled branch of the sixth row's middle cell.
	private boolean _jspx_meth_nested_005fequal_005f20(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f20 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f20.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f20.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_005fequal_005f20.setValue("true");
		int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
		if (_jspx_eval_nested_005fequal_005f20 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f32(_jspx_th_nested_005fequal_005f20, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f20);
		return false;
	}

	// Enabled checkbox of the sixth row's middle cell. Worked: only the third changeOS branch
	// passes true, so on a DEFAULT-type entry whose saved platform matches one of the first two
	// names, the ready handler disables it even when the server rendered it enabled.
	private boolean _jspx_meth_nested_005fcheckbox_005f32(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f32 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f32.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f32.setParent((Tag) _jspx_th_nested_005fequal_005f20);
		_jspx_th_nested_005fcheckbox_005f32.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_nested_005fcheckbox_005f32.setValue("true");
		_jspx_th_nested_005fcheckbox_005f32.setStyleId("linuxBareMetal");
		int _jspx_eval_nested_005fcheckbox_005f32 = _jspx_th_nested_005fcheckbox_005f32.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f32.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f32);
		return false;
	}

	// Disabled branch of the sixth row's middle cell.
	private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f20 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f20.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f20.setProperty("appliedModules.linuxBareMetal.show");
		_jspx_th_nested_005fnotEqual_005f20.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f20 = _jspx_th_nested_005fnotEqual_005f20.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f20 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f33(_jspx_th_nested_005fnotEqual_005f20, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f20.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f20);
		return false;
	}

	// Disabled checkbox of the sixth row's middle cell.
	private boolean _jspx_meth_nested_005fcheckbox_005f33(JspTag _jspx_th_nested_005fnotEqual_005f20, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f33 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f33.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f33.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
		_jspx_th_nested_005fcheckbox_005f33.setProperty("appliedModules.linuxBareMetal.enable");
		_jspx_th_nested_005fcheckbox_005f33.setValue("true");
		_jspx_th_nested_005fcheckbox_005f33.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f33.setStyleId("linuxBareMetal");
		int _jspx_eval_nested_005fcheckbox_005f33 = _jspx_th_nested_005fcheckbox_005f33.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f33.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f33);
		return false;
	}

	// Sixth row, last cell: hidden show flag.
	private boolean _jspx_meth_nested_005fhidden_005f19(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f19 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f19.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fhidden_005f19.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fhidden_005f19.setStyleId("tiberoShow");
		int _jspx_eval_nested_005fhidden_005f19 = _jspx_th_nested_005fhidden_005f19.doStartTag();
		if (_jspx_th_nested_005fhidden_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f19);
		return false;
	}

	// Enabled branch of the sixth row's last cell. Its body writes one tab fewer than most cells,
	// which changes only the whitespace in the markup.
	private boolean _jspx_meth_nested_005fequal_005f21(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f21 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f21.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f21.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fequal_005f21.setValue("true");
		int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
		if (_jspx_eval_nested_005fequal_005f21 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f34(_jspx_th_nested_005fequal_005f21, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f21);
		return false;
	}

	// Enabled checkbox of the sixth row's last cell. The first and third changeOS branches pass
	// true; the second passes false.
	private boolean _jspx_meth_nested_005fcheckbox_005f34(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f34 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f34.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f34.setParent((Tag) _jspx_th_nested_005fequal_005f21);
		_jspx_th_nested_005fcheckbox_005f34.setProperty("appliedModules.tibero.enable");
		_jspx_th_nested_005fcheckbox_005f34.setValue("true");
		_jspx_th_nested_005fcheckbox_005f34.setStyleId("tibero");
		int _jspx_eval_nested_005fcheckbox_005f34 = _jspx_th_nested_005fcheckbox_005f34.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f34.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f34);
		return false;
	}

	// Disabled branch of the sixth row's last cell.
	private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f21 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f21.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f21.setProperty("appliedModules.tibero.show");
		_jspx_th_nested_005fnotEqual_005f21.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f21 = _jspx_th_nested_005fnotEqual_005f21.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f21 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f35(_jspx_th_nested_005fnotEqual_005f21, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f21.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
		return false;
	}

	// Disabled checkbox of the sixth row's last cell.
	private boolean _jspx_meth_nested_005fcheckbox_005f35(JspTag _jspx_th_nested_005fnotEqual_005f21, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f35 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f35.setParent((Tag) _jspx_th_nested_005fnotEqual_005f21);
		_jspx_th_nested_005fcheckbox_005f35.setProperty("appliedModules.tibero.enable");
		_jspx_th_nested_005fcheckbox_005f35.setValue("true");
		_jspx_th_nested_005fcheckbox_005f35.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f35.setStyleId("tibero");
		int _jspx_eval_nested_005fcheckbox_005f35 = _jspx_th_nested_005fcheckbox_005f35.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f35.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f35);
		return false;
	}

	// Seventh row, first cell: hidden show flag.
	private boolean _jspx_meth_nested_005fhidden_005f20(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f20 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fhidden_005f20.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fhidden_005f20.setStyleId("postgresqlShow");
		int _jspx_eval_nested_005fhidden_005f20 = _jspx_th_nested_005fhidden_005f20.doStartTag();
		if (_jspx_th_nested_005fhidden_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f20);
		return false;
	}

	// Enabled branch of the seventh row's first cell.
	private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f22 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f22.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fequal_005f22.setValue("true");
		int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
		if (_jspx_eval_nested_005fequal_005f22 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f36(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f22);
		return false;
	}

	// Enabled checkbox of the seventh row's first cell. Every changeOS branch passes true.
	private boolean _jspx_meth_nested_005fcheckbox_005f36(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f36 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f36.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f36.setParent((Tag) _jspx_th_nested_005fequal_005f22);
		_jspx_th_nested_005fcheckbox_005f36.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_005fcheckbox_005f36.setValue("true");
		_jspx_th_nested_005fcheckbox_005f36.setStyleId("postgresql");
		int _jspx_eval_nested_005fcheckbox_005f36 = _jspx_th_nested_005fcheckbox_005f36.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f36.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f36);
		return false;
	}

	// Disabled branch of the seventh row's first cell.
	private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f22 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f22.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f22.setProperty("appliedModules.postgresql.show");
		_jspx_th_nested_005fnotEqual_005f22.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f22 = _jspx_th_nested_005fnotEqual_005f22.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f22 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f37(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f22.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
		return false;
	}

	// Disabled checkbox of the seventh row's first cell.
	private boolean _jspx_meth_nested_005fcheckbox_005f37(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f37 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f37.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f37.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
		_jspx_th_nested_005fcheckbox_005f37.setProperty("appliedModules.postgresql.enable");
		_jspx_th_nested_005fcheckbox_005f37.setValue("true");
		_jspx_th_nested_005fcheckbox_005f37.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f37.setStyleId("postgresql");
		int _jspx_eval_nested_005fcheckbox_005f37 = _jspx_th_nested_005fcheckbox_005f37.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f37.doEndTag() == Tag.SKIP_PAGE)
			return true;
		disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f37);
		return false;
	}

	// Seventh row, middle cell: hidden show flag.
	private boolean _jspx_meth_nested_005fhidden_005f21(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f21 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f21.setParent((Tag) _jspx_th_nested_005fequal_005f10);
		_jspx_th_nested_005fhidden_005f21.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fhidden_005f21.setStyleId("googleWorkspaceShow");
		int _jspx_eval_nested_005fhidden_005f21 = _jspx_th_nested_005fhidden_005f21.doStartTag();
		if (_jspx_th_nested_005fhidden_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f21);
		return false;
	}

	// Enabled branch of the seventh row's middle cell.
	private boolean _jspx_meth_nested_005fequal_005f23(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f23 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f23.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fequal_005f23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fequal_005f23.setValue("true");
		int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
		if (_jspx_eval_nested_005fequal_005f23 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f38(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fequal_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
		return false;
	}

	// Enabled checkbox of the seventh row's middle cell. Every changeOS branch passes true.
	private boolean _jspx_meth_nested_005fcheckbox_005f38(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f38 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f38.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f38.setParent((Tag) _jspx_th_nested_005fequal_005f23);
		_jspx_th_nested_005fcheckbox_005f38.setProperty("appliedModules.googleWorkspace.enable");
		_jspx_th_nested_005fcheckbox_005f38.setValue("true");
		_jspx_th_nested_005fcheckbox_005f38.setStyleId("googleWorkspace");
		int _jspx_eval_nested_005fcheckbox_005f38 = _jspx_th_nested_005fcheckbox_005f38.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f38.doEndTag() == Tag.SKIP_PAGE)
			return true;
		checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f38);
		return false;
	}

	// Disabled branch of the seventh row's middle cell. It writes its checkbox through
	// checkbox_005f39.
	private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag _jspx_th_nested_005fcheckbox_005f0, PageContext _jspx_page_context) throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f23 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f23.setParent((Tag) _jspx_th_nested_005fcheckbox_005f0);
		_jspx_th_nested_005fnotEqual_005f23.setProperty("appliedModules.googleWorkspace.show");
		_jspx_th_nested_005fnotEqual_005f23.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f23 = _jspx_th_nested_005fnotEqual_005f23.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f23 != 0)
		{
			do
			{
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f39(_jspx_th_nested_005fnotEqual_005f23, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f23.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			}
			while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f23);
		return false;
	}
  // Pools for the write tags that name EditBackupSetBean explicitly and for the tolerance
  // dropdowns. These are kept apart from writeTagPool and selectTagPool because their handlers set
  // a different attribute set.
  private TagHandlerPool beanWritePool;
  private TagHandlerPool selectPool;


  // Disabled checkbox bound to googleWorkspace.enable with id googleWorkspace, built the same way
  // as the disabled checkboxes above.
  private boolean googleWorkspaceCheckbox(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedCheckboxTag checkbox5 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
            checkbox5.setPageContext(pageContext);
            checkbox5.setParent((Tag)parent);
            checkbox5.setProperty("appliedModules.googleWorkspace.enable");
            checkbox5.setDisabled(true);
            checkbox5.setValue("true");
            checkbox5.setStyleId("googleWorkspace");
            checkbox5.doStartTag();
            if (checkbox5.doEndTag() == Tag.SKIP_PAGE) return true;
            this.disabledCheckboxTagPool.reuse(checkbox5);
  
    return false;
  }


  /**
   * Writes appliedModules.proxmoxVE.show as a hidden input with id "proxmoxVEShow". That lets the
   * flag go back with the form and be read on the page.
   */
  private boolean proxmoxShowHidden(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            // Borrows from hiddenTagPool2, the pool for hidden fields that set both property and
            // style id.
            NestedHiddenTag hidden2 = (NestedHiddenTag) this.hiddenTagPool2.get(NestedHiddenTag.class);
            hidden2.setPageContext(pageContext);
            hidden2.setParent((Tag)parent);
            hidden2.setProperty("appliedModules.proxmoxVE.show");
            hidden2.setStyleId("proxmoxVEShow");
            hidden2.doStartTag();
            // On SKIP_PAGE the handler is not returned to the pool; on the normal path it goes
            // back for the next hidden field with a style id.
            if (hidden2.doEndTag() == Tag.SKIP_PAGE) return true;
            this.hiddenTagPool2.reuse(hidden2);
  
    return false;
  }


  // Enabled branch for the proxmoxVE id. It writes the enabled checkbox only when proxmoxVE.show
  // is "true"; its counterpart is proxmoxShowNotEqualBlock.
  private boolean proxmoxShowEqualBlock(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

            NestedEqualTag equal1 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
            equal1.setPageContext(pageContext);
            equal1.setParent((Tag)parent);
            equal1.setProperty("appliedModules.proxmoxVE.show");
            equal1.setValue("true");
            // Same control flow as the other conditionals, with doAfterBody tested in the loop
            // condition: the body repeats only while it returns EVAL_BODY_AGAIN.
            if (equal1.doStartTag() != Tag.SKIP_BODY) {
              do {
                            out20.write("\r\n\t\t\t\t\t");
                if (proxmoxEnableCheckbox(equal1, pageContext)) return true;
                            out20.write("\r\n\t\t\t\t");
              } while (equal1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            if (equal1.doEndTag() == Tag.SKIP_PAGE) return true;
            this.equalTagPool.reuse(equal1);
  
    return false;
  }


  // Enabled proxmoxVE checkbox, ticked when the bound enable flag matches true. In changeOS only
  // the third branch passes true for this id.
  private boolean proxmoxEnableCheckbox(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                    NestedCheckboxTag checkbox4 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
                    checkbox4.setPageContext(pageContext);
                    checkbox4.setParent((Tag)parent);
                    checkbox4.setProperty("appliedModules.proxmoxVE.enable");
                    checkbox4.setValue("true");
                    checkbox4.setStyleId("proxmoxVE");
                    checkbox4.doStartTag();
                    if (checkbox4.doEndTag() == Tag.SKIP_PAGE) return true;
                    this.checkboxTagPool.reuse(checkbox4);
  
    return false;
  }


  // Disabled branch for the proxmoxVE id, taken when its show flag is anything but "true".
  private boolean proxmoxShowNotEqualBlock(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

            NestedNotEqualTag notEqual7 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
            notEqual7.setPageContext(pageContext);
            notEqual7.setParent((Tag)parent);
            notEqual7.setProperty("appliedModules.proxmoxVE.show");
            notEqual7.setValue("true");
            if (notEqual7.doStartTag() != Tag.SKIP_BODY) {
              do {
                            out20.write("\r\n\t\t\t\t\t");
                if (proxmoxEnableDisabledCheckbox(notEqual7, pageContext)) return true;
                            out20.write("\r\n\t\t\t\t");
              } while (notEqual7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            if (notEqual7.doEndTag() == Tag.SKIP_PAGE) return true;
            this.notEqualTagPool.reuse(notEqual7);
  
    return false;
  }


  // Disabled proxmoxVE checkbox. It shows the stored state, is left out of the submit, and cannot
  // be enabled by setModule.
  private boolean proxmoxEnableDisabledCheckbox(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedCheckboxTag disabledCheckbox5 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
            disabledCheckbox5.setPageContext(pageContext);
            disabledCheckbox5.setParent((Tag)parent);
            disabledCheckbox5.setProperty("appliedModules.proxmoxVE.enable");
            disabledCheckbox5.setValue("true");
            disabledCheckbox5.setDisabled(true);
            disabledCheckbox5.setStyleId("proxmoxVE");
            disabledCheckbox5.doStartTag();
            if (disabledCheckbox5.doEndTag() == Tag.SKIP_PAGE) return true;
            this.disabledCheckboxTagPool.reuse(disabledCheckbox5);
  
    return false;
  }


  // Writes the label message for the mode choice.
  private boolean modeLabelMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            MessageTag message2 = (MessageTag) this.messagePool.get(MessageTag.class);
            message2.setPageContext(pageContext);
            message2.setParent((Tag)parent);
            message2.setKey("jsp.obs.policy.Mode");
            message2.doStartTag();
            if (message2.doEndTag() == Tag.SKIP_PAGE) return true;
            this.messagePool.reuse(message2);
  
    return false;
  }


  // Writes the label message for the prepend mode.
  private boolean modePrependMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                    MessageTag message4 = (MessageTag) this.messagePool.get(MessageTag.class);
                    message4.setPageContext(pageContext);
                    message4.setParent((Tag)parent);
                    message4.setKey("jsp.obs.policy.mode.Prepend");
                    message4.doStartTag();
                    if (message4.doEndTag() == Tag.SKIP_PAGE) return true;
                    this.messagePool.reuse(message4);
  
    return false;
  }


  // Writes the label message for the append mode.
  private boolean modeAppendMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                    MessageTag message3 = (MessageTag) this.messagePool.get(MessageTag.class);
                    message3.setPageContext(pageContext);
                    message3.setParent((Tag)parent);
                    message3.setKey("jsp.obs.policy.mode.Append");
                    message3.doStartTag();
                    if (message3.doEndTag() == Tag.SKIP_PAGE) return true;
                    this.messagePool.reuse(message3);
  
    return false;
  }


  // Writes the label message for the override mode.
  private boolean modeOverrideMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                    MessageTag message2 = (MessageTag) this.messagePool.get(MessageTag.class);
                    message2.setPageContext(pageContext);
                    message2.setParent((Tag)parent);
                    message2.setKey("jsp.obs.policy.mode.Override");
                    message2.doStartTag();
                    if (message2.doEndTag() == Tag.SKIP_PAGE) return true;
                    this.messagePool.reuse(message2);
  
    return false;
  }


  // Prints computerName.show relative to the current nesting level. Inside a reminder section's
  // property tag, that resolves under the section's own path.
  private boolean computerNameWrite(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedWriteTag write13 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
            write13.setPageContext(pageContext);
            write13.setParent((Tag)parent);
            write13.setProperty("computerName.show");
            write13.doStartTag();
            if (write13.doEndTag() == Tag.SKIP_PAGE) return true;
            this.writeTagPool.reuse(write13);
  
    return false;
  }


  // When computerName.enable is not "true", writes a ready-time statement that disables
  // #logoutComputerName, the box setEnableLogoutReminder fills. A disabled box is left out of the
  // submitted form.
  private boolean computerNameEnableLogoutScript(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

	            NestedNotEqualTag notEqual19 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
	            notEqual19.setPageContext(pageContext);
	            notEqual19.setParent((Tag)parent);
	            notEqual19.setProperty("computerName.enable");
	            notEqual19.setValue("true");
	            if (notEqual19.doStartTag() != Tag.SKIP_BODY) {
	              do {
	                            out20.write("\r\n\t$(\"#logoutComputerName\").attr('disabled', true);\r\n\t");
	              } while (notEqual19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	            }
	            if (notEqual19.doEndTag() == Tag.SKIP_PAGE) return true;
	            this.notEqualTagPool.reuse(notEqual19);
  
    return false;
  }


  // Prints general.computerName of the EditBackupSetBean attribute. The handler sets name as well
  // as property, which is why it uses beanWritePool rather than writeTagPool.
  private boolean generalComputerNameWrite(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedWriteTag write12 = (NestedWriteTag) this.beanWritePool.get(NestedWriteTag.class);
            write12.setPageContext(pageContext);
            write12.setParent((Tag)parent);
            write12.setName("EditBackupSetBean");
            write12.setProperty("general.computerName");
            write12.doStartTag();
            if (write12.doEndTag() == Tag.SKIP_PAGE) return true;
            this.beanWritePool.reuse(write12);
  
    return false;
  }


  // Writes the logout reminder title message.
  private boolean logoutReminderMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                	MessageTag message21 = (MessageTag) this.messagePool.get(MessageTag.class);
                	message21.setPageContext(pageContext);
                	message21.setParent((Tag)parent);
                	message21.setKey("jsp.obs.access.user.backupSets.reminder.LogoutReminder");
                	message21.doStartTag();
                	if (message21.doEndTag() == Tag.SKIP_PAGE) return true;
                	this.messagePool.reuse(message21);
  
    return false;
  }


  // Writes a display:none attribute into an opening tag when the nested enable flag is not "true",
  // hiding that element on load until the toggle's script shows it.
  private boolean logoutNotEqualStyle1(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

		            NestedNotEqualTag notEqual11 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		            notEqual11.setPageContext(pageContext);
		            notEqual11.setParent((Tag)parent);
		            notEqual11.setProperty("enable");
		            notEqual11.setValue("true");
		            if (notEqual11.doStartTag() != Tag.SKIP_BODY) {
		              do {
		                            out20.write(" style=\"display:none\"");
		              } while (notEqual11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		            }
		            if (notEqual11.doEndTag() == Tag.SKIP_PAGE) return true;
		            this.notEqualTagPool.reuse(notEqual11);
  
    return false;
  }


  // Same test and output as logoutNotEqualStyle1, so it can be placed into a second opening tag.
  private boolean logoutNotEqualStyle2(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

		            NestedNotEqualTag notEqual13 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		            notEqual13.setPageContext(pageContext);
		            notEqual13.setParent((Tag)parent);
		            notEqual13.setProperty("enable");
		            notEqual13.setValue("true");
		            if (notEqual13.doStartTag() != Tag.SKIP_BODY) {
		              do {
		                            out20.write(" style=\"display:none\"");
		              } while (notEqual13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		            }
		            if (notEqual13.doEndTag() == Tag.SKIP_PAGE) return true;
		            this.notEqualTagPool.reuse(notEqual13);
  
    return false;
  }


  // Same test and output again, for a third opening tag in the section.
  private boolean logoutNotEqualStyle3(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

		            NestedNotEqualTag notEqual15 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		            notEqual15.setPageContext(pageContext);
		            notEqual15.setParent((Tag)parent);
		            notEqual15.setProperty("enable");
		            notEqual15.setValue("true");
		            if (notEqual15.doStartTag() != Tag.SKIP_BODY) {
		              do {
		                            out20.write(" style=\"display:none\"");
		              } while (notEqual15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		            }
		            if (notEqual15.doEndTag() == Tag.SKIP_PAGE) return true;
		            this.notEqualTagPool.reuse(notEqual15);
  
    return false;
  }


  // Writes the computer-name label message.
  private boolean logoutComputerNameMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

				               MessageTag message18 = (MessageTag) this.messagePool.get(MessageTag.class);
				               message18.setPageContext(pageContext);
				               message18.setParent((Tag)parent);
				               message18.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
				               message18.doStartTag();
				               if (message18.doEndTag() == Tag.SKIP_PAGE) return true;
				               this.messagePool.reuse(message18);
  
    return false;
  }


  // Text box bound to computerName.value, 50 characters wide, with id logoutComputerName. That is
  // the box the logout script sets to '*' or to the printed default when the reminder is switched
  // on, and empties when it is switched off.
  private boolean logoutComputerNameText(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

					   TextTag text6 = (TextTag) this.textTagPool.get(TextTag.class);
					   text6.setPageContext(pageContext);
					   text6.setParent((Tag)parent);
					   text6.setProperty("computerName.value");
					   text6.setSize("50");
					   text6.setStyleId("logoutComputerName");
					   text6.doStartTag();
					   if (text6.doEndTag() == Tag.SKIP_PAGE) return true;
					   this.textTagPool.reuse(text6);
  
    return false;
  }


  // Prints computerName.show relative to the current nesting level, the same output as
  // computerNameWrite.
  private boolean computerNameWrite2(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedWriteTag write12 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
            write12.setPageContext(pageContext);
            write12.setParent((Tag)parent);
            write12.setProperty("computerName.show");
            write12.doStartTag();
            if (write12.doEndTag() == Tag.SKIP_PAGE) return true;
            this.writeTagPool.reuse(write12);
  
    return false;
  }


  // When computerName.enable is not "true", writes a ready-time statement that disables
  // #offlineComputerName, the box setEnableOfflineBackupReminder fills.
  private boolean offlineComputerNameScript(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

	            NestedNotEqualTag notEqual11 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
	            notEqual11.setPageContext(pageContext);
	            notEqual11.setParent((Tag)parent);
	            notEqual11.setProperty("computerName.enable");
	            notEqual11.setValue("true");
	            if (notEqual11.doStartTag() != Tag.SKIP_BODY) {
	              do {
	                            out20.write("\r\n\t$(\"#offlineComputerName\").attr('disabled', true);\r\n\t");
	              } while (notEqual11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	            }
	            if (notEqual11.doEndTag() == Tag.SKIP_PAGE) return true;
	            this.notEqualTagPool.reuse(notEqual11);
  
    return false;
  }


  // Prints general.computerName of the EditBackupSetBean attribute, as generalComputerNameWrite
  // does, from the same pool.
  private boolean generalComputerNameWrite2(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

            NestedWriteTag write12 = (NestedWriteTag) this.beanWritePool.get(NestedWriteTag.class);
            write12.setPageContext(pageContext);
            write12.setParent((Tag)parent);
            write12.setName("EditBackupSetBean");
            write12.setProperty("general.computerName");
            write12.doStartTag();
            if (write12.doEndTag() == Tag.SKIP_PAGE) return true;
            this.beanWritePool.reuse(write12);
  
    return false;
  }


  // Writes the offline backup reminder title message.
  private boolean offlineBackupMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                	MessageTag message22 = (MessageTag) this.messagePool.get(MessageTag.class);
                	message22.setPageContext(pageContext);
                	message22.setParent((Tag)parent);
                	message22.setKey("jsp.obs.access.user.backupSets.reminder.OfflineBackup");
                	message22.doStartTag();
                	if (message22.doEndTag() == Tag.SKIP_PAGE) return true;
                	this.messagePool.reuse(message22);
  
    return false;
  }


  // Writes display:none into an opening tag when the nested enable flag is not "true".
  private boolean offlineNotEqualStyle1(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

			            NestedNotEqualTag notEqual11 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
			            notEqual11.setPageContext(pageContext);
			            notEqual11.setParent((Tag)parent);
			            notEqual11.setProperty("enable");
			            notEqual11.setValue("true");
			            if (notEqual11.doStartTag() != Tag.SKIP_BODY) {
			              do {
			                            out20.write(" style=\"display:none\"");
			              } while (notEqual11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			            }
			            if (notEqual11.doEndTag() == Tag.SKIP_PAGE) return true;
			            this.notEqualTagPool.reuse(notEqual11);
  
    return false;
  }


  // Same test and output as offlineNotEqualStyle1, for a second opening tag.
  private boolean offlineNotEqualStyle2(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

			            NestedNotEqualTag notEqual13 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
			            notEqual13.setPageContext(pageContext);
			            notEqual13.setParent((Tag)parent);
			            notEqual13.setProperty("enable");
			            notEqual13.setValue("true");
			            if (notEqual13.doStartTag() != Tag.SKIP_BODY) {
			              do {
			                            out20.write(" style=\"display:none\"");
			              } while (notEqual13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			            }
			            if (notEqual13.doEndTag() == Tag.SKIP_PAGE) return true;
			            this.notEqualTagPool.reuse(notEqual13);
  
    return false;
  }


  // Writes the tolerance label message shown above the two dropdowns.
  private boolean toleranceMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

                        		MessageTag message6 = (MessageTag) this.messagePool.get(MessageTag.class);
                        		message6.setPageContext(pageContext);
                        		message6.setParent((Tag)parent);
                        		message6.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Tolerance");
                        		message6.doStartTag();
                        		if (message6.doEndTag() == Tag.SKIP_PAGE) return true;
                        		this.messagePool.reuse(message6);
  
    return false;
  }


  // Day dropdown: options from backupIntervalDayList, selection from backupIntervalDay, id
  // dayPeriod. Both properties resolve relative to the current nesting level.
  private boolean dayPeriodSelect(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

	                            SelectTag select2 = (SelectTag) this.selectPool.get(SelectTag.class);
	                            select2.setPageContext(pageContext);
	                            select2.setParent((Tag)parent);
	                            select2.setOptionsProperty("backupIntervalDayList");
	                            select2.setProperty("backupIntervalDay");
	                            select2.setStyleId("dayPeriod");
	                            select2.doStartTag();
	                            if (select2.doEndTag() == Tag.SKIP_PAGE) return true;
	                            this.selectPool.reuse(select2);
  
    return false;
  }


  // Writes the unit label that follows the day dropdown.
  private boolean daysMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

	                            MessageTag message7 = (MessageTag) this.messagePool.get(MessageTag.class);
	                            message7.setPageContext(pageContext);
	                            message7.setParent((Tag)parent);
	                            message7.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Days");
	                            message7.doStartTag();
	                            if (message7.doEndTag() == Tag.SKIP_PAGE) return true;
	                            this.messagePool.reuse(message7);
  
    return false;
  }


  // Hour dropdown: options from backupIntervalHourList, selection from backupIntervalHour, id
  // hrPeriod. It shares selectPool with the day dropdown, since both set the same attributes.
  private boolean hourPeriodSelect(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

	                            SelectTag select3 = (SelectTag) this.selectPool.get(SelectTag.class);
	                            select3.setPageContext(pageContext);
	                            select3.setParent((Tag)parent);
	                            select3.setOptionsProperty("backupIntervalHourList");
	                            select3.setProperty("backupIntervalHour");
	                            select3.setStyleId("hrPeriod");
	                            select3.doStartTag();
	                            if (select3.doEndTag() == Tag.SKIP_PAGE) return true;
	                            this.selectPool.reuse(select3);
  
    return false;
  }


  // Writes the unit label that follows the hour dropdown.
  private boolean hourMessage(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

	                            MessageTag message11 = (MessageTag) this.messagePool.get(MessageTag.class);
	                            message11.setPageContext(pageContext);
	                            message11.setParent((Tag)parent);
	                            message11.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Hour");
	                            message11.doStartTag();
	                            if (message11.doEndTag() == Tag.SKIP_PAGE) return true;
	                            this.messagePool.reuse(message11);
  
    return false;
  }


  // Same display:none test on enable, for a third opening tag.
  private boolean offlineNotEqualStyle3(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;
    JspWriter out20 = pageContext.getOut();

			            NestedNotEqualTag notEqual15 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
			            notEqual15.setPageContext(pageContext);
			            notEqual15.setParent((Tag)parent);
			            notEqual15.setProperty("enable");
			            notEqual15.setValue("true");
			            if (notEqual15.doStartTag() != Tag.SKIP_BODY) {
			              do {
			                            out20.write(" style=\"display:none\"");
			              } while (notEqual15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			            }
			            if (notEqual15.doEndTag() == Tag.SKIP_PAGE) return true;
			            this.notEqualTagPool.reuse(notEqual15);
  
    return false;
  }


  // Writes the computer-name label message, the same key logoutComputerNameMessage uses.
  private boolean computerNameMessage2(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

				             MessageTag message17 = (MessageTag) this.messagePool.get(MessageTag.class);
				             message17.setPageContext(pageContext);
				             message17.setParent((Tag)parent);
				             message17.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
				             message17.doStartTag();
				             if (message17.doEndTag() == Tag.SKIP_PAGE) return true;
				             this.messagePool.reuse(message17);
  
    return false;
  }


  // Text box bound to computerName.value, 50 characters wide, with id offlineComputerName. That is
  // the box the offline script fills on enable and empties on disable.
  private boolean offlineComputerNameText(JspTag parent, PageContext pageContext) throws Throwable {
    PageContext pageContext20 = pageContext;

					    TextTag text6 = (TextTag) this.textTagPool.get(TextTag.class);
					    text6.setPageContext(pageContext);
					    text6.setParent((Tag)parent);
					    text6.setProperty("computerName.value");
					    text6.setSize("50");
					    text6.setStyleId("offlineComputerName");
					    text6.doStartTag();
					    if (text6.doEndTag() == Tag.SKIP_PAGE) return true;
					    this.textTagPool.reuse(text6);
  
    return false;
  }
}
