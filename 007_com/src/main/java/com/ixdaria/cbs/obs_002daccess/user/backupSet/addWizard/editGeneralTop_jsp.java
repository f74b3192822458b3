package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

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
import com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.jsp.tagext.JspTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;

/**
 * The container creates this class, calls _jspInit before the first request and calls _jspDestroy
 * when taking it out of service.
 */
public final class editGeneralTop_jsp
  extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Obtained once at class load and shared by all instances of this page.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  
  private static Map<String, Long> _jspx_dependants;
  private static final Set<String> _jspx_imports_packages;
  private static final Set<String> _jspx_imports_classes;
  
  /**
   * Each included page path maps to its last-modified time in milliseconds. The container compares
   * these times to decide whether the page is stale, so every file pulled in needs an entry here.
   */
  static
  {
    // Capacity 21 is rounded up to a table of 32 with a resize threshold of 24, so all 21 entries
    // below fit without a rehash.
    _jspx_dependants = new HashMap(21);
    _jspx_dependants.put("/obs-access/user/backupSet/general/msExServer.jsp", Long.valueOf(1584666045136L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mariaDB.jsp", Long.valueOf(1741770085322L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/lotusDomino.jsp", Long.valueOf(1584666044875L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/shadowProtect.jsp", Long.valueOf(1584666045259L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/name.jsp", Long.valueOf(1584666045206L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/shadowProtectEncryption.jsp", Long.valueOf(1584666045268L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/tibero.jsp", Long.valueOf(1718357030188L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/oracle.jsp", Long.valueOf(1706528582166L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/vmware.jsp", Long.valueOf(1706528613322L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msSystemState.jsp", Long.valueOf(1584666045177L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mssql.jsp", Long.valueOf(1722025414033L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msExMail.jsp", Long.valueOf(1648044873952L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/winUserAuth.jsp", Long.valueOf(1725610077316L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/postgresql.jsp", Long.valueOf(1741770091572L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/general.jsp", Long.valueOf(1759732703605L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/lotusNotes.jsp", Long.valueOf(1584666044885L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mysql.jsp", Long.valueOf(1741770088790L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msHyperV.jsp", Long.valueOf(1584666045151L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/type.jsp", Long.valueOf(1731551252427L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msSystem.jsp", Long.valueOf(1584666045164L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mobile.jsp", Long.valueOf(1584666044894L));
  }
  
  /**
   * Returns the shared static map itself, not a copy, so every instance sees the same entries.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  public Set<String> getPackageImports()
  {
    return _jspx_imports_packages;
  }
  
  public Set<String> getClassImports()
  {
    return _jspx_imports_classes;
  }
  
  /**
   * False makes an EL identifier that cannot be resolved evaluate to null instead of raising an
   * error.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }
  
  /**
   * Volatile is required for the double-checked locking below. Without it, another thread could
   * see a non-null reference before the factory is fully published.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  
  /**
   * This is built lazily because the servlet config is only available after init. The second null
   * check inside the lock stops two threads that both saw null from each building a factory.
   */
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    if (this._el_expressionfactory == null) {
      synchronized (this)
      {
        if (this._el_expressionfactory == null) {
          this._el_expressionfactory = _jspxFactory.getJspApplicationContext(
            getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this._el_expressionfactory;
  }
  
  /**
   * Volatile for the same double-checked locking reason as the expression factory.
   */
  private volatile InstanceManager _jsp_instancemanager;
  
  public InstanceManager _jsp_getInstanceManager()
  {
    if (this._jsp_instancemanager == null) {
      synchronized (this)
      {
        if (this._jsp_instancemanager == null) {
          this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this._jsp_instancemanager;
  }
  
  /**
   * There is one pool per distinct tag and attribute combination, so a reused handler only goes to
   * a tag with the same attribute set. Every pool must be declared as a field, created here and
   * released in _jspDestroy. A pool that is declared and released but never created makes
   * _jspDestroy throw NullPointerException.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_c_define_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_if_test_0020_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_if_test_0020_005fnobody_0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_if_test_0020_005fnobody_1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_if_test_0020_005fnobody_2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_fmt_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_set_value_var_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_text_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_text_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_choose = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_select_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_hidden_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_select_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_text_name_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_text_name_property_maxlength_default_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_as_password_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_as_password_autocomplete_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_as_password_maxlength_autocomplete_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_checkbox_property_value_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_as_password_maxlength_name_autocomplete_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_as_password_maxlength_onchange_property_autocomplete_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_checkbox_property_value_onclick_cssClass_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_3 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_4 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_5 = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Releases every pool's cached handlers. This runs when the servlet leaves service, and no
   * request may use the pools afterwards.
   */
  public void _jspDestroy()
  {
    this._jspx_tagPool_c_define_value.release();
    this._jspx_tagPool_c_if_test_0020_005fnobody.release();
    this._jspx_tagPool_c_if_test_0020_005fnobody_0.release();
    this._jspx_tagPool_c_if_test_0020_005fnobody_1.release();
    this._jspx_tagPool_c_if_test_0020_005fnobody_2.release();
    this._jspx_tagPool_fmt_message_key_nobody.release();
    this._jspx_tagPool_c_out_value_nobody.release();
    this._jspx_tagPool_c_set_value_var_nobody.release();
    this._jspx_tagPool_a_text_property_nobody.release();
    this._jspx_tagPool_a_text_name_nobody.release();
    this._jspx_tagPool_c_choose.release();
    this._jspx_tagPool_a_select_property_nobody.release();
    this._jspx_tagPool_a_hidden_name_nobody.release();
    this._jspx_tagPool_a_select_name_nobody.release();
    this._jspx_tagPool_a_text_name_property_nobody.release();
    this._jspx_tagPool_a_text_name_property_maxlength_default_nobody.release();
    this._jspx_tagPool_as_password_property_nobody.release();
    this._jspx_tagPool_as_password_autocomplete_property_nobody.release();
    this._jspx_tagPool_as_password_maxlength_autocomplete_property_nobody.release();
    this._jspx_tagPool_a_checkbox_property_value_onclick_nobody.release();
    this._jspx_tagPool_as_password_maxlength_name_autocomplete_property_nobody.release();
    this._jspx_tagPool_as_password_maxlength_onchange_property_autocomplete_nobody.release();
    this._jspx_tagPool_a_checkbox_property_value_onclick_cssClass_nobody.release();
    this._jspx_tagPool_c_if_test.release();
    this._jspx_tagPool_misc_0.release();
    this._jspx_tagPool_misc_1.release();
    this._jspx_tagPool_misc_2.release();
    this._jspx_tagPool_misc_3.release();
    this._jspx_tagPool_misc_4.release();
    this._jspx_tagPool_misc_5.release();
  }
  
  
  private TagHandlerPool _jspx_tagPool_c_define_value;
  
  
  private TagHandlerPool _jspx_tagPool_c_if_test_0020_005fnobody;
  
  
  private TagHandlerPool _jspx_tagPool_c_if_test_0020_005fnobody_0;
  
  
  private TagHandlerPool _jspx_tagPool_c_if_test_0020_005fnobody_1;
  
  
  private TagHandlerPool _jspx_tagPool_c_if_test_0020_005fnobody_2;
  
  
  private TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_c_set_value_var_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_text_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_text_name_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_c_choose;
  
  
  private TagHandlerPool _jspx_tagPool_a_select_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_hidden_name_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_select_name_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_text_name_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_text_name_property_maxlength_default_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_as_password_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_as_password_autocomplete_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_as_password_maxlength_autocomplete_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_checkbox_property_value_onclick_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_as_password_maxlength_name_autocomplete_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_as_password_maxlength_onchange_property_autocomplete_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_checkbox_property_value_onclick_cssClass_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_c_if_test;
  
  
  private TagHandlerPool _jspx_tagPool_misc_0;
  
  
  private TagHandlerPool _jspx_tagPool_misc_1;
  
  
  private TagHandlerPool _jspx_tagPool_misc_2;
  
  
  private TagHandlerPool _jspx_tagPool_misc_3;
  
  
  private TagHandlerPool _jspx_tagPool_misc_4;
  
  
  private TagHandlerPool _jspx_tagPool_misc_5;
  
  
  /**
   * Static blocks run in textual order at class load, before any instance exists. So the import
   * getters never return null, even though this block comes after them. Linked sets keep the names
   * in the order they were added.
   */
  static
  {
    _jspx_imports_packages = new LinkedHashSet(7);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet(22);
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.MSSQLConstants");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
    _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.afc.io.Crypto");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.MSExMailBean");
  }

  // Declarations

  private static final JspFactory                       jspFactory         = JspFactory.getDefaultFactory();

  /**
   * The pools are split by the exact set of attributes each tag usage sets. For example,
   * equalTagPool serves equal tags with property and value, while equalNameTagPool serves those
   * that also set name. Every setter is called again before each use, so no attribute value is
   * carried over from an earlier use.
   */
  private TagHandlerPool                                defineTagPool;
  private TagHandlerPool                                notEqualTagPool;
  private TagHandlerPool                                equalTagPool;
  private TagHandlerPool                                equalNameTagPool;
  private TagHandlerPool                                notEqualNameTagPool;
  private TagHandlerPool                                propertyTagPool;
  private TagHandlerPool                                nameTextTagPool;
  private TagHandlerPool                                listSelectPool;
  private TagHandlerPool                                textTagPool;
  private TagHandlerPool                                checkboxTagPool;
  private TagHandlerPool                                autoEnableCheckboxTagPool;
  private TagHandlerPool                                winUserAuthCheckboxTagPool;

  // Service

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws java.io.IOException, ServletException
  {
    // The method filter is skipped for ERROR dispatches. That way an error forwarded from a
    // request with another method, such as PUT, can still render through this page.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body. No page context is created and
      // nothing is rendered.
      if ("OPTIONS".equals(_jspx_method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD gets a 405 response with the same Allow list,
      // before any output is written.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
            "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try
    {
      // The UTF-8 content type is set before the page context obtains the response writer. Once a
      // writer exists, the character encoding can no longer change.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page URL, session required, an 8192-character buffer, and
      // autoflush on. Once more than 8192 characters are written, the response is committed, and
      // the catch block can only flush, not clear.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

      // Both results are discarded. Neither the servlet context nor the config is used by this
      // page.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Because the session flag above is true, a session always exists here. The session
      // attributes "system" and "EditBackupSetBean" are read from it further down.
      final HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Leading whitespace is written before the define tag runs and becomes part of the response
      // body.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');

      // bean:define copies the attribute named EditBackupSetBean into the request attribute
      // EditTabsBeanRoot. Every nested tag below that calls setName("EditTabsBeanRoot") evaluates
      // against that copy instead of the enclosing nested property path.
      DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
      defineTag.setPageContext(pageContext);
      defineTag.setParent(null);
      defineTag.setId("EditTabsBeanRoot");
      defineTag.setName("EditBackupSetBean");
      defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
      defineTag.setToScope("request");

      // bean:define has no body here, so the start result is not acted on. Only doEndTag decides
      // whether the page continues.
      int eval = defineTag.doStartTag();

      // On SKIP_PAGE the method returns without putting this handler back into its pool. The
      // finally block still releases the page context.
      if (defineTag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }

      // A handler is returned to its pool only after doEndTag completes normally. This pattern
      // repeats for every tag on the page.
      defineTagPool.reuse(defineTag);

      EditBackupSetBean bean = null;

      // bean is used without a null check when defNameList and the CBT defaults are read, so this
      // page requires the EditTabsBeanRoot attribute to be present.
      bean = (EditBackupSetBean) pageContext.findAttribute("EditTabsBeanRoot");

      out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeName(value) {\r\n\t");

      // For a preempted bean this body is skipped, so changeName is emitted with an empty body.
      // changeType still calls it, and it does nothing.
      NestedNotEqualTag nestedNotEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqualTag.setPageContext(pageContext);
      nestedNotEqualTag.setParent(null);
      nestedNotEqualTag.setProperty("general.preempted");
      nestedNotEqualTag.setValue("true");
      eval = nestedNotEqualTag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t");
          java.util.List defNameList = bean.getGeneral().getDefNameList();
          // The quoted type labels in this chain must match the option values of the type select
          // lists character for character. The same labels are repeated in changeType,
          // platformCheck and the general.type notEqual tags further down. A label renamed in one
          // place and not the others silently stops that branch.
          out.write("\r\n\t\tif (value == \"");
          out.print("FILE");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          // defNameList is indexed by module ordinal minus one, so it must list one default name
          // per module in ordinal order starting at ordinal 1. For example, a module with ordinal
          // 5 reads get(4). A module at ordinal 0, or one past the end of the list, throws
          // IndexOutOfBoundsException while rendering, and the catch block below turns that into a
          // page error.
          out.print((String) defNameList.get(IConstant$Module.FILE.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Lotus Domino");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.DOMINO.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Lotus Notes");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.NOTES.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Microsoft Exchange Server");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MSEXCHANGE.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Microsoft Exchange Mail (MAPI)");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MSEXCHANGE_MAIL.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Microsoft SQL Server");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MSSQL.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Microsoft Windows Virtualization");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MSVM.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Microsoft Windows System Backup");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MSWINSERVER2008_BARE_METAL.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("MySQL");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MYSQL.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Oracle Database Server");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.ORACLE_DB.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("ShadowProtect Bare Metal");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.SHADOWPROTECT_BARE_METAL.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("System State");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.SYS_STATE.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("VMware Virtualization");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.VMWARE.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Cloud File");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.CLOUD_FILE.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Office 365 Exchange Online");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.OFFICE365_EXCHANGE_ONLINE.ordinal() - 1));
          out.write("\");\r\n\t\t");
          // The else-if chain is split across several writes. Each branch must close its brace
          // before the next "else if" starts, or the emitted JavaScript will not parse.
          out.write("\r\n\t\t} else if (value == \"");
          out.print("Linux Bare Metal");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.LINUX_BARE_METAL.ordinal() - 1));
          out.write("\");\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t} else if (value == \"");
          out.print("PostgreSQL");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.POSTGRESQL.ordinal() - 1));
          out.write("\");\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t} else if (value == \"");
          out.print("ProxmoxVE");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.PROXMOX_VE.ordinal() - 1));
          out.write("\");\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t} else if (value == \"");
          out.print("Tibero Database Server");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.TIBERO_DB.ordinal() - 1));
          // Closing the Tibero branch and starting "else if" on the next line is still one
          // JavaScript if statement, so the Google Workspace branch stays part of the chain.
          out.write("\");\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\telse if (value == \"");
          out.print("Google Workspace");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.GOOGLE_WORKSPACE.ordinal() - 1));
          out.write("\");\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          // Setting the name programmatically clears the modified flag. changeType calls
          // changeName only while this flag is falsy, so the name keeps following the selected
          // type until something sets the flag to true.
          out.write("\r\n\t\t$('#bsetName').data('modified', false);\r\n\t");
          // The loop repeats the body only while doAfterBody returns EVAL_BODY_AGAIN. A
          // conditional tag that evaluates once writes the body exactly once.
          if (nestedNotEqualTag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      // If this tag ends the page, the whole response stops here, and the remaining script and
      // HTML are never written.
      if (nestedNotEqualTag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqualTag);
      out.write("\r\n}\r\n\r\nfunction changeAutoEnableCBT(value) {\r\n\t");

      // Indexes 0, 1 and 2 are read for ESX_V2, ESXI_V2 and VCENTER_V2 in that order, so this list
      // needs at least three entries or rendering fails with IndexOutOfBoundsException. Each value
      // is printed raw into a JavaScript call, so it must print as true or false. A null prints as
      // null, which jQuery treats as unchecked.
      List defAutoEnableCBTList = bean.getGeneral().getVmware().getDefAutoEnableCBTList();

      out.write("\r\n\tif (value == \"");
      out.print("APPVERSION_ESX_V2");
      out.write("\") {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('#autoEnableCBT').prop('checked', ");
      // The JspWriter prints an Object using its string form, so the list entry appears directly
      // as a JavaScript literal.
      out.print(defAutoEnableCBTList.get(0));
      out.write(");\r\n\t} else if (value == \"");
      out.print("APPVERSION_ESXI_V2");
      out.write("\") {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('#autoEnableCBT').prop('checked', ");
      out.print(defAutoEnableCBTList.get(1));
      out.write(");\r\n\t} else if (value == \"");
      out.print("APPVERSION_VCENTER_V2");
      out.write("\") {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('#autoEnableCBT').prop('checked', ");
      out.print(defAutoEnableCBTList.get(2));
      out.write(");\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t<h2>");
      // The heading is resolved with the request's locale, not a fixed language.
      out.print(ObxMessages.MessageBundle.getMessage("CREATE_BACKUP_SET", WebResources.getRequestLocale(request)));
      out.write("</h2>\r\n\t</div>\r\n\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // The platform script is included before the ready handler below, so whatever it writes is
      // in place when that handler runs. Passing false means the buffer is not flushed before the
      // include.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_backupSetPlatform.jsp", out, false);
      out.write("\r\n<script type=\"text/javascript\">\r\n");
      out.write("\r\nvar $osOptions;\r\n\r\n$(document).ready(function() {\r\n\t");

      //  nested:equal
      NestedEqualTag nestedEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqualTag.setPageContext(pageContext);
      nestedEqualTag.setParent(null);
      nestedEqualTag.setProperty("mode");
      nestedEqualTag.setValue("edit");
      eval = nestedEqualTag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual2Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual2Tag.setPageContext(pageContext);
          nestedEqual2Tag.setParent(nestedEqualTag);
          nestedEqual2Tag.setProperty("general.type");
          nestedEqual2Tag.setValue("ShadowProtect Bare Metal");
          eval = nestedEqual2Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\t");
              // A true result means a tag inside the helper asked to skip the rest of the page.
              if (_jspx_meth_nested_005fequal_005f2(nestedEqual2Tag, pageContext))
                return;
              out.write("\r\n\t\t");
              if (nestedEqual2Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual2Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual2Tag);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (nestedEqualTag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqualTag);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      //  nested:equal
      NestedEqualTag nestedEqualTag2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqualTag2.setPageContext(pageContext);
      nestedEqualTag2.setParent(null);
      nestedEqualTag2.setProperty("general.preempted");
      nestedEqualTag2.setValue("true");
      eval = nestedEqualTag2.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual2Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual2Tag.setPageContext(pageContext);
          nestedEqual2Tag.setParent(nestedEqualTag2);
          nestedEqual2Tag.setProperty("general.os");
          // Policy$OS names are compared as strings. The same names appear as values of
          // #backupSetOS in the JavaScript, so both sides must use getName().
          nestedEqual2Tag.setValue(Policy.OS.WINDOWS.getName());
          eval = nestedEqual2Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\tchangeType($(\"#windowsTypeList\").val());\r\n\t\t");
              if (nestedEqual2Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual2Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual2Tag);
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual3Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual3Tag.setPageContext(pageContext);
          nestedEqual3Tag.setParent(nestedEqualTag2);
          nestedEqual3Tag.setProperty("general.os");
          nestedEqual3Tag.setValue(Policy.OS.MAC.getName());
          eval = nestedEqual3Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\tchangeType($(\"#macTypeList\").val());\r\n\t\t");
              if (nestedEqual3Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual3Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual3Tag);
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual4Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual4Tag.setPageContext(pageContext);
          nestedEqual4Tag.setParent(nestedEqualTag2);
          nestedEqual4Tag.setProperty("general.os");
          nestedEqual4Tag.setValue(Policy.OS.LINUX.getName());
          eval = nestedEqual4Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\tchangeType($(\"#linuxTypeList\").val());\r\n\t\t");
              if (nestedEqual4Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual4Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual4Tag);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (nestedEqualTag2.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag2.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqualTag2);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // $osOptions is captured once, before updatePlatformList first empties #backupSetOS.
      // updatePlatformList only re-appends from this snapshot, so moving this capture after any
      // updatePlatformList call would lose the OS options for the rest of the page's life.
      out.write("\r\n\t$osOptions = $(\"#backupSetOS option\");\r\n\tplatformCheck(getBackupSetType());\r\n\t");
      // The platform list is built from the type chosen at load with bSetDefault false, so the
      // stored OS selection survives.
      out.write("\r\n\tupdatePlatformList(supportedPlatformMap.get(getBackupSetType()), false);\r\n\t// [End] 23325\r\n});\r\n\r\nfunction showModule(classname) {\r\n\t$('.cbs-tab-module' + (classname == undefined ? '' : ('.' + classname))).show(); // show all or specific\r\n}\r\n\r\nfunction hideModule(classname) {\r\n\t$('.cbs-tab-module' + (classname == undefined ? '' : ('.' + classname))).hide(); // hide all or specific\r\n}\r\n\r\n");
      // When the user picks a type, the module panels are switched first, then the OS list is
      // rebuilt with a default selection, and finally platformCheck may hide the OS row for
      // server-side run types.
      out.write("\r\nfunction typeListUpdate(input) {\r\n\tchangeType(input.value);\r\n\t");
      out.write("\r\n\tplatformSupportedFlags = supportedPlatformMap.get(input.value);\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\tupdatePlatformList(platformSupportedFlags, true);\r\n\tplatformCheck(input.options[input.selectedIndex].value);\r\n}\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\nfunction updatePlatformList(platformSupportedFlags, bSetDefault) {\r\n\tvar osList = $(\"#backupSetOS\");\r\n\t");
      // Snapshot indexes are fixed by the markup order of #backupSetOS: 0 is Windows, 1 is Mac, 2
      // is Linux. The re-append order is Mac, Linux, Windows. For example, flags with the Mac and
      // Windows bits set give a list of Mac then Windows, and the default pick below selects Mac.
      out.write("\r\n\tif (osList && osList != null) {\r\n\t\tosList.empty();\r\n\t\tif (platformSupportedFlags & MAC_SUPPORTED_MASK) {\r\n\t\t\tosList.append($osOptions[1]);\r\n\t\t}\r\n\t\tif (platformSupportedFlags & LINUX_SUPPORTED_MASK) {\r\n\t\t\tosList.append($osOptions[2]);\r\n\t\t}\r\n\t\tif (platformSupportedFlags & WINDOWS_SUPPORTED_MASK) {\r\n\t\t\tosList.append($osOptions[0]);\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\t");
      // A select element's length is its option count. The platform row is therefore shown only
      // when at least two OS choices survive the mask test. With one option or none, the row is
      // hidden and the remaining value is submitted silently.
      out.write("\r\n\t\tshowPlatform(osList[0] && osList[0].length > 1);\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Only typeListUpdate passes true, after a user picks a type. The ready handler passes
      // false, so a saved OS keeps its selection on load instead of jumping to the first option.
      out.write("\r\n\tif (bSetDefault) {\r\n\t\t$('#backupSetOS :nth-child(1)').prop('selected', true);\r\n\t}\r\n\t");
      // platformCheck does nothing for an undefined type. getBackupSetType can return undefined,
      // for example in edit mode with a bean that is not preempted, where no return statement is
      // written.
      out.write("\r\n}\r\n\r\nfunction platformCheck(type) {\r\n\tif (type != undefined) {\r\n\t\tif (type == \"");
      out.print("Cloud File");
      out.write("\") {\r\n\t\t\t");
      // For Cloud File, Office 365 and Google Workspace, the OS row is hidden only when the
      // run-on-server radio is checked and its run-type section is visible. Otherwise the OS row
      // keeps the state updatePlatformList gave it.
      out.write("\r\n\t\t\tif ($(\"#cloudRunType .runOnServer-radiobtn input\").prop(\"checked\") && $(\"#cloudRunType div\").is(\":visible\")) {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tshowPlatform(false);\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (type == \"");
      out.print("Office 365 Exchange Online");
      out.write("\") {\r\n\t\t\t");
      out.write("\r\n\t\t\tif ($(\"#o365RunType .runOnServer-radiobtn input\").prop(\"checked\") && $(\"#o365RunType div\").is(\":visible\")) {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tshowPlatform(false);\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\tif (type == \"");
      out.print("Google Workspace");
      out.write("\") {\r\n\t\t\tif ($(\"#gwsRunType .runOnServer-radiobtn input\").prop(\"checked\") && $(\"#gwsRunType div\").is(\":visible\")) {\r\n\t\t\t\tshowPlatform(false);\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t}\r\n}\r\n\r\nfunction showPlatform(isShow) {\r\n\tif (isShow) {\r\n\t\t$(\"#platformDiv\").show();\r\n\t} else {\r\n\t\t$(\"#platformDiv\").hide();\r\n\t}\r\n}\r\n");
      // changeType first re-enables Next, then hides every module panel and every element whose id
      // ends in RunType, and only then shows the panel for the new type. This reset order means
      // each type starts from a clean screen.
      out.write("\r\n\r\nfunction changeType(sBackupSetType) {\r\n\t// 24940\r\n\tdisableNextButton(false);\r\n\thideModule(); ");
      out.write("\r\n\t// 23325: Hide \"Run on\" section\r\n\t$(\"div[id$='RunType']\").hide();\r\n\tif (sBackupSetType == \"");
      out.print("FILE");
      // FILE and Linux Bare Metal have no module panel of their own, so for these types everything
      // stays hidden.
      out.write("\") {\r\n\t\t");
      out.write("\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft SQL Server");
      out.write("\") {\r\n\t\tshowModule('mssql');\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft Exchange Server");
      out.write("\") {\r\n\t\tshowModule('msExServer');\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft Exchange Mail (MAPI)");
      out.write("\") {\r\n\t\tshowModule('msExMail');\r\n\t} else if (sBackupSetType == \"");
      out.print("Lotus Domino");
      out.write("\") {\r\n\t\tshowModule('domino');\r\n\t} else if (sBackupSetType == \"");
      out.print("Lotus Notes");
      out.write("\") {\r\n\t\tshowModule('notes');\r\n\t} else if (sBackupSetType == \"");
      out.print("MySQL");
      out.write("\") {\r\n\t\tshowModule('mysql');\r\n\t}\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("MariaDB");
      out.write("\") {\r\n\t\tshowModule('mariaDB');\r\n\t}\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("Oracle Database Server");
      out.write("\") {\r\n\t\tshowModule('oracle');\r\n\t} else if (sBackupSetType == \"");
      out.print("ShadowProtect Bare Metal");
      out.write("\") {\r\n\t\tshowModule('shadowProtect');\r\n\t} else if (sBackupSetType == \"");
      out.print("VMware Virtualization");
      out.write("\") {\r\n\t\tshowModule('vmware');\r\n\t\t");
      // VMware also re-applies the selected host version, so its version-specific blocks and CBT
      // row match the current choice.
      out.write("\r\n\t\tchangeVersion($(\"#vmwareVersion option:selected\").attr(\"value\"));\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft Windows Virtualization");
      out.write("\") {\r\n\t\tshowModule('msHyperV');\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft Windows System Backup");
      out.write("\") {\r\n\t\tshowModule('msSystem');\r\n\t} else if (sBackupSetType == \"");
      out.print("System State");
      out.write("\") {\r\n\t\tshowModule('msSystemState');\r\n\t} else if (sBackupSetType == \"");
      out.print("Cloud File");
      // validateCloudSource runs after Next has been re-enabled above, so it can disable Next
      // again when no cloud destination exists.
      out.write("\") {\r\n\t\tshowModule('cloudFileBackup');\r\n\t\t// 23325: Moved \"Run on\" section to the upper main container\r\n\t\t$(\"#cloudRunType\").show();\r\n\t\t// 24940\r\n\t\tvalidateCloudSource();\r\n\t} else if (sBackupSetType == \"");
      out.print("Office 365 Exchange Online");
      out.write("\") {\r\n\t\tshowModule('office365');\r\n\t\t// 23325: Moved \"Run on\" section to the upper main container\r\n\t\t$(\"#o365RunType\").show();\r\n\t}\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("Linux Bare Metal");
      out.write("\") {\r\n\t\t");
      out.write("\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("PostgreSQL");
      out.write("\") {\r\n\t\tshowModule('postgresql');\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("ProxmoxVE");
      out.write("\") {\r\n\t\tshowModule('proxmoxVE');\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("Tibero Database Server");
      out.write("\") {\r\n\t\tshowModule('tibero');\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
      out.write("\r\n\telse if (sBackupSetType == \"");
      out.print("Google Workspace");
      out.write("\") {\r\n\t\tshowModule('gws');\r\n\t\t$(\"#gwsRunType\").show();\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
      // The default name is applied only while the user has not edited the name, which is tracked
      // through the modified data flag.
      out.write("\r\n\tif (!$('#bsetName').data('modified')) {\r\n\t\tchangeName(sBackupSetType);\r\n\t}\r\n\t");
      out.write("\r\n}\r\n\r\n");
      // With zero #destination options, the cloud source panel is replaced by the no-source
      // message, and Next stays disabled until changeType runs again.
      out.write("\r\nfunction validateCloudSource() {\r\n\tif ($(\"#destination option\").length == 0) {\r\n\t\t$(\"#cloudFileSourceDiv\").hide();\r\n\t\t$(\"#noCloudSrcMsg\").show();\r\n\t\tdisableNextButton(true);\r\n\t}\r\n}\r\n\r\nfunction disableNextButton(state) {\r\n\t$(\"input[name='RightBtn0']\")[0].disabled=state;\r\n}\r\n");
      // disableNextButton indexes the first input named RightBtn0. If no such input exists, the
      // [0] lookup is undefined and setting disabled throws.
      out.write("\r\n\r\nfunction changeOS(sOSName) {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      //  nested:equal
      NestedEqualTag nestedEqualTag3 = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
      nestedEqualTag3.setPageContext(pageContext);
      nestedEqualTag3.setParent(null);
      nestedEqualTag3.setName("EditTabsBeanRoot");
      nestedEqualTag3.setProperty("general.preempted");
      nestedEqualTag3.setValue("true");
      eval = nestedEqualTag3.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\tif (sOSName == \"");
          out.print(Policy.OS.WINDOWS.getName());
          out.write("\") {\r\n\t\t\t$('.windows').show();\r\n\t\t\t$('.mac').hide();\r\n\t\t\t$('.linux').hide();\r\n\t\t\t$('#windowsTypeList').val('");
          out.print("FILE");
          out.write("');\r\n\t\t} else if (sOSName == \"");
          out.print(Policy.OS.MAC.getName());
          out.write("\") {\r\n\t\t\t$('.windows').hide();\r\n\t\t\t$('.mac').show();\r\n\t\t\t$('.linux').hide();\r\n\t\t\t$('#macTypeList').val('");
          out.print("FILE");
          out.write("');\r\n\t\t} else if (sOSName == \"");
          out.print(Policy.OS.LINUX.getName());
          out.write("\") {\r\n\t\t\t$('.windows').hide();\r\n\t\t\t$('.mac').hide();\r\n\t\t\t$('.linux').show();\r\n\t\t\t$('#linuxTypeList').val('");
          out.print("FILE");
          out.write("');\r\n\t\t}\r\n\t\thideModule();\r\n\t");
          if (nestedEqualTag3.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag3.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalNameTagPool.reuse(nestedEqualTag3);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n}\r\n\r\nfunction changeEncryptImageFile() {\r\n\t");
      // The whole body of changeEncryptImageFile is written by a helper method.
      if (_jspx_meth_nested_005fequal_005f8(pageContext))
        return;
      out.write("\r\n}\r\n\r\nfunction getBackupSetType() {\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqualTag4 = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
      nestedEqualTag4.setPageContext(pageContext);
      nestedEqualTag4.setParent(null);
      nestedEqualTag4.setName("EditTabsBeanRoot");
      nestedEqualTag4.setProperty("general.preempted");
      nestedEqualTag4.setValue("true");
      eval = nestedEqualTag4.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\tvar backupSetOS = $('#backupSetOS').val();\r\n\t\tif (backupSetOS == \"");
          out.print(Policy.OS.WINDOWS.getName());
          out.write("\") {\r\n\t\t\treturn $(\"#windowsTypeList\").val();\r\n\t\t} else if (backupSetOS == \"");
          out.print(Policy.OS.MAC.getName());
          out.write("\") {\r\n\t\t\treturn $(\"#macTypeList\").val();\r\n\t\t} else if (backupSetOS == \"");
          out.print(Policy.OS.LINUX.getName());
          out.write("\") {\r\n\t\t\treturn $(\"#linuxTypeList\").val();\r\n\t\t}\r\n\t\treturn \"\";\r\n\t");
          if (nestedEqualTag4.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag4.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalNameTagPool.reuse(nestedEqualTag4);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual2Tag = (NestedNotEqualTag) notEqualNameTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual2Tag.setPageContext(pageContext);
      nestedNotEqual2Tag.setParent(null);
      nestedNotEqual2Tag.setName("EditTabsBeanRoot");
      nestedNotEqual2Tag.setProperty("general.preempted");
      nestedNotEqual2Tag.setValue("true");
      eval = nestedNotEqual2Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual5Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual5Tag.setPageContext(pageContext);
          nestedEqual5Tag.setParent(nestedNotEqual2Tag);
          nestedEqual5Tag.setProperty("mode");
          nestedEqual5Tag.setValue("add");
          eval = nestedEqual5Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\treturn $(\"#backupSetType\")[0].options[$(\"#backupSetType\")[0].selectedIndex].value;\r\n\t\t");
              if (nestedEqual5Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual5Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual5Tag);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (nestedNotEqual2Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual2Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualNameTagPool.reuse(nestedNotEqual2Tag);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Validation order is name, then the PostgreSQL port, then ShadowProtect encryption. The
      // first failure returns false, and the later checks are skipped.
      out.write("\r\n}\r\n\r\nfunction validateGeneral() {\r\n\tif (!validateName()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      out.write("\r\n\tif (getBackupSetType() == \"");
      out.print("PostgreSQL");
      // The port check runs only when the current type is exactly the PostgreSQL label.
      out.write("\" && !validatePort(\"general.postgreSQL.port\", INVALID_PORT)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqualTag5 = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
      nestedEqualTag5.setPageContext(pageContext);
      nestedEqualTag5.setParent(null);
      nestedEqualTag5.setName("EditTabsBeanRoot");
      nestedEqualTag5.setProperty("general.preempted");
      nestedEqualTag5.setValue("true");
      eval = nestedEqualTag5.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tif (getBackupSetType() == \"");
          out.print("ShadowProtect Bare Metal");
          out.write("\" && $('#encryptionEnabled').prop('checked')) {\r\n\t\tif (!validateShadowProtectEncryption()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\t");
          if (nestedEqualTag5.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag5.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalNameTagPool.reuse(nestedEqualTag5);
      out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
      //  nested:equal
      NestedEqualTag nestedEqualTag6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqualTag6.setPageContext(pageContext);
      nestedEqualTag6.setParent(null);
      nestedEqualTag6.setProperty("general.nameEnableRead");
      nestedEqualTag6.setValue("true");
      eval = nestedEqualTag6.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f0(nestedEqualTag6, pageContext))
            return;
          out.write("</h3>\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual6Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual6Tag.setPageContext(pageContext);
          nestedEqual6Tag.setParent(nestedEqualTag6);
          nestedEqual6Tag.setProperty("mode");
          nestedEqual6Tag.setValue("edit");
          eval = nestedEqual6Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f1(nestedEqual6Tag, pageContext))
                return;
              out.write("<br>\r\n\t\t\t");
              if (_jspx_meth_nested_005fwrite_005f0(nestedEqual6Tag, pageContext))
                return;
              out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              if (nestedEqual6Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual6Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual6Tag);
          out.write("\r\n\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag.setPageContext(pageContext);
          nestedPropertyTag.setParent(nestedEqualTag6);
          nestedPropertyTag.setProperty("general");
          // When the property tag asks for a buffered body, out is redirected into the tag's body
          // content. It must be restored by popBody under the same condition, or every later write
          // lands in the tag's buffer.
          int propertyEval = nestedPropertyTag.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag);
            }
            do
            {
              out.write("\r\n\t\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\t\r\n");
              if (_jspx_meth_bean_005fmessage_005f2(nestedPropertyTag, pageContext))
                return;
              out.write("<br>\r\n");
              //  nested-priv:text
              TextTag textTag = (TextTag) nameTextTagPool.get(TextTag.class);
              textTag.setPageContext(pageContext);
              textTag.setParent(nestedPropertyTag);
              textTag.setProperty("name");
              textTag.setSize("50");
              textTag.setStyleId("bsetName");
              textTag.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsName.getWriteName() );
              textTag.doStartTag();
              if (textTag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              nameTextTagPool.reuse(textTag);
              // validateName only checks that general.name is not empty. EMPTY_NAME is the message
              // passed to validateField.
              out.write("\r\n\r\n<script type=\"text/javascript\">\r\nfunction validateName()  {\r\n\tif (!validateField(\"general.name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
              out.write("\r\n\t\t");
              if (nestedPropertyTag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              // This restores the writer that was in use before the buffered body, matching the
              // startBufferedBody call above.
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag);
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual7Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual7Tag.setPageContext(pageContext);
          nestedEqual7Tag.setParent(nestedEqualTag6);
          nestedEqual7Tag.setProperty("mode");
          nestedEqual7Tag.setValue("edit");
          eval = nestedEqual7Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f3(nestedEqual7Tag, pageContext))
                return;
              out.write("<br>\r\n\t\t\t");
              if (_jspx_meth_nested_005fwrite_005f1(nestedEqual7Tag, pageContext))
                return;
              out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              if (nestedEqual7Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual7Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual7Tag);
          out.write("\r\n\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag2 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag2.setPageContext(pageContext);
          nestedPropertyTag2.setParent(nestedEqualTag6);
          nestedPropertyTag2.setProperty("general");
          int propertyEval2 = nestedPropertyTag2.doStartTag();
          if (propertyEval2 != BodyTag.SKIP_BODY)
          {
            if (propertyEval2 != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag2);
            }
            do
            {
              out.write("\r\n\t\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // getBsetType mirrors getBackupSetType but is evaluated inside the general property,
              // so the tag properties here are preempted and os rather than general.preempted and
              // general.os.
              out.write("\r\n\r\n<script type=\"text/javascript\">\r\nfunction getBsetType() {\r\n\t");
              //  nested:equal
              NestedEqualTag nestedEqual8Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              nestedEqual8Tag.setPageContext(pageContext);
              nestedEqual8Tag.setParent(nestedPropertyTag2);
              nestedEqual8Tag.setProperty("preempted");
              nestedEqual8Tag.setValue("true");
              eval = nestedEqual8Tag.doStartTag();
              if (eval != BodyTag.SKIP_BODY)
              {
                while (true)
                {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  NestedEqualTag nestedEqual9Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual9Tag.setPageContext(pageContext);
                  nestedEqual9Tag.setParent(nestedEqual8Tag);
                  nestedEqual9Tag.setProperty("os");
                  nestedEqual9Tag.setValue(Policy.OS.WINDOWS.getName());
                  eval = nestedEqual9Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\t\t\treturn $(\"#windowsTypeList\").val();\r\n\t\t");
                      if (nestedEqual9Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual9Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual9Tag);
                  out.write("\r\n\t\t");
                  //  nested:equal
                  NestedEqualTag nestedEqual10Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual10Tag.setPageContext(pageContext);
                  nestedEqual10Tag.setParent(nestedEqual8Tag);
                  nestedEqual10Tag.setProperty("os");
                  nestedEqual10Tag.setValue(Policy.OS.MAC.getName());
                  eval = nestedEqual10Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\t\t\treturn $(\"#macTypeList\").val();\r\n\t\t");
                      if (nestedEqual10Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual10Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual10Tag);
                  out.write("\r\n\t\t");
                  //  nested:equal
                  NestedEqualTag nestedEqual11Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual11Tag.setPageContext(pageContext);
                  nestedEqual11Tag.setParent(nestedEqual8Tag);
                  nestedEqual11Tag.setProperty("os");
                  nestedEqual11Tag.setValue(Policy.OS.LINUX.getName());
                  eval = nestedEqual11Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\t\t\treturn $(\"#linuxTypeList\").val();\r\n\t\t");
                      if (nestedEqual11Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual11Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual11Tag);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (nestedEqual8Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
              }
              if (nestedEqual8Tag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              equalTagPool.reuse(nestedEqual8Tag);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The part of getBsetType for beans that are not preempted comes from a helper
              // method.
              if (_jspx_meth_nested_005fnotEqual_005f2(nestedPropertyTag2, pageContext))
                return;
              out.write("\r\n}\r\n</script>\r\n\r\n");
              out.write('\r');
              out.write('\n');
              // The extra edit-mode fields appear only when the session holds any non-null value
              // under "system". The value itself is never inspected.
              if (session.getAttribute("system") != null)
              {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                //  nested:equal
                NestedEqualTag nestedEqual12Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                nestedEqual12Tag.setPageContext(pageContext);
                nestedEqual12Tag.setParent(nestedPropertyTag2);
                nestedEqual12Tag.setName("EditTabsBeanRoot");
                nestedEqual12Tag.setProperty("mode");
                nestedEqual12Tag.setValue("edit");
                eval = nestedEqual12Tag.doStartTag();
                if (eval != BodyTag.SKIP_BODY)
                {
                  while (true)
                  {
                    out.write("\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f4(nestedEqual12Tag, pageContext))
                      return;
                    out.write("<br>\r\n\t\t");
                    if (_jspx_meth_nested_005ftext_005f0(nestedEqual12Tag, pageContext))
                      return;
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    if (_jspx_meth_nested_005ftext_005f1(nestedEqual12Tag, pageContext))
                      return;
                    out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                    if (nestedEqual12Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                      break;
                  }
                }
                if (nestedEqual12Tag.doEndTag() == Tag.SKIP_PAGE)
                {
                  return;
                }
                equalNameTagPool.reuse(nestedEqual12Tag);
                out.write('\r');
                out.write('\n');
              }
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              //  nested:equal
              NestedEqualTag nestedEqual13Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              nestedEqual13Tag.setPageContext(pageContext);
              nestedEqual13Tag.setParent(nestedPropertyTag2);
              nestedEqual13Tag.setProperty("preempted");
              nestedEqual13Tag.setValue("true");
              eval = nestedEqual13Tag.doStartTag();
              if (eval != BodyTag.SKIP_BODY)
              {
                while (true)
                {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  NestedEqualTag nestedEqual14Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual14Tag.setPageContext(pageContext);
                  nestedEqual14Tag.setParent(nestedEqual13Tag);
                  nestedEqual14Tag.setName("EditTabsBeanRoot");
                  nestedEqual14Tag.setProperty("mode");
                  nestedEqual14Tag.setValue("add");
                  eval = nestedEqual14Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\t\t");
                      out.write("\r\n\t\t");
                      out.write("\r\n\t\t");
                      if (_jspx_meth_bean_005fmessage_005f5(nestedEqual14Tag, pageContext))
                        return;
                      out.write("<br>\r\n\t\t");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f0(nestedEqual14Tag, pageContext))
                        return;
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      if (nestedEqual14Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual14Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual14Tag);
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                  if (nestedEqual13Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
              }
              if (nestedEqual13Tag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              equalTagPool.reuse(nestedEqual13Tag);
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              // The backup set type label is written whatever the mode. Only the control beneath
              // it differs between edit and add.
              out.print(ObxMessages.MessageBundle.getMessage("BACKUP_SET_TYPE", WebResources.getRequestLocale(request)));
              out.write("<br>\r\n");
              //  nested:equal
              NestedEqualTag nestedEqual15Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
              nestedEqual15Tag.setPageContext(pageContext);
              nestedEqual15Tag.setParent(nestedPropertyTag2);
              nestedEqual15Tag.setName("EditTabsBeanRoot");
              nestedEqual15Tag.setProperty("mode");
              nestedEqual15Tag.setValue("edit");
              eval = nestedEqual15Tag.doStartTag();
              if (eval != BodyTag.SKIP_BODY)
              {
                while (true)
                {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // In edit mode the type is emitted through a text helper plus a hidden helper,
                  // so the saved type stays in the form.
                  if (_jspx_meth_nested_005ftext_005f2(nestedEqual15Tag, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_nested_005fhidden_005f0(nestedEqual15Tag, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Each run-type div starts hidden unless the saved type matches it. changeType
                  // shows it later by id.
                  out.write("\r\n\t<div id=\"cloudRunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual3Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual3Tag.setPageContext(pageContext);
                  nestedNotEqual3Tag.setParent(nestedEqual15Tag);
                  nestedNotEqual3Tag.setProperty("type");
                  nestedNotEqual3Tag.setValue("Cloud File");
                  eval = nestedNotEqual3Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual3Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual3Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual3Tag);
                  out.write(">\r\n\t\t");
                  // Run-type content for Cloud File comes from a nest helper.
                  if (_jspx_meth_nested_005fnest_005f2(nestedEqual15Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t<div id=\"o365RunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual4Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual4Tag.setPageContext(pageContext);
                  nestedNotEqual4Tag.setParent(nestedEqual15Tag);
                  nestedNotEqual4Tag.setProperty("type");
                  nestedNotEqual4Tag.setValue("Office 365 Exchange Online");
                  eval = nestedNotEqual4Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual4Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual4Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual4Tag);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f3(nestedEqual15Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t");
                  out.write("\r\n\t<div id=\"gwsRunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual5Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual5Tag.setPageContext(pageContext);
                  nestedNotEqual5Tag.setParent(nestedEqual15Tag);
                  nestedNotEqual5Tag.setProperty("type");
                  nestedNotEqual5Tag.setValue("Google Workspace");
                  eval = nestedNotEqual5Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      // Google Workspace run-type content follows the same rule as Cloud File and
                      // Office 365.
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual5Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual5Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual5Tag);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f4(nestedEqual15Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  if (nestedEqual15Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
              }
              if (nestedEqual15Tag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              equalNameTagPool.reuse(nestedEqual15Tag);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              NestedEqualTag nestedEqual16Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
              nestedEqual16Tag.setPageContext(pageContext);
              nestedEqual16Tag.setParent(nestedPropertyTag2);
              nestedEqual16Tag.setName("EditTabsBeanRoot");
              nestedEqual16Tag.setProperty("mode");
              nestedEqual16Tag.setValue("add");
              eval = nestedEqual16Tag.doStartTag();
              if (eval != BodyTag.SKIP_BODY)
              {
                while (true)
                {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  NestedEqualTag nestedEqual17Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual17Tag.setPageContext(pageContext);
                  nestedEqual17Tag.setParent(nestedEqual16Tag);
                  nestedEqual17Tag.setProperty("preempted");
                  nestedEqual17Tag.setValue("true");
                  eval = nestedEqual17Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      // For a preempted bean in add mode, all three OS type lists are rendered,
                      // and only the one for the bean's OS is visible at first. changeOS switches
                      // them by class.
                      out.write("\r\n\t\t<div class=\"windows\"");
                      //  nested:notEqual
                      NestedNotEqualTag nestedNotEqual6Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                      nestedNotEqual6Tag.setPageContext(pageContext);
                      nestedNotEqual6Tag.setParent(nestedEqual17Tag);
                      nestedNotEqual6Tag.setProperty("os");
                      nestedNotEqual6Tag.setValue(Policy.OS.WINDOWS.getName());
                      eval = nestedNotEqual6Tag.doStartTag();
                      if (eval != BodyTag.SKIP_BODY)
                      {
                        while (true)
                        {
                          out.write(" style=\"display:none\"");
                          if (nestedNotEqual6Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        }
                      }
                      if (nestedNotEqual6Tag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        return;
                      }
                      notEqualTagPool.reuse(nestedNotEqual6Tag);
                      out.write(">\r\n\t\t\t");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f1(nestedEqual17Tag, pageContext))
                        return;
                      out.write("\r\n\t\t</div>\r\n\t\t<div class=\"mac\"");
                      //  nested:notEqual
                      NestedNotEqualTag nestedNotEqual7Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                      nestedNotEqual7Tag.setPageContext(pageContext);
                      nestedNotEqual7Tag.setParent(nestedEqual17Tag);
                      nestedNotEqual7Tag.setProperty("os");
                      nestedNotEqual7Tag.setValue(Policy.OS.MAC.getName());
                      eval = nestedNotEqual7Tag.doStartTag();
                      if (eval != BodyTag.SKIP_BODY)
                      {
                        while (true)
                        {
                          out.write(" style=\"display:none\"");
                          if (nestedNotEqual7Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        }
                      }
                      if (nestedNotEqual7Tag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        return;
                      }
                      notEqualTagPool.reuse(nestedNotEqual7Tag);
                      out.write(">\r\n\t\t\t");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f2(nestedEqual17Tag, pageContext))
                        return;
                      out.write("\r\n\t\t</div>\r\n\t\t<div class=\"linux\"");
                      //  nested:notEqual
                      NestedNotEqualTag nestedNotEqual8Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                      nestedNotEqual8Tag.setPageContext(pageContext);
                      nestedNotEqual8Tag.setParent(nestedEqual17Tag);
                      nestedNotEqual8Tag.setProperty("os");
                      nestedNotEqual8Tag.setValue(Policy.OS.LINUX.getName());
                      eval = nestedNotEqual8Tag.doStartTag();
                      if (eval != BodyTag.SKIP_BODY)
                      {
                        while (true)
                        {
                          out.write(" style=\"display:none\"");
                          if (nestedNotEqual8Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        }
                      }
                      if (nestedNotEqual8Tag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        return;
                      }
                      notEqualTagPool.reuse(nestedNotEqual8Tag);
                      out.write(">\r\n\t\t\t");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f3(nestedEqual17Tag, pageContext))
                        return;
                      out.write("\r\n\t\t</div>\r\n\t");
                      if (nestedEqual17Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual17Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual17Tag);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // In add mode, a bean that is not preempted gets its type select from this
                  // helper.
                  if (_jspx_meth_nested_005fnotEqual_005f9(nestedEqual16Tag, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\t<div id=\"cloudRunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual9Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual9Tag.setPageContext(pageContext);
                  nestedNotEqual9Tag.setParent(nestedEqual16Tag);
                  nestedNotEqual9Tag.setProperty("type");
                  nestedNotEqual9Tag.setValue("Cloud File");
                  eval = nestedNotEqual9Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual9Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual9Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual9Tag);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f5(nestedEqual16Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t<div id=\"o365RunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual10Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual10Tag.setPageContext(pageContext);
                  nestedNotEqual10Tag.setParent(nestedEqual16Tag);
                  nestedNotEqual10Tag.setProperty("type");
                  nestedNotEqual10Tag.setValue("Office 365 Exchange Online");
                  eval = nestedNotEqual10Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual10Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual10Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual10Tag);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f6(nestedEqual16Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t");
                  out.write("\r\n\t<div id=\"gwsRunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual11Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual11Tag.setPageContext(pageContext);
                  nestedNotEqual11Tag.setParent(nestedEqual16Tag);
                  nestedNotEqual11Tag.setProperty("type");
                  nestedNotEqual11Tag.setValue("Google Workspace");
                  eval = nestedNotEqual11Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual11Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual11Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual11Tag);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f7(nestedEqual16Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  NestedEqualTag nestedEqual18Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual18Tag.setPageContext(pageContext);
                  nestedEqual18Tag.setParent(nestedEqual16Tag);
                  nestedEqual18Tag.setProperty("preempted");
                  nestedEqual18Tag.setValue("false");
                  eval = nestedEqual18Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\t\t<div id=\"platformDiv\">\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                      if (_jspx_meth_bean_005fmessage_005f6(nestedEqual18Tag, pageContext))
                        return;
                      out.write("<br>\r\n\t\t\t");
                      //  nested:equal
                      NestedEqualTag nestedEqual19Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                      nestedEqual19Tag.setPageContext(pageContext);
                      nestedEqual19Tag.setParent(nestedEqual18Tag);
                      nestedEqual19Tag.setName("EditTabsBeanRoot");
                      nestedEqual19Tag.setProperty("mode");
                      nestedEqual19Tag.setValue("add");
                      eval = nestedEqual19Tag.doStartTag();
                      if (eval != BodyTag.SKIP_BODY)
                      {
                        while (true)
                        {
                          out.write("\r\n\t\t\t\t");
                          // The OS select comes from this helper, and only in add mode. In edit
                          // mode the row has a label but no select.
                          if (_jspx_meth_nested_002dpriv_005fselect_005f5(nestedEqual19Tag, pageContext))
                            return;
                          out.write("\r\n\t\t\t");
                          if (nestedEqual19Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        }
                      }
                      if (nestedEqual19Tag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        return;
                      }
                      equalNameTagPool.reuse(nestedEqual19Tag);
                      out.write("\r\n\t\t</div>\r\n\t");
                      if (nestedEqual18Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual18Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual18Tag);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  if (nestedEqual16Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
              }
              if (nestedEqual16Tag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              equalNameTagPool.reuse(nestedEqual16Tag);
              out.write("\r\n\t\t");
              if (nestedPropertyTag2.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval2 != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag2.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag2);
          out.write("\r\n\t</div>\r\n\t");
          out.write('\r');
          out.write('\n');
          if (nestedEqualTag6.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag6.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqualTag6);
      // Every module div starts with display:none unless general.type equals its label. Its class
      // must match the name changeType passes to showModule, for example mssql for Microsoft SQL
      // Server.
      out.write("\r\n\r\n<div class=\"cbs-tab-module mssql\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual12Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual12Tag.setPageContext(pageContext);
      nestedNotEqual12Tag.setParent(null);
      nestedNotEqual12Tag.setProperty("general.type");
      nestedNotEqual12Tag.setValue("Microsoft SQL Server");
      eval = nestedNotEqual12Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual12Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual12Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual12Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual20Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      // Each module's fields render only when its enableRead is "true". The outer div is written
      // either way, so showModule can still toggle an empty panel.
      nestedEqual20Tag.setPageContext(pageContext);
      nestedEqual20Tag.setParent(null);
      nestedEqual20Tag.setProperty("general.mssql.enableRead");
      nestedEqual20Tag.setValue("true");
      eval = nestedEqual20Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f7(nestedEqual20Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag3 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag3.setPageContext(pageContext);
          nestedPropertyTag3.setParent(nestedEqual20Tag);
          nestedPropertyTag3.setProperty("general");
          int propertyEval = nestedPropertyTag3.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag3);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag4 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag4.setPageContext(pageContext);
              nestedPropertyTag4.setParent(nestedPropertyTag3);
              nestedPropertyTag4.setProperty("mssql");
              int nestedPropertyEval = nestedPropertyTag4.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag4);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  // locale is read once and used for the MSSQL authentication labels below.
                  Locale locale = WebResources.getRequestLocale(request);
                  // Authentication mode "0" shows the SQL Server login fields and re-enables the
                  // Windows user auth checkbox. Any other value hides them and forces Windows user
                  // auth on, but only if enforceWinUserAuth is defined.
                  out.write("\r\n<script type=\"text/javascript\">\r\n\tfunction showAuthentication(sAuthMode) {\r\n\t\tif ('");
                  out.print("0");
                  out.write("' == sAuthMode) {\r\n\t\t\t$('#mssql-sqlserverauth').show();\r\n\t\t\t");
                  // The typeof guard is needed because enforceWinUserAuth is written only inside
                  // the Windows user auth section, and only off the policy editor page. Elsewhere
                  // a direct call would throw a ReferenceError.
                  out.write("\r\n\t\t\t$('input:checkbox[name=\"general.winUserAuth.enabled\"]').prop('disabled', '');\r\n\t\t} else {\r\n\t\t\t$('#mssql-sqlserverauth').hide();\r\n\t\t\tif (typeof(enforceWinUserAuth) == 'function') {\r\n\t\t\t\tenforceWinUserAuth();\r\n\t\t\t}\r\n\t\t\t$('#winUserAuth').show();\r\n\t\t}\r\n\t}\r\n</script>\r\n");
                  out.write("\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_bean_005fmessage_005f8(nestedPropertyTag4, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fequal_005f28(nestedPropertyTag4, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f14(nestedPropertyTag4, pageContext))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f9(nestedPropertyTag4, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fequal_005f29(nestedPropertyTag4, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f15(nestedPropertyTag4, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  // Message lookups here use MessageHelper with the request locale rather than the
                  // bean:message helpers.
                  out.print(MessageHelper.getMessage("AUTHENTICATION", locale, false, false, null));
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f7(nestedPropertyTag4, pageContext))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"mssql-sqlserverauth\"");
                  //  nested:equal
                  NestedEqualTag nestedEqual21Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual21Tag.setPageContext(pageContext);
                  nestedEqual21Tag.setParent(nestedPropertyTag4);
                  nestedEqual21Tag.setProperty("authenticationMode");
                  // On load the login fields are hidden only for mode "1". A value that is neither
                  // 0 nor 1 starts visible until showAuthentication runs.
                  nestedEqual21Tag.setValue("1");
                  eval = nestedEqual21Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedEqual21Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual21Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual21Tag);
                  out.write(">\r\n\t");
                  out.print(MessageHelper.getMessage("LOGIN_ID", locale, false, false, null));
                  out.write("<br>\r\n\t");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f3(nestedPropertyTag4, pageContext))
                    return;
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  out.print(MessageHelper.getMessage("PASSWORD", locale, false, false, null));
                  out.write("<br>\r\n\t<div class=\"password-field\">\r\n\t\t");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f0(nestedPropertyTag4, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n</div>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag4.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag4.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag4);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag3.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag3.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag3);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual20Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual20Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual20Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msExServer\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual13Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual13Tag.setPageContext(pageContext);
      nestedNotEqual13Tag.setParent(null);
      nestedNotEqual13Tag.setProperty("general.type");
      nestedNotEqual13Tag.setValue("Microsoft Exchange Server");
      eval = nestedNotEqual13Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual13Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual13Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual13Tag);
      out.write(">\r\n\t");
      // Exchange Server fields come entirely from a helper.
      if (_jspx_meth_nested_005fequal_005f31(pageContext))
        return;
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msExMail\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual14Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual14Tag.setPageContext(pageContext);
      nestedNotEqual14Tag.setParent(null);
      nestedNotEqual14Tag.setProperty("general.type");
      nestedNotEqual14Tag.setValue("Microsoft Exchange Mail (MAPI)");
      eval = nestedNotEqual14Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual14Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual14Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual14Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual22Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual22Tag.setPageContext(pageContext);
      nestedEqual22Tag.setParent(null);
      nestedEqual22Tag.setProperty("general.msExMail.enableRead");
      nestedEqual22Tag.setValue("true");
      eval = nestedEqual22Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f12(nestedEqual22Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag5 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag5.setPageContext(pageContext);
          nestedPropertyTag5.setParent(nestedEqual22Tag);
          nestedPropertyTag5.setProperty("general");
          int propertyEval = nestedPropertyTag5.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag5);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag6 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag6.setPageContext(pageContext);
              nestedPropertyTag6.setParent(nestedPropertyTag5);
              nestedPropertyTag6.setProperty("msExMail");
              int nestedPropertyEval = nestedPropertyTag6.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag6);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
                  out.write("\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                  // Line breaks in the mode description text are turned into br elements by
                  // re-setting the element's HTML.
                  out.write("\r\n\t$(\".modeDescription\").html($(\".modeDescription\").text().replace(/(?:\\r\\n|\\r|\\n)/g, '<br>'));\r\n\tchangeMailServerVersion(\"");
                  // changeMailServerVersion runs on ready with the saved server version, so the
                  // Exchange sub-blocks match it before any user input.
                  if (_jspx_meth_nested_005fwrite_005f2(nestedPropertyTag6, pageContext))
                    return;
                  out.write("\");\r\n});\r\n\r\n");
                  out.write("\r\nfunction changeMailServerVersion(value) {\r\n\t");
                  // All three Exchange sub-blocks are hidden first, so each version branch below
                  // only needs to show what it uses.
                  out.write("\r\n\t$('.ExMail2016').hide();\r\n\t$('.Standalone').hide();\r\n\t$('.DAG').hide();\r\n\t");
                  if (_jspx_meth_nested_005fequal_005f34(nestedPropertyTag6, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // 15.1 and 15.2 show the standalone host fields. DAG16 and DAG19 show the DAG
                  // list. 15 and DAG13 show the mode list and leave the choice to
                  // changeExMailMode. Any other value leaves all three blocks hidden.
                  out.write("\r\n\tif (value == \"");
                  out.print("15.1");
                  out.write("\" \r\n\t\t|| value == \"");
                  out.print("15.2");
                  out.write("\") {\r\n\t\t$('.ExMail2016').show();\r\n\t\t$('.Standalone').show();\r\n\t\t");
                  out.write("\r\n\t} else if (value == \"");
                  out.print("DAG16");
                  out.write("\"\r\n\t\t|| value == \"");
                  out.print("DAG19");
                  out.write("\") {\r\n\t\t$('.ExMail2016').show();\r\n\t\t");
                  out.write("\r\n\t\t$('.DAG').show();\r\n\t} \r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\telse if (value == \"");
                  out.print("15");
                  out.write("\" || value == \"");
                  out.print("DAG13");
                  out.write("\") {\r\n\t\t$('.ExMailModeList').show();\r\n\t\t");
                  // MAPI hides every EWS block. EWS shows the shared block and picks DAG or
                  // standalone by the selected version. Both the short DAG13 value and the long
                  // 2013 DAG label count as DAG.
                  out.write("\r\n\t\tchangeExMailMode($(\"#ExMailMode\").val());\r\n\t}\r\n}\r\n\r\nfunction changeExMailMode(value) {\r\n\tif (value == \"MAPI\") {\r\n\t\t$('.ExMail2016').hide();\r\n\t\t$('.Standalone').hide();\r\n\t\t$('.DAG').hide();\r\n\t} else if (value == \"EWS\") {\r\n\t\t");
                  out.write("\r\n\t\t$('.ExMail2016').show();\r\n\t\tif ($(\"#ExMailVersion\").val() ==  \"");
                  out.print("DAG13");
                  out.write("\" || $(\"#ExMailVersion\").val() == \"");
                  out.print("Microsoft Exchange Server 2013 (DAG)");
                  out.write("\") {\r\n\t\t\t$('.Standalone').hide();\r\n\t\t\t$('.DAG').show();\r\n\t\t} else {\r\n\t\t\t$('.Standalone').show();\r\n\t\t\t$('.DAG').hide();\r\n\t\t}\r\n\t}\r\n}\r\n");
                  out.write("\r\n </script>\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f13(nestedPropertyTag6, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fequal_005f35(nestedPropertyTag6, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f19(nestedPropertyTag6, pageContext))
                    return;
                  out.write("\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag nestedEqual23Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual23Tag.setPageContext(pageContext);
                  nestedEqual23Tag.setParent(nestedPropertyTag6);
                  nestedEqual23Tag.setProperty("selectMode");
                  nestedEqual23Tag.setValue("true");
                  eval = nestedEqual23Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      // The mode list and its description render only when selectMode is "true".
                      // Without it, the 15 and DAG13 branches above have no mode list to show.
                      out.write("\r\n\t<div class=\"ExMailModeList\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                      if (_jspx_meth_bean_005fmessage_005f14(nestedEqual23Tag, pageContext))
                        return;
                      out.write("<br>\r\n\t\t");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f10(nestedEqual23Tag, pageContext))
                        return;
                      out.write("\r\n\t\t<div class=\"modeDescription\">\r\n\t\t\t");
                      out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSet.general.msExMail.msExchange2013Remarks", "7.17.2.114", "8.3.0.96"));
                      out.write("\r\n\t\t</div>\r\n\t</div>\r\n");
                      if (nestedEqual23Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual23Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual23Tag);
                  out.write("\r\n\r\n");
                  if (_jspx_meth_nested_005fnotEqual_005f20(nestedPropertyTag6, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n\r\n");
                  out.write("\r\n<div class=\"ExMail2016\">\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t<div class=\"Standalone\" display=\"none\">\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f16(nestedPropertyTag6, pageContext))
                    return;
                  out.write("<br>\r\n\t\t");
                  //  nested-priv:text
                  TextTag textTag2 = (TextTag) textTagPool.get(TextTag.class);
                  textTag2.setPageContext(pageContext);
                  textTag2.setParent(nestedPropertyTag6);
                  textTag2.setProperty("source.hostname");
                  textTag2.setSize("50");
                  textTag2.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getWriteName() );
                  textTag2.doStartTag();
                  if (textTag2.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag2);
                  out.write("\r\n\t</div>\r\n\r\n\t<div class=\"DAG\" display=\"none\">\r\n\t\t");
                  // The DAG server list is a separate page, included without flushing the buffer
                  // first.
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/listMsExMail2016DAG.jsp", out, false);
                  out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f17(nestedPropertyTag6, pageContext))
                    return;
                  out.write("<br>\r\n\t");
                  //  nested-priv:text
                  TextTag textTag3 = (TextTag) textTagPool.get(TextTag.class);
                  textTag3.setPageContext(pageContext);
                  textTag3.setParent(nestedPropertyTag6);
                  textTag3.setProperty("source.username");
                  textTag3.setSize("50");
                  textTag3.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getWriteName() );
                  textTag3.doStartTag();
                  if (textTag3.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag3);
                  out.write("\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f18(nestedPropertyTag6, pageContext))
                    return;
                  out.write("<br>\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_nested_005fpassword_005f0(nestedPropertyTag6, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                  out.write("\r\n\t\t");
                  //  nested-priv:checkbox
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag checkboxTag = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                  checkboxTag.setPageContext(pageContext);
                  checkboxTag.setParent(nestedPropertyTag6);
                  checkboxTag.setProperty("source.proxyEnabled");
                  checkboxTag.setStyleId("exMailProxy");
                  checkboxTag.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getWriteName() );
                  // The proxy checkbox is always rendered disabled. Browsers do not submit
                  // disabled inputs, so this field is never posted from this form.
                  checkboxTag.setDisabled(true);
                  checkboxTag.doStartTag();
                  if (checkboxTag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  checkboxTagPool.reuse(checkboxTag);
                  out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f19(nestedPropertyTag6, pageContext))
                    return;
                  out.write("\r\n\t</label>\r\n\r\n</div>\r\n");
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag6.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag6.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag6);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag5.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag5.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag5);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual22Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual22Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual22Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module domino\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual15Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual15Tag.setPageContext(pageContext);
      nestedNotEqual15Tag.setParent(null);
      nestedNotEqual15Tag.setProperty("general.type");
      nestedNotEqual15Tag.setValue("Lotus Domino");
      eval = nestedNotEqual15Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual15Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual15Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual15Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual24Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual24Tag.setPageContext(pageContext);
      nestedEqual24Tag.setParent(null);
      nestedEqual24Tag.setProperty("general.lotusDomino.enableRead");
      nestedEqual24Tag.setValue("true");
      eval = nestedEqual24Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f20(nestedEqual24Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag7 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag7.setPageContext(pageContext);
          nestedPropertyTag7.setParent(nestedEqual24Tag);
          nestedPropertyTag7.setProperty("general");
          int propertyEval = nestedPropertyTag7.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag7);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag8 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag8.setPageContext(pageContext);
              nestedPropertyTag8.setParent(nestedPropertyTag7);
              nestedPropertyTag8.setProperty("lotusDomino");
              int nestedPropertyEval = nestedPropertyTag8.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag8);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f21(nestedPropertyTag8, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag4 = (TextTag) textTagPool.get(TextTag.class);
                  textTag4.setPageContext(pageContext);
                  textTag4.setParent(nestedPropertyTag8);
                  textTag4.setProperty("path");
                  textTag4.setSize("80");
                  textTag4.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getWriteName() );
                  textTag4.doStartTag();
                  if (textTag4.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag4);
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag8.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag8.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag8);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag7.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag7.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag7);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual24Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual24Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual24Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module notes\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual16Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual16Tag.setPageContext(pageContext);
      nestedNotEqual16Tag.setParent(null);
      nestedNotEqual16Tag.setProperty("general.type");
      nestedNotEqual16Tag.setValue("Lotus Notes");
      eval = nestedNotEqual16Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual16Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual16Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual16Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual25Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual25Tag.setPageContext(pageContext);
      nestedEqual25Tag.setParent(null);
      nestedEqual25Tag.setProperty("general.lotusNotes.enableRead");
      nestedEqual25Tag.setValue("true");
      eval = nestedEqual25Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f22(nestedEqual25Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag9 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag9.setPageContext(pageContext);
          nestedPropertyTag9.setParent(nestedEqual25Tag);
          nestedPropertyTag9.setProperty("general");
          int propertyEval = nestedPropertyTag9.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag9);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag10 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag10.setPageContext(pageContext);
              nestedPropertyTag10.setParent(nestedPropertyTag9);
              nestedPropertyTag10.setProperty("lotusNotes");
              int nestedPropertyEval = nestedPropertyTag10.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag10);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f23(nestedPropertyTag10, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag5 = (TextTag) textTagPool.get(TextTag.class);
                  textTag5.setPageContext(pageContext);
                  textTag5.setParent(nestedPropertyTag10);
                  textTag5.setProperty("path");
                  textTag5.setSize("80");
                  textTag5.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getWriteName() );
                  textTag5.doStartTag();
                  if (textTag5.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag5);
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag10.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag10.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag10);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag9.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag9.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag9);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual25Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual25Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual25Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module mysql\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual17Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual17Tag.setPageContext(pageContext);
      nestedNotEqual17Tag.setParent(null);
      nestedNotEqual17Tag.setProperty("general.type");
      nestedNotEqual17Tag.setValue("MySQL");
      eval = nestedNotEqual17Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual17Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual17Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual17Tag);
      out.write(">\r\n\t");
      // MySQL fields come entirely from a helper gated inside it.
      if (_jspx_meth_nested_005fequal_005f39(pageContext))
        return;
      out.write("\r\n</div>\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module mariaDB\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual18Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual18Tag.setPageContext(pageContext);
      nestedNotEqual18Tag.setParent(null);
      nestedNotEqual18Tag.setProperty("general.type");
      nestedNotEqual18Tag.setValue("MariaDB");
      eval = nestedNotEqual18Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual18Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual18Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual18Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual26Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual26Tag.setPageContext(pageContext);
      nestedEqual26Tag.setParent(null);
      nestedEqual26Tag.setProperty("general.mariaDB.enableRead");
      nestedEqual26Tag.setValue("true");
      eval = nestedEqual26Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          // MariaDB, PostgreSQL, Proxmox VE, Office 365 and Google Workspace take their headings
          // from ObxMessages with the request locale, while the other modules use bean:message
          // helpers.
          out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          if (_jspx_meth_nested_005fnest_005f20(nestedEqual26Tag, pageContext))
            return;
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual26Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual26Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual26Tag);
      out.write("\r\n</div>\r\n");
      out.write("\r\n\r\n<div class=\"cbs-tab-module oracle\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual19Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual19Tag.setPageContext(pageContext);
      nestedNotEqual19Tag.setParent(null);
      nestedNotEqual19Tag.setProperty("general.type");
      nestedNotEqual19Tag.setValue("Oracle Database Server");
      eval = nestedNotEqual19Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual19Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual19Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual19Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual27Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual27Tag.setPageContext(pageContext);
      nestedEqual27Tag.setParent(null);
      nestedEqual27Tag.setProperty("general.oracle.enableRead");
      nestedEqual27Tag.setValue("true");
      eval = nestedEqual27Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f25(nestedEqual27Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag11 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag11.setPageContext(pageContext);
          nestedPropertyTag11.setParent(nestedEqual27Tag);
          nestedPropertyTag11.setProperty("general");
          int propertyEval = nestedPropertyTag11.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag11);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag12 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag12.setPageContext(pageContext);
              nestedPropertyTag12.setParent(nestedPropertyTag11);
              nestedPropertyTag12.setProperty("oracle");
              int nestedPropertyEval = nestedPropertyTag12.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag12);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_bean_005fmessage_005f26(nestedPropertyTag12, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag6 = (TextTag) textTagPool.get(TextTag.class);
                  textTag6.setPageContext(pageContext);
                  textTag6.setParent(nestedPropertyTag12);
                  textTag6.setProperty("loginID");
                  textTag6.setSize("50");
                  textTag6.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName() );
                  textTag6.doStartTag();
                  if (textTag6.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag6);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f27(nestedPropertyTag12, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f1(nestedPropertyTag12, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f28(nestedPropertyTag12, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f29(nestedPropertyTag12, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag7 = (TextTag) textTagPool.get(TextTag.class);
                  textTag7.setPageContext(pageContext);
                  textTag7.setParent(nestedPropertyTag12);
                  textTag7.setProperty("host");
                  textTag7.setSize("40");
                  textTag7.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName() );
                  textTag7.doStartTag();
                  if (textTag7.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag7);
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag8 = (TextTag) textTagPool.get(TextTag.class);
                  textTag8.setPageContext(pageContext);
                  textTag8.setParent(nestedPropertyTag12);
                  textTag8.setProperty("port");
                  textTag8.setSize("7");
                  textTag8.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName() );
                  textTag8.doStartTag();
                  if (textTag8.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag8);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f30(nestedPropertyTag12, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag9 = (TextTag) textTagPool.get(TextTag.class);
                  textTag9.setPageContext(pageContext);
                  textTag9.setParent(nestedPropertyTag12);
                  textTag9.setProperty("sid");
                  textTag9.setSize("50");
                  textTag9.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName() );
                  textTag9.doStartTag();
                  if (textTag9.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag9);
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag12.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag12.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag12);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag11.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag11.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag11);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual27Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual27Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual27Tag);
      out.write("\r\n</div>\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module postgresql\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual20Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual20Tag.setPageContext(pageContext);
      nestedNotEqual20Tag.setParent(null);
      nestedNotEqual20Tag.setProperty("general.type");
      nestedNotEqual20Tag.setValue("PostgreSQL");
      eval = nestedNotEqual20Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual20Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual20Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual20Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual28Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual28Tag.setPageContext(pageContext);
      nestedEqual28Tag.setParent(null);
      nestedEqual28Tag.setProperty("general.postgreSQL.enableRead");
      nestedEqual28Tag.setValue("true");
      eval = nestedEqual28Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          out.print(ObxMessages.MessageBundle.getMessage("POSTGRESQL_SERVER", WebResources.getRequestLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          if (_jspx_meth_nested_005fnest_005f24(nestedEqual28Tag, pageContext))
            return;
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual28Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual28Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual28Tag);
      out.write("\r\n</div>\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module proxmoxVE\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual21Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual21Tag.setPageContext(pageContext);
      nestedNotEqual21Tag.setParent(null);
      nestedNotEqual21Tag.setProperty("general.type");
      nestedNotEqual21Tag.setValue("ProxmoxVE");
      eval = nestedNotEqual21Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual21Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual21Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual21Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual29Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual29Tag.setPageContext(pageContext);
      nestedEqual29Tag.setParent(null);
      nestedEqual29Tag.setProperty("general.proxmoxVE.enableRead");
      nestedEqual29Tag.setValue("true");
      eval = nestedEqual29Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          if (_jspx_meth_nested_005fnest_005f26(nestedEqual29Tag, pageContext))
            return;
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual29Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual29Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual29Tag);
      out.write("\r\n</div>\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module tibero\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual22Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual22Tag.setPageContext(pageContext);
      nestedNotEqual22Tag.setParent(null);
      nestedNotEqual22Tag.setProperty("general.type");
      nestedNotEqual22Tag.setValue("Tibero Database Server");
      eval = nestedNotEqual22Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual22Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual22Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual22Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual30Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual30Tag.setPageContext(pageContext);
      nestedEqual30Tag.setParent(null);
      nestedEqual30Tag.setProperty("general.tibero.enableRead");
      nestedEqual30Tag.setValue("true");
      eval = nestedEqual30Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f31(nestedEqual30Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag13 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag13.setPageContext(pageContext);
          nestedPropertyTag13.setParent(nestedEqual30Tag);
          nestedPropertyTag13.setProperty("general");
          int propertyEval = nestedPropertyTag13.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag13);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag14 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag14.setPageContext(pageContext);
              nestedPropertyTag14.setParent(nestedPropertyTag13);
              nestedPropertyTag14.setProperty("tibero");
              int nestedPropertyEval = nestedPropertyTag14.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag14);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  // The Tibero Home label is a fixed English string, not a message lookup.
                  out.write("\r\nTibero Home<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag10 = (TextTag) textTagPool.get(TextTag.class);
                  textTag10.setPageContext(pageContext);
                  textTag10.setParent(nestedPropertyTag14);
                  textTag10.setProperty("home");
                  textTag10.setSize("50");
                  textTag10.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName() );
                  textTag10.doStartTag();
                  if (textTag10.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag10);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f32(nestedPropertyTag14, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag11 = (TextTag) textTagPool.get(TextTag.class);
                  textTag11.setPageContext(pageContext);
                  textTag11.setParent(nestedPropertyTag14);
                  textTag11.setProperty("sid");
                  textTag11.setSize("50");
                  textTag11.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName() );
                  textTag11.doStartTag();
                  if (textTag11.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag11);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f33(nestedPropertyTag14, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag12 = (TextTag) textTagPool.get(TextTag.class);
                  textTag12.setPageContext(pageContext);
                  textTag12.setParent(nestedPropertyTag14);
                  textTag12.setProperty("loginID");
                  textTag12.setSize("50");
                  textTag12.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName() );
                  textTag12.doStartTag();
                  if (textTag12.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag12);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f34(nestedPropertyTag14, pageContext))
                    return;
                  out.write("<br>\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f2(nestedPropertyTag14, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag14.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag14.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag14);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag13.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag13.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag13);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual30Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual30Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual30Tag);
      out.write("\r\n</div>\r\n");
      out.write("\r\n\r\n<div class=\"cbs-tab-module shadowProtect\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual23Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual23Tag.setPageContext(pageContext);
      nestedNotEqual23Tag.setParent(null);
      nestedNotEqual23Tag.setProperty("general.type");
      nestedNotEqual23Tag.setValue("ShadowProtect Bare Metal");
      eval = nestedNotEqual23Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual23Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual23Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual23Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual31Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual31Tag.setPageContext(pageContext);
      nestedEqual31Tag.setParent(null);
      nestedEqual31Tag.setProperty("general.shadowProtect.enableRead");
      nestedEqual31Tag.setValue("true");
      eval = nestedEqual31Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f35(nestedEqual31Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag15 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag15.setPageContext(pageContext);
          nestedPropertyTag15.setParent(nestedEqual31Tag);
          nestedPropertyTag15.setProperty("general");
          int propertyEval = nestedPropertyTag15.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag15);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag16 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag16.setPageContext(pageContext);
              nestedPropertyTag16.setParent(nestedPropertyTag15);
              nestedPropertyTag16.setProperty("shadowProtect");
              int nestedPropertyEval = nestedPropertyTag16.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag16);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                  //  nested:equal
                  NestedEqualTag nestedEqual32Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual32Tag.setPageContext(pageContext);
                  nestedEqual32Tag.setParent(nestedPropertyTag16);
                  nestedEqual32Tag.setName("EditTabsBeanRoot");
                  nestedEqual32Tag.setProperty("mode");
                  nestedEqual32Tag.setValue("edit");
                  eval = nestedEqual32Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      // In edit mode the ShadowProtect encryption checkbox is disabled on ready,
                      // so the encryption setting of an existing set cannot be toggled here.
                      out.write("\r\n\t$(\"#encryptionEnabled\").attr(\"disabled\", true);\r\n\t");
                      if (nestedEqual32Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual32Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual32Tag);
                  out.write("\r\n});\r\n</script>\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f36(nestedPropertyTag16, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag13 = (TextTag) textTagPool.get(TextTag.class);
                  textTag13.setPageContext(pageContext);
                  textTag13.setParent(nestedPropertyTag16);
                  textTag13.setProperty("path");
                  textTag13.setSize("80");
                  textTag13.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getWriteName() );
                  textTag13.doStartTag();
                  if (textTag13.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag13);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<label class=\"cbs-checkbox\">\r\n\t");
                  if (_jspx_meth_nested_005fcheckbox_005f0(nestedPropertyTag16, pageContext))
                    return;
                  out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f37(nestedPropertyTag16, pageContext))
                    return;
                  out.write("\r\n</label>");
                  out.write("\r\n\t\t\t\t\t<div class=\"shadowProtectEncryption\" style=\"display:none\">\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n");
                  //  nested:equal
                  NestedEqualTag nestedEqual33Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual33Tag.setPageContext(pageContext);
                  nestedEqual33Tag.setParent(nestedPropertyTag16);
                  nestedEqual33Tag.setName("EditTabsBeanRoot");
                  nestedEqual33Tag.setProperty("mode");
                  nestedEqual33Tag.setValue("edit");
                  eval = nestedEqual33Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      // In edit mode the encryption password starts masked, with the unmask
                      // control hidden.
                      out.write("\r\n\tsetVisible('#maskEncryptionPassword', true);\r\n\tsetVisible('#unmaskEncryptionPassword', false);\r\n");
                      if (nestedEqual33Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual33Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual33Tag);
                  out.write("\t\r\n});\r\n\r\n");
                  //  nested:equal
                  NestedEqualTag nestedEqual34Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual34Tag.setPageContext(pageContext);
                  nestedEqual34Tag.setParent(nestedPropertyTag16);
                  nestedEqual34Tag.setName("EditTabsBeanRoot");
                  nestedEqual34Tag.setProperty("mode");
                  nestedEqual34Tag.setValue("add");
                  eval = nestedEqual34Tag.doStartTag();
                  // validateShadowProtectEncryption is written only in add mode. It requires both
                  // password fields to be non-empty and identical. Its mismatch alert is a fixed
                  // English string.
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\nfunction validateShadowProtectEncryption() {\r\n\tif (!validateField(\"general.shadowProtect.encryptionPassword\", EMPTY_ENCRYPTING_PWD)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateField(\"general.shadowProtect.encryptionRetypePassword\", EMPTY_RETYPE_ENCRYPTING_PWD)) {\r\n\t\treturn false;\r\n\t}\r\n\tif ($('#encryptionPassword').val() != $('#encryptionRetypePassword').val()) {\r\n\t\talert(\"Encrypting Passwords NOT match\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
                      if (nestedEqual34Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual34Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual34Tag);
                  out.write("\r\n</script>\r\n\r\n");
                  //  nested:equal
                  NestedEqualTag nestedEqual35Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual35Tag.setPageContext(pageContext);
                  nestedEqual35Tag.setParent(nestedPropertyTag16);
                  nestedEqual35Tag.setName("EditTabsBeanRoot");
                  nestedEqual35Tag.setProperty("mode");
                  nestedEqual35Tag.setValue("edit");
                  eval = nestedEqual35Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write('\r');
                      out.write('\n');
                      // In edit mode the encryption settings are shown read-only through helpers,
                      // not as inputs.
                      if (_jspx_meth_nested_005fequal_005f50(nestedEqual35Tag, pageContext))
                        return;
                      out.write("\r\n<table width=\"60%\">\r\n\t");
                      if (_jspx_meth_nested_005fnotEqual_005f30(nestedEqual35Tag, pageContext))
                        return;
                      out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
                      if (_jspx_meth_bean_005fmessage_005f43(nestedEqual35Tag, pageContext))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_nested_005fwrite_005f4(nestedEqual35Tag, pageContext))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
                      if (nestedEqual35Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual35Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual35Tag);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag nestedEqual36Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual36Tag.setPageContext(pageContext);
                  nestedEqual36Tag.setParent(nestedPropertyTag16);
                  nestedEqual36Tag.setName("EditTabsBeanRoot");
                  nestedEqual36Tag.setProperty("mode");
                  nestedEqual36Tag.setValue("add");
                  eval = nestedEqual36Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write('\r');
                      out.write('\n');
                      if (_jspx_meth_bean_005fmessage_005f44(nestedEqual36Tag, pageContext))
                        return;
                      out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                      // In add mode the encryption algorithm select and both password fields are
                      // editable.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f11(nestedEqual36Tag, pageContext))
                        return;
                      out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f45(nestedEqual36Tag, pageContext))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_005fpassword_005f1(nestedEqual36Tag, pageContext))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f46(nestedEqual36Tag, pageContext))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_005fpassword_005f2(nestedEqual36Tag, pageContext))
                        return;
                      out.write('\r');
                      out.write('\n');
                      if (nestedEqual36Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual36Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual36Tag);
                  out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
                  if (nestedPropertyTag16.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag16.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag16);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag15.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag15.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag15);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual31Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual31Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual31Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module vmware\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual24Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual24Tag.setPageContext(pageContext);
      nestedNotEqual24Tag.setParent(null);
      nestedNotEqual24Tag.setProperty("general.type");
      nestedNotEqual24Tag.setValue("VMware Virtualization");
      eval = nestedNotEqual24Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          // The VMware panel follows the same show-by-type rule as the other modules.
          out.write(" style=\"display:none\"");
          if (nestedNotEqual24Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual24Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual24Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual37Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual37Tag.setPageContext(pageContext);
      nestedEqual37Tag.setParent(null);
      nestedEqual37Tag.setProperty("general.vmware.enableRead");
      nestedEqual37Tag.setValue("true");
      eval = nestedEqual37Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f47(nestedEqual37Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag17 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag17.setPageContext(pageContext);
          nestedPropertyTag17.setParent(nestedEqual37Tag);
          nestedPropertyTag17.setProperty("general");
          int propertyEval = nestedPropertyTag17.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag17);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag18 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag18.setPageContext(pageContext);
              nestedPropertyTag18.setParent(nestedPropertyTag17);
              nestedPropertyTag18.setProperty("vmware");
              int nestedPropertyEval = nestedPropertyTag18.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag18);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  // This runs on ready with the saved VMware version, so the matching host block
                  // and CBT row are right before the user touches anything.
                  out.write("\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tchangeVersion(\"");
                  if (_jspx_meth_nested_005fwrite_005f5(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\");\r\n});\r\n\r\nfunction changeVersion(value) {\r\n\tif (value == \"");
                  out.print("APPVERSION_ESX_V2");
                  // Each version branch shows exactly one of the ten host blocks and hides the
                  // other nine. Adding a version class means adding a hide call for it to every
                  // branch, or its block stays visible when another version is chosen.
                  out.write("\") {\r\n\t\t$('.esx').show();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
                  out.print("APPVERSION_ESXI_V2");
                  out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').show();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
                  out.print("APPVERSION_VMSERVER1");
                  out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').show();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
                  out.print("APPVERSION_VMSERVER2");
                  out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').show();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
                  out.print("APPVERSION_WORKSTATION");
                  out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').show();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
                  out.print("APPVERSION_WORKSTATION8");
                  out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').show();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
                  out.print("APPVERSION_PLAYER");
                  out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').show();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
                  out.print("APPVERSION_FUSION");
                  out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').show();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
                  out.print("APPVERSION_FUSION5");
                  out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').show();\r\n\t\t$('.vcenter').hide();\r\n\t} else if (value == \"");
                  out.print("APPVERSION_VCENTER_V2");
                  out.write("\") {\r\n\t\t$('.esx').hide();\r\n\t\t$('.esxi').hide();\r\n\t\t$('.server1').hide();\r\n\t\t$('.server2').hide();\r\n\t\t$('.workstation').hide();\r\n\t\t$('.workstation8').hide();\r\n\t\t$('.player').hide();\r\n\t\t$('.fusion').hide();\r\n\t\t$('.fusion5').hide();\r\n\t\t$('.vcenter').show();\r\n\t}\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');

                  // This list is indexed by VddkSupportedForUnknownOs ordinals. When it is
                  // non-empty, it must have an entry for every constant read below, up to
                  // APPVERSION_VCENTER_V2. A shorter list throws IndexOutOfBoundsException in the
                  // middle of writing the script.
                  List autoEnableCBTList = EditUser.getAutoEnableCBTList();

                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // An empty list skips the per-version table entirely, and the emitted script
                  // always hides the auto enable CBT row.
                  if (autoEnableCBTList.size() > 0) {
                  // The CBT row is considered only when the OS select is missing, empty or
                  // Windows. Mac and Linux always hide it, whatever the list holds.
                  out.write("\r\n\t\tvar backupSetOS = $('#backupSetOS').val();\r\n\t\tif (backupSetOS == null || backupSetOS == \"\" || backupSetOS == \"");
                  out.print(Policy.OS.WINDOWS.getName());
                  out.write("\") {\r\n\t\t\tif (value == \"");
                  out.print("APPVERSION_ESX");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_ESX.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_ESXI");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_ESXI.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_ESX_V2");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_ESX_V2.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_ESXI_V2");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_ESXI_V2.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_VMSERVER1");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_VMSERVER1.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_VMSERVER2");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_VMSERVER2.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_WORKSTATION");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_WORKSTATION.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_WORKSTATION8");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_WORKSTATION8.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_PLAYER");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_PLAYER.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_FUSION");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_FUSION.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_FUSION5");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_FUSION5.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_VCENTER");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_VCENTER.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_VCENTER_V2");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(VddkSupportedForUnknownOs.APPVERSION_VCENTER_V2.ordinal()));
                  out.write(")\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tisShowAutoEnableCBT(false);\r\n\t\t}\r\n\t");
                  } else {
                  out.write("\r\n\t\tisShowAutoEnableCBT(false);\r\n\t");
                  }
                  // changeAutoEnableCBT runs after the show or hide step. It resets the checkbox
                  // default only for ESX_V2, ESXI_V2 and VCENTER_V2. For any other version the
                  // checkbox keeps whatever state it had.
                  out.write("\r\n\tchangeAutoEnableCBT(value);\r\n}\r\n\r\nfunction isShowAutoEnableCBT(isShow) {\r\n\tif (isShow) {\r\n\t\t$('.autoEnableCBT').show();\r\n\t} else {\r\n\t\t$('.autoEnableCBT').hide();\r\n\t}\r\n}\r\n</script>\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f48(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fequal_005f53(nestedPropertyTag18, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f32(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"esx\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f49(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f20(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f50(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f3(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f51(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f52(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag14 = (TextTag) textTagPool.get(TextTag.class);
                  textTag14.setPageContext(pageContext);
                  textTag14.setParent(nestedPropertyTag18);
                  textTag14.setProperty("esx.host");
                  textTag14.setSize("40");
                  textTag14.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag14.doStartTag();
                  if (textTag14.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag14);
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag15 = (TextTag) textTagPool.get(TextTag.class);
                  textTag15.setPageContext(pageContext);
                  textTag15.setParent(nestedPropertyTag18);
                  textTag15.setProperty("esx.port");
                  textTag15.setSize("7");
                  textTag15.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag15.doStartTag();
                  if (textTag15.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag15);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f53(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag16 = (TextTag) textTagPool.get(TextTag.class);
                  textTag16.setPageContext(pageContext);
                  textTag16.setParent(nestedPropertyTag18);
                  textTag16.setProperty("esx.sshPort");
                  textTag16.setSize("50");
                  textTag16.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag16.doStartTag();
                  if (textTag16.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag16);
                  out.write("\r\n</div>\r\n<div class=\"esxi\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f54(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f24(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f55(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f4(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f56(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f57(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag17 = (TextTag) textTagPool.get(TextTag.class);
                  textTag17.setPageContext(pageContext);
                  textTag17.setParent(nestedPropertyTag18);
                  textTag17.setProperty("esxi.host");
                  textTag17.setSize("40");
                  textTag17.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag17.doStartTag();
                  if (textTag17.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag17);
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag18 = (TextTag) textTagPool.get(TextTag.class);
                  textTag18.setPageContext(pageContext);
                  textTag18.setParent(nestedPropertyTag18);
                  textTag18.setProperty("esxi.port");
                  textTag18.setSize("7");
                  textTag18.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag18.doStartTag();
                  if (textTag18.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag18);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f58(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag19 = (TextTag) textTagPool.get(TextTag.class);
                  textTag19.setPageContext(pageContext);
                  textTag19.setParent(nestedPropertyTag18);
                  textTag19.setProperty("esxi.sshPort");
                  textTag19.setSize("50");
                  textTag19.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag19.doStartTag();
                  if (textTag19.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag19);
                  out.write("\r\n</div>\r\n<div class=\"server1\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f59(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag20 = (TextTag) textTagPool.get(TextTag.class);
                  textTag20.setPageContext(pageContext);
                  textTag20.setParent(nestedPropertyTag18);
                  textTag20.setProperty("server1.username");
                  textTag20.setSize("50");
                  textTag20.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag20.doStartTag();
                  if (textTag20.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag20);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f60(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f5(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f61(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f62(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f29(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag21 = (TextTag) textTagPool.get(TextTag.class);
                  textTag21.setPageContext(pageContext);
                  textTag21.setParent(nestedPropertyTag18);
                  textTag21.setProperty("server1.port");
                  textTag21.setSize("7");
                  textTag21.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag21.doStartTag();
                  if (textTag21.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag21);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"server2\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f63(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag22 = (TextTag) textTagPool.get(TextTag.class);
                  textTag22.setPageContext(pageContext);
                  textTag22.setParent(nestedPropertyTag18);
                  textTag22.setProperty("server2.username");
                  textTag22.setSize("50");
                  textTag22.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag22.doStartTag();
                  if (textTag22.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag22);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f64(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f6(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f65(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f66(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f32(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag23 = (TextTag) textTagPool.get(TextTag.class);
                  textTag23.setPageContext(pageContext);
                  textTag23.setParent(nestedPropertyTag18);
                  textTag23.setProperty("server2.port");
                  textTag23.setSize("7");
                  textTag23.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag23.doStartTag();
                  if (textTag23.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag23);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"workstation\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f67(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f34(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n<div class=\"workstation8\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f68(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag24 = (TextTag) textTagPool.get(TextTag.class);
                  textTag24.setPageContext(pageContext);
                  textTag24.setParent(nestedPropertyTag18);
                  textTag24.setProperty("workstation8.username");
                  textTag24.setSize("50");
                  textTag24.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag24.doStartTag();
                  if (textTag24.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag24);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f69(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f7(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f70(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f71(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f36(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag25 = (TextTag) textTagPool.get(TextTag.class);
                  textTag25.setPageContext(pageContext);
                  textTag25.setParent(nestedPropertyTag18);
                  textTag25.setProperty("workstation8.port");
                  textTag25.setSize("7");
                  textTag25.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag25.doStartTag();
                  if (textTag25.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag25);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"player\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f72(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f38(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n<div class=\"fusion\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f73(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag26 = (TextTag) textTagPool.get(TextTag.class);
                  textTag26.setPageContext(pageContext);
                  textTag26.setParent(nestedPropertyTag18);
                  textTag26.setProperty("fusion.username");
                  textTag26.setSize("50");
                  textTag26.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag26.doStartTag();
                  if (textTag26.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag26);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f74(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f8(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f75(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f40(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n<div class=\"fusion5\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f76(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag27 = (TextTag) textTagPool.get(TextTag.class);
                  textTag27.setPageContext(pageContext);
                  textTag27.setParent(nestedPropertyTag18);
                  textTag27.setProperty("fusion5.username");
                  textTag27.setSize("50");
                  textTag27.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag27.doStartTag();
                  if (textTag27.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag27);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f77(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f9(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f78(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f42(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n<div class=\"vcenter\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f79(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag28 = (TextTag) textTagPool.get(TextTag.class);
                  textTag28.setPageContext(pageContext);
                  textTag28.setParent(nestedPropertyTag18);
                  textTag28.setProperty("vcenter.username");
                  textTag28.setSize("50");
                  textTag28.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag28.doStartTag();
                  if (textTag28.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag28);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f80(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f10(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f81(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f82(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag29 = (TextTag) textTagPool.get(TextTag.class);
                  textTag29.setPageContext(pageContext);
                  textTag29.setParent(nestedPropertyTag18);
                  textTag29.setProperty("vcenter.host");
                  textTag29.setSize("40");
                  textTag29.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag29.doStartTag();
                  if (textTag29.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag29);
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag30 = (TextTag) textTagPool.get(TextTag.class);
                  textTag30.setPageContext(pageContext);
                  textTag30.setParent(nestedPropertyTag18);
                  textTag30.setProperty("vcenter.port");
                  textTag30.setSize("7");
                  textTag30.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag30.doStartTag();
                  if (textTag30.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag30);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
                  out.write("\r\n<div class=\"autoEnableCBT\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                  //  nested-priv:checkbox
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag checkboxTag2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) autoEnableCheckboxTagPool.get(CheckboxTag.class);
                  checkboxTag2.setPageContext(pageContext);
                  checkboxTag2.setParent(nestedPropertyTag18);
                  checkboxTag2.setProperty("autoEnableCBT");
                  // The checkbox submits "true" when ticked. changeAutoEnableCBT sets its checked
                  // state from the per-version defaults.
                  checkboxTag2.setValue("true");
                  checkboxTag2.setStyleId("autoEnableCBT");
                  checkboxTag2.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  checkboxTag2.doStartTag();
                  if (checkboxTag2.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  autoEnableCheckboxTagPool.reuse(checkboxTag2);
                  out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f83(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n\t</label>\r\n</div>\r\n");
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag18.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag18.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag18);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag17.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag17.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag17);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual37Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual37Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual37Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msHyperV\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual25Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual25Tag.setPageContext(pageContext);
      nestedNotEqual25Tag.setParent(null);
      nestedNotEqual25Tag.setProperty("general.type");
      nestedNotEqual25Tag.setValue("Microsoft Windows Virtualization");
      eval = nestedNotEqual25Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual25Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual25Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual25Tag);
      out.write(">\r\n\t");
      // Hyper-V fields come entirely from a helper.
      if (_jspx_meth_nested_005fequal_005f54(pageContext))
        return;
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msSystem\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual26Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual26Tag.setPageContext(pageContext);
      nestedNotEqual26Tag.setParent(null);
      nestedNotEqual26Tag.setProperty("general.type");
      nestedNotEqual26Tag.setValue("Microsoft Windows System Backup");
      eval = nestedNotEqual26Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual26Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual26Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual26Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual38Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual38Tag.setPageContext(pageContext);
      nestedEqual38Tag.setParent(null);
      nestedEqual38Tag.setProperty("general.msSystem.enableRead");
      nestedEqual38Tag.setValue("true");
      eval = nestedEqual38Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f86(nestedEqual38Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag19 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag19.setPageContext(pageContext);
          nestedPropertyTag19.setParent(nestedEqual38Tag);
          nestedPropertyTag19.setProperty("general");
          int propertyEval = nestedPropertyTag19.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag19);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag20 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag20.setPageContext(pageContext);
              nestedPropertyTag20.setParent(nestedPropertyTag19);
              nestedPropertyTag20.setProperty("msSystem");
              int nestedPropertyEval = nestedPropertyTag20.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag20);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f87(nestedPropertyTag20, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag31 = (TextTag) textTagPool.get(TextTag.class);
                  textTag31.setPageContext(pageContext);
                  textTag31.setParent(nestedPropertyTag20);
                  textTag31.setProperty("location");
                  textTag31.setSize("50");
                  textTag31.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getWriteName() );
                  textTag31.doStartTag();
                  if (textTag31.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag31);
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag20.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag20.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag20);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag19.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag19.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag19);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual38Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual38Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual38Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msSystemState\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual27Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual27Tag.setPageContext(pageContext);
      nestedNotEqual27Tag.setParent(null);
      nestedNotEqual27Tag.setProperty("general.type");
      nestedNotEqual27Tag.setValue("System State");
      eval = nestedNotEqual27Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual27Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual27Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual27Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual39Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual39Tag.setPageContext(pageContext);
      nestedEqual39Tag.setParent(null);
      nestedEqual39Tag.setProperty("general.msSystemState.enableRead");
      nestedEqual39Tag.setValue("true");
      eval = nestedEqual39Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f88(nestedEqual39Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag21 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag21.setPageContext(pageContext);
          nestedPropertyTag21.setParent(nestedEqual39Tag);
          nestedPropertyTag21.setProperty("general");
          int propertyEval = nestedPropertyTag21.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag21);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag22 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag22.setPageContext(pageContext);
              nestedPropertyTag22.setParent(nestedPropertyTag21);
              nestedPropertyTag22.setProperty("msSystemState");
              int nestedPropertyEval = nestedPropertyTag22.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag22);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f89(nestedPropertyTag22, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag32 = (TextTag) textTagPool.get(TextTag.class);
                  textTag32.setPageContext(pageContext);
                  textTag32.setParent(nestedPropertyTag22);
                  textTag32.setProperty("location");
                  textTag32.setSize("50");
                  textTag32.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getWriteName() );
                  textTag32.doStartTag();
                  if (textTag32.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag32);
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag22.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag22.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag22);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag21.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag21.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag21);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual39Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual39Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual39Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module mobile\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual28Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual28Tag.setPageContext(pageContext);
      nestedNotEqual28Tag.setParent(null);
      nestedNotEqual28Tag.setProperty("general.type");
      // The Mobile panel renders its heading and nested content without any enableRead check,
      // unlike the other modules.
      nestedNotEqual28Tag.setValue("Mobile");
      eval = nestedNotEqual28Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual28Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual28Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual28Tag);
      out.write(">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
      if (_jspx_meth_bean_005fmessage_005f90(pageContext))
        return;
      out.write("</h3>\r\n\t\t");
      if (_jspx_meth_nested_005fnest_005f40(pageContext))
        return;
      out.write("\r\n\t</div>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module cloudFileBackup\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual29Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual29Tag.setPageContext(pageContext);
      nestedNotEqual29Tag.setParent(null);
      nestedNotEqual29Tag.setProperty("general.type");
      nestedNotEqual29Tag.setValue("Cloud File");
      eval = nestedNotEqual29Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual29Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual29Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual29Tag);
      out.write(">\r\n\t");
      // Cloud File fields come entirely from a helper.
      if (_jspx_meth_nested_005fequal_005f58(pageContext))
        return;
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module office365\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual30Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual30Tag.setPageContext(pageContext);
      nestedNotEqual30Tag.setParent(null);
      nestedNotEqual30Tag.setProperty("general.type");
      nestedNotEqual30Tag.setValue("Office 365 Exchange Online");
      eval = nestedNotEqual30Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual30Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual30Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual30Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual40Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual40Tag.setPageContext(pageContext);
      nestedEqual40Tag.setParent(null);
      nestedEqual40Tag.setProperty("general.office365.enableRead");
      nestedEqual40Tag.setValue("true");
      eval = nestedEqual40Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t<h3>");
          out.print(ObxMessages.MessageBundle.getMessage("OFFICE365", WebResources.getRequestLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          if (_jspx_meth_nested_005fnest_005f44(nestedEqual40Tag, pageContext))
            return;
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual40Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual40Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual40Tag);
      out.write("\r\n</div>\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module gws\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual31Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual31Tag.setPageContext(pageContext);
      nestedNotEqual31Tag.setParent(null);
      nestedNotEqual31Tag.setProperty("general.type");
      nestedNotEqual31Tag.setValue("Google Workspace");
      eval = nestedNotEqual31Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual31Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual31Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual31Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual41Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual41Tag.setPageContext(pageContext);
      nestedEqual41Tag.setParent(null);
      nestedEqual41Tag.setProperty("general.gws.enableRead");
      nestedEqual41Tag.setValue("true");
      eval = nestedEqual41Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          out.print(ObxMessages.MessageBundle.getMessage("GWS", WebResources.getRequestLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          if (_jspx_meth_nested_005fnest_005f46(nestedEqual41Tag, pageContext))
            return;
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual41Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual41Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual41Tag);
      out.write("\r\n</div>\r\n");
      out.write("\r\n\r\n");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual32Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual32Tag.setPageContext(pageContext);
      nestedNotEqual32Tag.setParent(null);
      nestedNotEqual32Tag.setProperty("general.cloudFileType");
      nestedNotEqual32Tag.setValue("true");
      eval = nestedNotEqual32Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:notEqual
          NestedNotEqualTag nestedNotEqual33Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          nestedNotEqual33Tag.setPageContext(pageContext);
          nestedNotEqual33Tag.setParent(nestedNotEqual32Tag);
          nestedNotEqual33Tag.setProperty("general.office365ExchangeOnline");
          nestedNotEqual33Tag.setValue("true");
          eval = nestedNotEqual33Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t");
              //  nested:notEqual
              NestedNotEqualTag nestedNotEqual34Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
              nestedNotEqual34Tag.setPageContext(pageContext);
              nestedNotEqual34Tag.setParent(nestedNotEqual33Tag);
              nestedNotEqual34Tag.setProperty("general.type");
              nestedNotEqual34Tag.setValue("Mobile");
              eval = nestedNotEqual34Tag.doStartTag();
              if (eval != BodyTag.SKIP_BODY)
              {
                while (true)
                {
                  out.write("\r\n\r\n\t\t");
                  out.write("\r\n\t\t");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual35Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual35Tag.setPageContext(pageContext);
                  nestedNotEqual35Tag.setParent(nestedNotEqual34Tag);
                  nestedNotEqual35Tag.setProperty("general.type");
                  nestedNotEqual35Tag.setValue("ProxmoxVE");
                  eval = nestedNotEqual35Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\r\n\t\t\t");
                      //  nested:equal
                      NestedEqualTag nestedEqual42Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      nestedEqual42Tag.setPageContext(pageContext);
                      nestedEqual42Tag.setParent(nestedNotEqual35Tag);
                      nestedEqual42Tag.setProperty("mode");
                      nestedEqual42Tag.setValue("edit");
                      eval = nestedEqual42Tag.doStartTag();
                      if (eval != BodyTag.SKIP_BODY)
                      {
                        while (true)
                        {
                          out.write("\r\n\t\t\t\t");
                          //  nested:property
                          NestedPropertyTag nestedPropertyTag23 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                          nestedPropertyTag23.setPageContext(pageContext);
                          nestedPropertyTag23.setParent(nestedEqual42Tag);
                          nestedPropertyTag23.setProperty("general");
                          int propertyEval = nestedPropertyTag23.doStartTag();
                          if (propertyEval != BodyTag.SKIP_BODY)
                          {
                            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
                            {
                              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag23);
                            }
                            do
                            {
                              out.write("\r\n\t\t\t\t\t");
                              //  nested:property
                              NestedPropertyTag nestedPropertyTag24 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                              nestedPropertyTag24.setPageContext(pageContext);
                              nestedPropertyTag24.setParent(nestedPropertyTag23);
                              nestedPropertyTag24.setProperty("winUserAuth");
                              int nestedPropertyEval = nestedPropertyTag24.doStartTag();
                              if (nestedPropertyEval != BodyTag.SKIP_BODY)
                              {
                                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                                {
                                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag24);
                                }
                                do
                                {
                                  out.write("\r\n\t\t\t\t\t\t");
                                  //  nested:equal
                                  NestedEqualTag nestedEqual43Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                  nestedEqual43Tag.setPageContext(pageContext);
                                  nestedEqual43Tag.setParent(nestedPropertyTag24);
                                  nestedEqual43Tag.setProperty("view");
                                  nestedEqual43Tag.setValue("true");
                                  eval = nestedEqual43Tag.doStartTag();
                                  if (eval != BodyTag.SKIP_BODY)
                                  {
                                    while (true)
                                    {
                                      out.write("\r\n\t\t\t\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t\t\t\t<h3>");
                                      if (_jspx_meth_bean_005fmessage_005f94(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("</h3>\r\n\t\t\t\t\t\t\t\t");
                                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                                      out.write('\r');
                                      out.write('\n');
                                      out.write('\r');
                                      out.write('\n');
                                      // The locale is read again here because this section is
                                      // rendered in its own nested block.
                                      Locale locale = WebResources.getRequestLocale(request);
                                      // The policy editor page has no backup set bean in the session
                                      boolean isValidPage = request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/general/editWinUserAuth.jsp");
                                      out.write("\r\n<script type=\"text/javascript\">\r\n\tvar bWinAuthCompulsory = false;\r\n\t");
                                      // enforceWinUserAuth, showMSSQLWarningMessage and sBSetType
                                      // are defined only off the policy editor page.
                                      // showWinUserAuth guards sBSetType with typeof for that
                                      // reason.
                                      if (!isValidPage) {
                                      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
                                      // isValidPage is always false inside this branch, so only
                                      // the null check decides. With no bean in the session, an
                                      // empty name goes into the confirm message.
                                      String bsetName = (!isValidPage && editBackupSetBean != null) ? editBackupSetBean.getGeneral().getName() : "";
                                      out.write("\r\n\r\n\tfunction enforceWinUserAuth() {\r\n\t\t$('#winUserAuthToggle').prop('checked', true);\r\n\t\t$('#winUserAuthToggle').prop('disabled', 'disabled');\r\n\t\tshowWinUserAuth(true);\r\n\t}\r\n\r\n\tfunction showMSSQLWarningMessage() {\r\n\t\tevent.preventDefault();\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon : true,\r\n\t\t\ttheme : 'modern',\r\n\t\t\tuseBootstrap : false,\r\n\t\t\tdraggable : false,\r\n\t\t\ttitle : \"<img src='/cbs/images/ico_ques_48.png' style='vertical-align:middle;' />\",\r\n\t\t\tcontent : '");
                                      // The formatted message is written inside a single-quoted
                                      // JavaScript string, with the backup set name as its only
                                      // argument.
                                      out.print( MessageHelper.getFormattedMessage("CONFIRM_DO_NOT_LOGIN_AS_WIN_USER", locale, Boolean.valueOf(true), new Object[]{bsetName}) );
                                      out.write("',\r\n\t\t\tbuttons : {\r\n\t\t\t\tconfirm : {\r\n\t\t\t\t\tbtnClass : 'btn-green',\r\n\t\t\t\t\ttext : '");
                                      if (_jspx_meth_javascript_005fmessage_005f0(nestedEqual43Tag, pageContext))
                                        return;
                                      // Confirming unticks the toggle, hides the credential fields
                                      // and shows the Next button. Cancel re-ticks the toggle.
                                      out.write("',\r\n\t\t\t\t\taction : function() {\r\n\t\t\t\t\t\t$('#winUserAuthToggle').prop('checked', false);\r\n\t\t\t\t\t\t$('#winUserAuth').hide();\r\n\t\t\t\t\t\t");
                                      out.write("\r\n\t\t\t\t\t\t$('input[name=\"RightBtn0\"]').show();\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel : {\r\n\t\t\t\t\tbtnClass : 'btn-transparent',\r\n\t\t\t\t\ttext : '");
                                      if (_jspx_meth_javascript_005fmessage_005f1(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("',\r\n\t\t\t\t\taction : function() {\r\n\t\t\t\t\t\t$('#winUserAuthToggle').prop('checked', true);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\tvar sBSetType = '");
                                      if (_jspx_meth_nested_005fwrite_005f8(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("';\r\n\t");
                                      }
                                      // Turning the toggle off for a Microsoft SQL Server set
                                      // opens the confirmation instead of hiding the fields. For
                                      // any other type, or when sBSetType is undefined, the fields
                                      // are hidden at once.
                                      out.write("\r\n\tfunction showWinUserAuth(enabled) {\r\n\t\tif (enabled) {\r\n\t\t\t$(\"#winUserAuth\").show();\r\n\t\t} else {\r\n\t\t\tif (typeof(sBSetType) != \"undefined\" && sBSetType == '");
                                      out.print("Microsoft SQL Server");
                                      out.write("') {\r\n\t\t\t\tshowMSSQLWarningMessage();\r\n\t\t\t} else {\r\n\t\t\t\t$(\"#winUserAuth\").hide();\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\t$(document).ready(function() {\r\n\t\t");
                                      if (_jspx_meth_nested_005fequal_005f63(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("\r\n\t});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\" style=\"text-indent: 4px;\">\r\n\t");
                                      out.print( MessageHelper.getMessage("LOGON_AS_WIN_USER_ON_BACKUP", locale, false, false, null) );
                                      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                                      //  nested-priv:checkbox
                                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag checkboxTag3 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) winUserAuthCheckboxTagPool.get(CheckboxTag.class);
                                      checkboxTag3.setPageContext(pageContext);
                                      checkboxTag3.setParent(nestedEqual43Tag);
                                      checkboxTag3.setProperty("enabled");
                                      checkboxTag3.setStyleId("winUserAuthToggle");
                                      // Every click passes the new checked state straight to
                                      // showWinUserAuth, so ticking the toggle shows the fields
                                      // with no confirmation.
                                      checkboxTag3.setOnclick("showWinUserAuth(this.checked);");
                                      checkboxTag3.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName() );
                                      checkboxTag3.doStartTag();
                                      if (checkboxTag3.doEndTag() == Tag.SKIP_PAGE)
                                      {
                                        return;
                                      }
                                      winUserAuthCheckboxTagPool.reuse(checkboxTag3);
                                      out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                                      out.write('\r');
                                      out.write('\n');
                                      out.write("\r\n<div id=\"winUserAuth\" ");
                                      // The initial visibility attribute for #winUserAuth comes
                                      // from a helper, written before the closing angle bracket of
                                      // the div.
                                      if (_jspx_meth_nested_005fequal_005f64(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write('>');
                                      out.write('\r');
                                      out.write('\n');
                                      if (_jspx_meth_bean_005fmessage_005f95(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("<br>\r\n");
                                      //  nested-priv:text
                                      TextTag textTag33 = (TextTag) textTagPool.get(TextTag.class);
                                      textTag33.setPageContext(pageContext);
                                      textTag33.setParent(nestedEqual43Tag);
                                      textTag33.setProperty("domain");
                                      textTag33.setSize("50");
                                      textTag33.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName() );
                                      textTag33.doStartTag();
                                      if (textTag33.doEndTag() == Tag.SKIP_PAGE)
                                      {
                                        return;
                                      }
                                      textTagPool.reuse(textTag33);
                                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                      if (_jspx_meth_bean_005fmessage_005f96(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("<br>\r\n");
                                      //  nested-priv:text
                                      TextTag textTag34 = (TextTag) textTagPool.get(TextTag.class);
                                      textTag34.setPageContext(pageContext);
                                      textTag34.setParent(nestedEqual43Tag);
                                      textTag34.setProperty("username");
                                      textTag34.setSize("50");
                                      textTag34.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName() );
                                      textTag34.doStartTag();
                                      if (textTag34.doEndTag() == Tag.SKIP_PAGE)
                                      {
                                        return;
                                      }
                                      textTagPool.reuse(textTag34);
                                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                      if (_jspx_meth_bean_005fmessage_005f97(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("<br>\r\n");
                                      out.write('\r');
                                      out.write('\n');
                                      out.write("\r\n<div class=\"winauth-password-field\">\r\n");
                                      if (_jspx_meth_nested_002dpriv_005fpassword_005f11(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("\r\n</div>\r\n");
                                      out.write('\r');
                                      out.write('\n');
                                      out.write("\r\n</div>\r\n");
                                      out.write("\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t");
                                      if (nestedEqual43Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                    }
                                  }
                                  if (nestedEqual43Tag.doEndTag() == Tag.SKIP_PAGE)
                                  {
                                    return;
                                  }
                                  equalTagPool.reuse(nestedEqual43Tag);
                                  out.write("\r\n\t\t\t\t\t");
                                  if (nestedPropertyTag24.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                }
                                while (true);
                                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                                {
                                  out = pageContext.popBody();
                                }
                              }
                              if (nestedPropertyTag24.doEndTag() == Tag.SKIP_PAGE)
                              {
                                return;
                              }
                              propertyTagPool.reuse(nestedPropertyTag24);
                              out.write("\r\n\t\t\t\t");
                              if (nestedPropertyTag23.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            }
                            while (true);
                            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
                            {
                              out = pageContext.popBody();
                            }
                          }
                          if (nestedPropertyTag23.doEndTag() == Tag.SKIP_PAGE)
                          {
                            return;
                          }
                          propertyTagPool.reuse(nestedPropertyTag23);
                          out.write("\r\n\t\t\t");
                          if (nestedEqual42Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        }
                      }
                      if (nestedEqual42Tag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        return;
                      }
                      equalTagPool.reuse(nestedEqual42Tag);
                      out.write("\r\n\t\t");
                      if (nestedNotEqual35Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual35Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual35Tag);
                  out.write("\r\n\r\n\t\t");
                  out.write("\r\n\t\t");
                  if (nestedNotEqual34Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
              }
              if (nestedNotEqual34Tag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              notEqualTagPool.reuse(nestedNotEqual34Tag);
              out.write("\r\n\r\n\t");
              if (nestedNotEqual33Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedNotEqual33Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          notEqualTagPool.reuse(nestedNotEqual33Tag);
          out.write('\r');
          out.write('\n');
          if (nestedNotEqual32Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual32Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual32Tag);
      out.write("\r\n</div>\r\n");
    }
    catch (Throwable t)
    {
      // A SkipPageException ends rendering quietly. Any other throwable is passed to the page's
      // error handling.
      if (!(t instanceof SkipPageException))
      {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try
          {
            // A committed response can only have the rest of its buffer flushed. An uncommitted
            // one is cleared so the error output is not mixed with partial page content.
            if (response.isCommitted())
            {
              out.flush();
            }
            else
            {
              out.clearBuffer();
            }
          }
          catch (java.io.IOException e)
          {
          }
        // pageContext is null only if getPageContext itself failed. Then there is no page-level
        // handler, and the throwable is wrapped in a ServletException.
        if (pageContext != null)
        {
          pageContext.handlePageException(t);
        }
        else
        {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // The page context is released on every exit, including the early returns on SKIP_PAGE and
      // the OPTIONS and 405 paths after the try.
      jspFactory.releasePageContext(pageContext);
    }
  }
	/**
	 * Each pool hands out handlers used with one fixed set of attributes, because a pooled handler
	 * keeps the attributes set on its last use. The not-equal handlers always get property
	 * "preempted" and value "true".
	 */
	private TagHandlerPool notEqualPool;

	private TagHandlerPool equalPool;

	/**
	 * This pool is kept apart from equalPool because its handlers also carry a bean name. Handing
	 * them to a caller that sets only property and value would leave that name in place.
	 */
	private TagHandlerPool namedEqualPool;

	private TagHandlerPool messagePool;

	private TagHandlerPool writePool;

	private TagHandlerPool nestPool;

	/**
	 * Text fields with a style id come from this pool. disabledTextPool serves the same tag
	 * without one, so a stale id cannot leak between them.
	 */
	private TagHandlerPool disabledTextWithIdPool;

	private TagHandlerPool styledTextPool;

	private TagHandlerPool selectPool;

	private TagHandlerPool disabledTextPool;

	private TagHandlerPool hiddenPool;

	/**
	 * Emits a script line showing the encryption block only when
	 * general.shadowProtect.encryptionEnabled equals "true". The property is resolved relative to
	 * the enclosing nested tag.
	 */
	private final boolean showShadowProtectEncryptionIfEnabled(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		NestedEqualTag tag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("general.shadowProtect.encryptionEnabled");
		tag.setValue("true");
		// 0 is SKIP_BODY. Any other start result writes the body once, and again each time
		// doAfterBody returns EVAL_BODY_AGAIN (2).
		if (tag.doStartTag() != 0)
			do {
				out.write("\r\n\t\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t\t");
			} while (tag.doAfterBody() == 2);
		if (tag.doEndTag() == 5)
			return true;
		// The handler goes back to the pool only after a normal end. On SKIP_PAGE it is returned
		// neither here nor by the caller.
		this.equalPool.reuse(tag);
		return false;
	}

	/**
	 * This runs with no parent tag, so the condition is read from the bean named EditTabsBeanRoot,
	 * not from a nesting level. The script it writes follows the checkbox state at runtime instead
	 * of the stored value.
	 */
	private final boolean toggleShadowProtectEncryptionIfPreempted(PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		NestedEqualTag tag = (NestedEqualTag) this.namedEqualPool.get(NestedEqualTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) null);
		tag.setName("EditTabsBeanRoot");
		tag.setProperty("general.preempted");
		tag.setValue("true");
		if (tag.doStartTag() != 0)
			do {
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\tif ($('#encryptionEnabled').prop('checked')) {\r\n\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t} else {\r\n\t\t\t$('.shadowProtectEncryption').hide();\r\n\t\t}\r\n\t");
			} while (tag.doAfterBody() == 2);
		if (tag.doEndTag() == 5)
			return true;
		this.namedEqualPool.reuse(tag);
		return false;
	}

	private final boolean writeGeneralLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.General");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	private final boolean writeIdLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("GLOBAL.UserProfile.ID");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	/**
	 * Writes general.id from the current nesting level as page text.
	 */
	private final boolean writeGeneralId(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		NestedWriteTag tag = (NestedWriteTag) this.writePool.get(NestedWriteTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("general.id");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.writePool.reuse(tag);
		return false;
	}

	private final boolean writeNameLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.general.Name");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	private final boolean writeOwnerLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.Owner");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	private final boolean writeGeneralOwner(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		NestedWriteTag tag = (NestedWriteTag) this.writePool.get(NestedWriteTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("general.owner");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.writePool.reuse(tag);
		return false;
	}

	/**
	 * Emits a script return of the #backupSetType element's value unless the nested "preempted"
	 * property equals "true". When it does equal "true", nothing is written.
	 */
	private final boolean returnBackupSetTypeIfNotPreempted(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) this.notEqualPool.get(NestedNotEqualTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("preempted");
		tag.setValue("true");
		if (tag.doStartTag() != 0)
			do {
				out.write("\r\n\t\treturn $(\"#backupSetType\").val();\r\n\t");
			} while (tag.doAfterBody() == 2);
		if (tag.doEndTag() == 5)
			return true;
		this.notEqualPool.reuse(tag);
		return false;
	}

	private final boolean writePreemptedPlatformLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.Platform");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	/**
	 * A disabled field is never sent with the form, so this box only shows displayOS. The
	 * submitted value comes from the hidden "os" field.
	 */
	private final boolean writeDisplayOsField(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		NestedTextTag tag = (NestedTextTag) this.disabledTextWithIdPool.get(NestedTextTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("displayOS");
		tag.setSize("50");
		tag.setDisabled(true);
		tag.setStyleId("displayOS");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.disabledTextWithIdPool.reuse(tag);
		return false;
	}

	private final boolean writeHiddenOsField(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		// This field and the select in writeOsSelect share the id backupSetOS and the property os.
		// Both on one page would give two elements with that id.
		NestedTextTag tag = (NestedTextTag) this.styledTextPool.get(NestedTextTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("os");
		tag.setStyleId("backupSetOS");
		tag.setStyle("display:none");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.styledTextPool.reuse(tag);
		return false;
	}

	private final boolean writeEditablePlatformLabel(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.Platform");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.messagePool.reuse(tag);
		return false;
	}

	/**
	 * A change runs the page script changeOS with the chosen value. The options come from the
	 * osList property.
	 */
	private final boolean writeOsSelect(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("osList");
		tag.setProperty("os");
		tag.setOnchange("changeOS(this.value)");
		tag.setStyleId("backupSetOS");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.selectPool.reuse(tag);
		return false;
	}

	/**
	 * Read-only display of displayType. Being disabled, it is not submitted; the value posted for
	 * "type" comes from writeBackupSetTypeHidden or writeBackupSetTypeSelect.
	 */
	private final boolean writeDisplayTypeField(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		NestedTextTag tag = (NestedTextTag) this.disabledTextPool.get(NestedTextTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("displayType");
		tag.setSize("50");
		tag.setDisabled(true);
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.disabledTextPool.reuse(tag);
		return false;
	}

	/**
	 * Shares the id backupSetType with the select in writeBackupSetTypeSelect. The #backupSetType
	 * lookup relies on only one of the two being on the page.
	 */
	private final boolean writeBackupSetTypeHidden(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		NestedHiddenTag tag = (NestedHiddenTag) this.hiddenPool.get(NestedHiddenTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("type");
		tag.setStyleId("backupSetType");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.hiddenPool.reuse(tag);
		return false;
	}

	/**
	 * Moves the nesting level to cloudFileBackup, so runType.jsp resolves its properties under
	 * that object. The office365 and gws variants differ only in that property.
	 */
	private final boolean includePreemptedCloudFileBackupRunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("cloudFileBackup");
		int startResult = tag.doStartTag();
		// 1 (EVAL_BODY_INCLUDE) writes straight to the page. 2 (EVAL_BODY_BUFFERED) pushes a body
		// buffer, which must be popped below, or later page output would keep going into the tag's
		// buffer.
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				// The include writes into the current writer, which may be the pushed buffer, and
				// the final false means it does not flush first.
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}

	private final boolean includePreemptedOffice365RunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("office365");
		int startResult = tag.doStartTag();
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}

	private final boolean includePreemptedGwsRunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("gws");
		int startResult = tag.doStartTag();
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}

	/**
	 * The windows, mac and linux selects bind different properties (winType, macType, linuxType)
	 * and option lists. All three call the page script changeType on change.
	 */
	private final boolean writeWindowsTypeSelect(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("windowsTypeList");
		tag.setProperty("winType");
		tag.setStyleId("windowsTypeList");
		tag.setOnchange("changeType(this.value)");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.selectPool.reuse(tag);
		return false;
	}

	private final boolean writeMacTypeSelect(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("macTypeList");
		tag.setProperty("macType");
		tag.setStyleId("macTypeList");
		tag.setOnchange("changeType(this.value)");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.selectPool.reuse(tag);
		return false;
	}

	private final boolean writeLinuxTypeSelect(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("linuxTypeList");
		tag.setProperty("linuxType");
		tag.setStyleId("linuxTypeList");
		tag.setOnchange("changeType(this.value)");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.selectPool.reuse(tag);
		return false;
	}

	/**
	 * Wraps the backup set type select and renders it only while "preempted" is not "true". The
	 * blank writes only carry whitespace into the page.
	 */
	private final boolean writeBackupSetTypeSelectIfNotPreempted(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) this.notEqualPool.get(NestedNotEqualTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("preempted");
		tag.setValue("true");
		if (tag.doStartTag() != 0)
			do {
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				// A SKIP_PAGE from the inner select returns at once. This tag then gets no
				// doEndTag and is not returned to its pool.
				if (writeBackupSetTypeSelect(tag, context))
					return true;
				out.write("\r\n\t\t");
				out.write("\r\n\t\t");
				out.write('\r');
				out.write('\n');
				out.write('\t');
			} while (tag.doAfterBody() == 2);
		if (tag.doEndTag() == 5)
			return true;
		this.notEqualPool.reuse(tag);
		return false;
	}

	/**
	 * Editable choice of "type" from backupSetTypeList. A change calls the page script
	 * typeListUpdate with the select element itself, not just its value.
	 */
	private final boolean writeBackupSetTypeSelect(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("backupSetTypeList");
		tag.setProperty("type");
		tag.setOnchange("typeListUpdate(this)");
		tag.setStyleId("backupSetType");
		tag.doStartTag();
		if (tag.doEndTag() == 5)
			return true;
		this.selectPool.reuse(tag);
		return false;
	}

	/**
	 * Same include as includePreemptedCloudFileBackupRunType, kept separate for the editable
	 * layout. Both must keep the same push and pop pairing.
	 */
	private final boolean includeEditableCloudFileBackupRunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("cloudFileBackup");
		int startResult = tag.doStartTag();
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}

	private final boolean includeEditableOffice365RunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("office365");
		int startResult = tag.doStartTag();
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}

	private final boolean includeEditableGwsRunType(JspTag parent,
			PageContext context) throws Throwable {
		PageContext pageContext = context;
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag tag = (NestedPropertyTag) this.nestPool.get(NestedPropertyTag.class);
		tag.setPageContext(context);
		tag.setParent((Tag) parent);
		tag.setProperty("gws");
		int startResult = tag.doStartTag();
		if (startResult != 0) {
			if (startResult != 1)
				out = JspRuntimeLibrary.startBufferedBody(context, tag);
			do {
				out.write("\r\n\t\t\t");
				JspRuntimeLibrary.include(request, response,
						"/obs-access/user/backupSet/general/runType.jsp", out, false);
				out.write("\r\n\t\t");
			} while (tag.doAfterBody() == 2);
			if (startResult != 1)
				context.popBody();
		}
		if (tag.doEndTag() == 5)
			return true;
		this.nestPool.reuse(tag);
		return false;
	}
	private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
	private org.apache.jasper.runtime.TagHandlerPool writeTagPool;
	/**
	 * selectTagPool serves the select that sets optionsProperty, property, onchange and styleId.
	 * listSelectPool serves the selects that set only optionsProperty and property.
	 * authModeSelectPool serves the one that adds onchange without styleId.
	 */
	private org.apache.jasper.runtime.TagHandlerPool selectTagPool;
	private org.apache.jasper.runtime.TagHandlerPool nestedTextTagPool;
	private org.apache.jasper.runtime.TagHandlerPool authModeSelectPool;
	private org.apache.jasper.runtime.TagHandlerPool loginIdTextTagPool;
	private org.apache.jasper.runtime.TagHandlerPool passwordTagPool;
	
	/**
	 * Writes the Platform label. Like every helper here, it returns true only when doEndTag
	 * answers SKIP_PAGE. The caller must then return true at once and write nothing more.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		// Page context and parent must be set before the attributes and doStartTag. Nested tags
		// locate their nesting level by walking the parent chain, so a wrong parent changes which
		// bean a property is read from.
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.Platform");
		int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
		// On SKIP_PAGE the method returns before reuse, so the handler is not handed back to the
		// pool on that path.
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}
	
	/**
	 * OS dropdown. Its options come from osList and the selected value is bound to os. styleId
	 * gives the element the id backupSetOS, and each change calls the page script changeOS with
	 * the new value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag) _jspx_parent);
		_jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("osList");
		_jspx_th_nested_002dpriv_005fselect_005f5.setProperty("os");
		_jspx_th_nested_002dpriv_005fselect_005f5.setOnchange("changeOS(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f5.setStyleId("backupSetOS");
		int _jspx_eval_nested_002dpriv_005fselect_005f5 = _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == Tag.SKIP_PAGE) return true;
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.MSSQL");
		int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}
	
	/**
	 * Shows the editable methodType select only when selectMethodType equals the string "true".
	 * notEqual_14 covers every other value, so exactly one of the two fields appears.
	 */
	private boolean _jspx_meth_nested_005fequal_005f28(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f28 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f28.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f28.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f28.setProperty("selectMethodType");
		_jspx_th_nested_005fequal_005f28.setValue("true");
		int _jspx_eval_nested_005fequal_005f28 = _jspx_th_nested_005fequal_005f28.doStartTag();
		// doStartTag returns SKIP_BODY when the comparison fails. The body is then not written,
		// but doEndTag below still runs.
		if (_jspx_eval_nested_005fequal_005f28 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				// Passes a SKIP_PAGE from the child upward, so no further output follows.
				if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_005fequal_005f28, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f28.doAfterBody();
				// The body is written again only while doAfterBody returns EVAL_BODY_AGAIN.
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f28.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f28);
		return false;
	}
	
	/**
	 * The select is bound to methodType with options from methodTypeList. It is taken from
	 * listSelectPool because it sets no onchange or styleId.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fequal_005f28, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) listSelectPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f28);
		_jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("methodTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f6.setProperty("methodType");
		int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == Tag.SKIP_PAGE) return true;
		listSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
		return false;
	}
	
	/**
	 * Fallback for any selectMethodType other than "true". It shows displayMethodType instead of a
	 * select.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f14.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f14.setProperty("selectMethodType");
		_jspx_th_nested_005fnotEqual_005f14.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005fnotEqual_005f14, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE) return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f14);
		return false;
	}
	
	/**
	 * The field is disabled, so the method type is visible but cannot be edited. Browsers leave
	 * disabled fields out of a form submission, so this branch sends no displayMethodType value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag _jspx_th_nested_005fnotEqual_005f14, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:text
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f14);
		_jspx_th_nested_002dpriv_005ftext_005f1.setProperty("displayMethodType");
		_jspx_th_nested_002dpriv_005ftext_005f1.setSize("70");
		_jspx_th_nested_002dpriv_005ftext_005f1.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f1 = _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE) return true;
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.general.mssql.Server");
		int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}
	
	/**
	 * When enableOption is "true", the server name is an editable 50-column Struts text field.
	 * notEqual_15 shows the same property disabled for every other value.
	 */
	private boolean _jspx_meth_nested_005fequal_005f29(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f29 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f29.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f29.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f29.setProperty("enableOption");
		_jspx_th_nested_005fequal_005f29.setValue("true");
		int _jspx_eval_nested_005fequal_005f29 = _jspx_th_nested_005fequal_005f29.doStartTag();
		if (_jspx_eval_nested_005fequal_005f29 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f29, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f29.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f29.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f29);
		return false;
	}
	
	/**
	 * This is the only plain Struts nested:text in the class, so it has its own pool,
	 * nestedTextTagPool.
	 */
	private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_005fequal_005f29, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested:text
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f29);
		_jspx_th_nested_005ftext_005f3.setProperty("server");
		_jspx_th_nested_005ftext_005f3.setSize("50");
		int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
		if (_jspx_th_nested_005ftext_005f3.doEndTag() == Tag.SKIP_PAGE) return true;
		nestedTextTagPool.reuse(_jspx_th_nested_005ftext_005f3);
		return false;
	}
	
	/**
	 * Read-only counterpart of equal_29. It shows server in a disabled field of the same width.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f15 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f15.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f15.setProperty("enableOption");
		_jspx_th_nested_005fnotEqual_005f15.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_002dpriv_005ftext_005f2(_jspx_th_nested_005fnotEqual_005f15, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == Tag.SKIP_PAGE) return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f15);
		return false;
	}
	
	/**
	 * Because the field is disabled, the browser does not submit server from this branch. The bean
	 * keeps whatever value it already had.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(JspTag _jspx_th_nested_005fnotEqual_005f15, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:text
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f2 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f15);
		_jspx_th_nested_002dpriv_005ftext_005f2.setProperty("server");
		_jspx_th_nested_002dpriv_005ftext_005f2.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f2.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f2 = _jspx_th_nested_002dpriv_005ftext_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f2.doEndTag() == Tag.SKIP_PAGE) return true;
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f2);
		return false;
	}
	
	/**
	 * Authentication mode dropdown. Its options come from authenticationModeList, and each change
	 * calls the page script showAuthentication with the new value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) authModeSelectPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag) _jspx_parent);
		_jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("authenticationModeList");
		_jspx_th_nested_002dpriv_005fselect_005f7.setProperty("authenticationMode");
		_jspx_th_nested_002dpriv_005fselect_005f7.setOnchange("showAuthentication(this.value)");
		int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == Tag.SKIP_PAGE) return true;
		authModeSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
		return false;
	}
	
	/**
	 * Login ID field bound to loginID, 50 columns wide. It has no disabled setter, which is why it
	 * uses loginIdTextTagPool and not textTagPool.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:text
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f3 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) loginIdTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f3.setParent((Tag) _jspx_parent);
		_jspx_th_nested_002dpriv_005ftext_005f3.setProperty("loginID");
		_jspx_th_nested_002dpriv_005ftext_005f3.setSize("50");
		int _jspx_eval_nested_002dpriv_005ftext_005f3 = _jspx_th_nested_002dpriv_005ftext_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f3.doEndTag() == Tag.SKIP_PAGE) return true;
		loginIdTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f3);
		return false;
	}
	
	/**
	 * Password input bound to the password property, 50 columns wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:password
		com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) passwordTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setParent((Tag) _jspx_parent);
		_jspx_th_nested_002dpriv_005fpassword_005f0.setProperty("password");
		_jspx_th_nested_002dpriv_005fpassword_005f0.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f0 = _jspx_th_nested_002dpriv_005fpassword_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
		return false;
	}
	
	/**
	 * Top-level section with no enclosing tag, hence the null parent. Because no nest is active
	 * here, the property is written as the full path general.msExServer.enableRead and not as a
	 * relative name.
	 */
	private boolean _jspx_meth_nested_005fequal_005f31(PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f31 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f31.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f31.setParent((Tag) null);
		_jspx_th_nested_005fequal_005f31.setProperty("general.msExServer.enableRead");
		_jspx_th_nested_005fequal_005f31.setValue("true");
		int _jspx_eval_nested_005fequal_005f31 = _jspx_th_nested_005fequal_005f31.doStartTag();
		// The body opens a cbs-main_container div, writes the heading, then descends into general
		// and msExServer. The div is closed inside the same pass so the markup stays balanced.
		if (_jspx_eval_nested_005fequal_005f31 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t");
				out.write("<div class=\"cbs-main_container\">\r\n");
				out.write("\t\t\t");
				out.write("<h3>");
				if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f31, _jspx_page_context)) return true;
				out.write("</h3>\r\n");
				out.write("\t\t\t");
				if (_jspx_meth_nested_005fnest_005f10(_jspx_th_nested_005fequal_005f31, _jspx_page_context)) return true;
				out.write("\r\n");
				out.write("\t\t");
				out.write("</div>\r\n");
				out.write("\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f31.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f31.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f31);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f31, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f31);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
		int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}
	
	/**
	 * Moves the nesting level to the general property of the form bean. Properties inside its body
	 * are resolved relative to it.
	 */
	private boolean _jspx_meth_nested_005fnest_005f10(JspTag _jspx_th_nested_005fequal_005f31, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:nest
		org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f10 = (org.apache.struts.taglib.nested.NestedPropertyTag) propertyTagPool
				.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f31);
		_jspx_th_nested_005fnest_005f10.setProperty("general");
		int _jspx_eval_nested_005fnest_005f10 = _jspx_th_nested_005fnest_005f10.doStartTag();
		if (_jspx_eval_nested_005fnest_005f10 != Tag.SKIP_BODY) {
			// Any start result other than EVAL_BODY_INCLUDE sends output into a body buffer owned
			// by the tag. Children fetch out from the page context, so their writes land in that
			// buffer too.
			if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f10);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f11(_jspx_th_nested_005fnest_005f10, _jspx_page_context)) return true;
				out.write("\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
			// Restores the enclosing writer. The condition must match the one that started the
			// buffer, or the writer stack is left unbalanced.
			if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_page_context.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f10.doEndTag() == Tag.SKIP_PAGE) return true;
		propertyTagPool.reuse(_jspx_th_nested_005fnest_005f10);
		return false;
	}
	
	/**
	 * Nested under general, so msExServer here resolves to general.msExServer. For example,
	 * selectVersion in this body reads general.msExServer.selectVersion, and version reads
	 * general.msExServer.version.
	 */
	private boolean _jspx_meth_nested_005fnest_005f11(JspTag _jspx_th_nested_005fnest_005f10, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:nest
		org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f11 = (org.apache.struts.taglib.nested.NestedPropertyTag) propertyTagPool
				.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f11.setParent((Tag) _jspx_th_nested_005fnest_005f10);
		_jspx_th_nested_005fnest_005f11.setProperty("msExServer");
		int _jspx_eval_nested_005fnest_005f11 = _jspx_th_nested_005fnest_005f11.doStartTag();
		if (_jspx_eval_nested_005fnest_005f11 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f11);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t");
				out.write(" \r\n ");
				out.write("\r\n\r\n\r\n");
				out.write("\r\n");
				if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fnest_005f11, _jspx_page_context)) return true;
				out.write("<br>\r\n");
				// The equal and notEqual pair on selectVersion renders exactly one version
				// control, either the select or the disabled text.
				if (_jspx_meth_nested_005fequal_005f32(_jspx_th_nested_005fnest_005f11, _jspx_page_context)) return true;
				out.write("\r\n");
				if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_th_nested_005fnest_005f11, _jspx_page_context)) return true;
				out.write("\r\n");
				out.write("\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
			if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_page_context.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f11.doEndTag() == Tag.SKIP_PAGE) return true;
		propertyTagPool.reuse(_jspx_th_nested_005fnest_005f11);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fnest_005f11, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fnest_005f11);
		_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}
	
	/**
	 * Shows the editable version select only when selectVersion is "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f32(JspTag _jspx_th_nested_005fnest_005f11, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f32 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f32.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f32.setParent((Tag) _jspx_th_nested_005fnest_005f11);
		_jspx_th_nested_005fequal_005f32.setProperty("selectVersion");
		_jspx_th_nested_005fequal_005f32.setValue("true");
		int _jspx_eval_nested_005fequal_005f32 = _jspx_th_nested_005fequal_005f32.doStartTag();
		if (_jspx_eval_nested_005fequal_005f32 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_005fequal_005f32, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f32.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f32.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f32);
		return false;
	}
	
	/**
	 * The select is bound to version with options from versionList. It sets no onchange or
	 * styleId, so it shares listSelectPool with the method type select.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fequal_005f32, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) listSelectPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f32);
		_jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("versionList");
		_jspx_th_nested_002dpriv_005fselect_005f8.setProperty("version");
		int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == Tag.SKIP_PAGE) return true;
		listSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
		return false;
	}
	
	/**
	 * Fallback for any selectVersion other than "true". It shows displayVersion instead of a
	 * select.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag _jspx_th_nested_005fnest_005f11, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f17 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f17.setParent((Tag) _jspx_th_nested_005fnest_005f11);
		_jspx_th_nested_005fnotEqual_005f17.setProperty("selectVersion");
		_jspx_th_nested_005fnotEqual_005f17.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f17 = _jspx_th_nested_005fnotEqual_005f17.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f17 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_002dpriv_005ftext_005f4(_jspx_th_nested_005fnotEqual_005f17, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f17.doEndTag() == Tag.SKIP_PAGE) return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f17);
		return false;
	}
	
	/**
	 * The field is disabled and 80 columns wide, which is wider than the 50- and 70-column fields
	 * above. Browsers do not submit disabled fields, so displayVersion is display only.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested-priv:text
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f4 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f4.setParent((Tag) _jspx_th_nested_005fnotEqual_005f17);
		_jspx_th_nested_002dpriv_005ftext_005f4.setProperty("displayVersion");
		_jspx_th_nested_002dpriv_005ftext_005f4.setSize("80");
		_jspx_th_nested_002dpriv_005ftext_005f4.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f4 = _jspx_th_nested_002dpriv_005ftext_005f4.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f4.doEndTag() == Tag.SKIP_PAGE) return true;
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f4);
		return false;
	}
	
	/**
	 * This uses the same message key as the heading of the enableRead section, so both places show
	 * the same text.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
		int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
		if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
		return false;
	}
	
	/**
	 * Writes the version property relative to whatever nesting level the caller's parent chain
	 * sets.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fwrite_005f2.setProperty("version");
		int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
		if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE) return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
		return false;
	}
	
	/**
	 * When selectMode is "true", it writes a jQuery statement that hides every element with class
	 * ExMailModeList. This is script text, not markup, so it takes effect only where the caller
	 * has opened a script block.
	 */
	private boolean _jspx_meth_nested_005fequal_005f34(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f34 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f34.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f34.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f34.setProperty("selectMode");
		_jspx_th_nested_005fequal_005f34.setValue("true");
		int _jspx_eval_nested_005fequal_005f34 = _jspx_th_nested_005fequal_005f34.doStartTag();
		if (_jspx_eval_nested_005fequal_005f34 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t");
				// A class selector hides all matching elements at once, not just a single one.
				out.write("$('.ExMailModeList').hide();\r\n");
				out.write("\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f34.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f34.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f34);
		return false;
	}
	
	/**
	 * This uses the same key as message_11, the version label inside the msExServer section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_parent);
		_jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
		if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
		return false;
	}
	
	/**
	 * Writes its child only when selectVersion is "true". The surrounding newlines and tabs only
	 * affect output layout.
	 */
	private boolean _jspx_meth_nested_005fequal_005f35(JspTag _jspx_parent, PageContext _jspx_page_context)
			throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f35 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f35.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f35.setProperty("selectVersion");
		_jspx_th_nested_005fequal_005f35.setValue("true");
		int _jspx_eval_nested_005fequal_005f35 = _jspx_th_nested_005fequal_005f35.doStartTag();
		if (_jspx_eval_nested_005fequal_005f35 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t");
				out.write("\r\n");
				out.write("\t");
				out.write("\r\n");
				out.write("\t");
				if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_005fequal_005f35, _jspx_page_context)) return true;
				out.write("\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f35.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f35.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f35);
		return false;
	}

    /**
     * Each pool holds handlers for one tag with one exact attribute set, and that set is spelled
     * out in the field name. A handler is only reused for the same set, because attributes left
     * over from the previous use are not cleared. Every pool must exist before any render method
     * here is called.
     */
    private TagHandlerPool _jspx_tagPool_nested_notEqual_property_value;
    private TagHandlerPool _jspx_tagPool_nested_equal_property_value;
    private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_nested_nest_property;
    private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody;
    private TagHandlerPool _jspx_tagPool_nested_priv_password_size_property_nobody;
    private TagHandlerPool _jspx_tagPool_nested_priv_text_styleId_size_property_disabled_nobody;
    private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody;

    /**
     * Renders the version drop-down, bound to "version", with its options taken from
     * "versionList". Changing the value calls the page script function changeMailServerVersion
     * with the new value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = null;
        _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
                .get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
        _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("versionList");
        _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("version");
        _jspx_th_nested_002dpriv_005fselect_005f9.setOnchange("changeMailServerVersion(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f9.setStyleId("ExMailVersion");
        int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9
                .doStartTag();
        // 5 is Tag.SKIP_PAGE. Returning true tells every caller up the chain to stop rendering the
        // page at once. On that path the handler is not handed back to its pool.
        if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == 5) {
            return true;
        }
        // The handler is returned to its pool only on the normal path, so a later tag with the
        // same attribute set can take it again.
        this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = null;
        _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f19.setParent((Tag) _jspx_th_nested_005fequal_005f39);
        // The disabled text field is shown whenever selectVersion is anything other than the
        // string "true". Only "true" hides it.
        _jspx_th_nested_005fnotEqual_005f19.setProperty("selectVersion");
        _jspx_th_nested_005fnotEqual_005f19.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
        // The loop pushes no buffer, so the body is written straight to the writer captured on
        // entry. This relies on doStartTag returning only SKIP_BODY or EVAL_BODY_INCLUDE.
        if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
            // doAfterBody may return EVAL_BODY_AGAIN to write the body once more. Any other value
            // ends the loop.
            do {
                out.write("\r\n\t");
                out.write("\r\n\t");
                // A true result from a child means SKIP_PAGE was seen below. Return at once,
                // without reusing this handler, so the whole page stops.
                if (_jspx_meth_nested_002dpriv_005ftext_005f5(_jspx_th_nested_005fnotEqual_005f19,
                        _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // The end tag is checked on every path, including when doStartTag returned SKIP_BODY.
        if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value
                .reuse(_jspx_th_nested_005fnotEqual_005f19);
        return false;
    }

    /**
     * Renders the read-only text field that shows displayVersion in place of the version
     * drop-down.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f5(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f5 = null;
        _jspx_th_nested_002dpriv_005ftext_005f5 = (TextTag) this._jspx_tagPool_nested_priv_text_styleId_size_property_disabled_nobody
                .get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
        _jspx_th_nested_002dpriv_005ftext_005f5.setProperty("displayVersion");
        _jspx_th_nested_002dpriv_005ftext_005f5.setSize("50");
        // Disabled inputs are not sent when the form is posted. displayVersion is therefore only
        // shown here and is never written back from this field.
        _jspx_th_nested_002dpriv_005ftext_005f5.setDisabled(true);
        // The select bound to "version" uses the same element id. Script that refers to
        // ExMailVersion reaches whichever of the two is on the page, so change both ids together.
        _jspx_th_nested_002dpriv_005ftext_005f5.setStyleId("ExMailVersion");
        int _jspx_eval_nested_002dpriv_005ftext_005f5 = _jspx_th_nested_002dpriv_005ftext_005f5.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f5.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_priv_text_styleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_002dpriv_005ftext_005f5);
        return false;
    }

    /**
     * Renders one message from the resource bundle by key. The JspTag argument only becomes the
     * parent of the message tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fnotEqual_005f20,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f14 = null;
        _jspx_th_bean_005fmessage_005f14 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.policy.Mode");
        int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
        if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f14);
        return false;
    }

    /**
     * Renders the mode drop-down, bound to "mode", with its options taken from "modeList". A
     * change calls changeExMailMode with the selected value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fnotEqual_005f20,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = null;
        _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
                .get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("modeList");
        _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("mode");
        _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeExMailMode(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f10.setStyleId("ExMailMode");
        int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f20 = null;
        _jspx_th_nested_005fnotEqual_005f20 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f20.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f39);
        // Same rule for the mode. Any value of selectMode other than "true" shows the read-only
        // mode block.
        _jspx_th_nested_005fnotEqual_005f20.setProperty("selectMode");
        _jspx_th_nested_005fnotEqual_005f20.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f20 = _jspx_th_nested_005fnotEqual_005f20.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f20 != Tag.SKIP_BODY) {
            do {
                // The wrapper div and its ExMailModeList class frame the label and the read-only
                // field. Keep the opening and closing writes in step, because the closing tag is
                // written after the child call.
                out.write("\r\n\t<div class=\"ExMailModeList\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fnotEqual_005f20, _jspx_page_context))
                    return true;
                out.write("<br>\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                if (_jspx_meth_nested_002dpriv_005ftext_005f6(_jspx_th_nested_005fnotEqual_005f20, _jspx_page_context))
                    return true;
                // This closes the ExMailModeList div opened at the start of the body. It is
                // skipped only when a child asked to stop the page.
                out.write("\r\n\t</div>\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f20.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // This follows the same rule as the version block. The end-tag result is honoured whether
        // or not the body ran.
        if (_jspx_th_nested_005fnotEqual_005f20.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value
                .reuse(_jspx_th_nested_005fnotEqual_005f20);
        return false;
    }

    /**
     * This uses the same key as the other mode label method. They differ only in where they are
     * called from.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fnotEqual_005f20,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f15 = null;
        _jspx_th_bean_005fmessage_005f15 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.policy.Mode");
        int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
        if (_jspx_th_bean_005fmessage_005f15.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f15);
        return false;
    }

    /**
     * Renders the read-only text field that shows displayMode in place of the mode drop-down.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f6(JspTag _jspx_th_nested_005fnotEqual_005f20, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f6 = null;
        _jspx_th_nested_002dpriv_005ftext_005f6 = (TextTag) this._jspx_tagPool_nested_priv_text_styleId_size_property_disabled_nobody
                .get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_nested_002dpriv_005ftext_005f6.setProperty("displayMode");
        _jspx_th_nested_002dpriv_005ftext_005f6.setSize("50");
        // Disabled, so displayMode is shown but not submitted from this field.
        _jspx_th_nested_002dpriv_005ftext_005f6.setDisabled(true);
        // This shares the ExMailMode id with the mode select, so script that looks the field up by
        // id works with either one.
        _jspx_th_nested_002dpriv_005ftext_005f6.setStyleId("ExMailMode");
        int _jspx_eval_nested_002dpriv_005ftext_005f6 = _jspx_th_nested_002dpriv_005ftext_005f6.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f6.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_priv_text_styleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_002dpriv_005ftext_005f6);
        return false;
    }

    /**
     * Renders the host label with an Oracle-section key, under a notEqual parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fnotEqual_005f20,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f16 = null;
        _jspx_th_bean_005fmessage_005f16 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
        int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
        if (_jspx_th_bean_005fmessage_005f16.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f16);
        return false;
    }

    /**
     * Renders the username label for the source account fields.
     */
    private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fnotEqual_005f22,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f17 = null;
        _jspx_th_bean_005fmessage_005f17 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
        _jspx_th_bean_005fmessage_005f17.setKey("GLOBAL.BackupSet.Addon.VMWare.Username");
        int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
        if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f17);
        return false;
    }

    /**
     * Renders the password label for the source account fields.
     */
    private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fnotEqual_005f22,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f18 = null;
        _jspx_th_bean_005fmessage_005f18 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
        _jspx_th_bean_005fmessage_005f18.setKey("GLOBAL.BackupSet.Addon.VMWare.Password");
        int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
        if (_jspx_th_bean_005fmessage_005f18.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f18);
        return false;
    }

    /**
     * Renders the disabled password input for source.password. It is 50 characters wide and
     * carries the id mail2016Password for page script.
     */
    private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fnotEqual_005f22,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = null;
        _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) this._jspx_tagPool_nested_password_styleId_size_property_disabled_nobody
                .get(NestedPasswordTag.class);
        _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
        // This is a nested path. It resolves below whatever nest context encloses this tag, not
        // from the form root.
        _jspx_th_nested_005fpassword_005f0.setProperty("source.password");
        _jspx_th_nested_005fpassword_005f0.setSize("50");
        _jspx_th_nested_005fpassword_005f0.setStyleId("mail2016Password");
        // Disabled, so this field never posts a value for source.password. It only shows the field
        // in the form.
        _jspx_th_nested_005fpassword_005f0.setDisabled(true);
        int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
        if (_jspx_th_nested_005fpassword_005f0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_password_styleId_size_property_disabled_nobody
                .reuse(_jspx_th_nested_005fpassword_005f0);
        return false;
    }

    /**
     * Renders the proxy label under the conditional parent passed in.
     */
    private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_c_005fif_005f6, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f19 = null;
        _jspx_th_bean_005fmessage_005f19 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_c_005fif_005f6);
        _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
        if (_jspx_th_bean_005fmessage_005f19.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f19);
        return false;
    }

    /**
     * Renders the Lotus heading. The same key is rendered again under a different conditional
     * parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_c_005fif_005f7, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f20 = null;
        _jspx_th_bean_005fmessage_005f20 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_c_005fif_005f7);
        _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.general.Lotus");
        int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
        if (_jspx_th_bean_005fmessage_005f20.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f20);
        return false;
    }

    /**
     * Renders the Lotus path label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_c_005fif_005f7, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f21 = null;
        _jspx_th_bean_005fmessage_005f21 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_c_005fif_005f7);
        _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
        int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
        if (_jspx_th_bean_005fmessage_005f21.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f21);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_c_005fif_005f8, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f22 = null;
        _jspx_th_bean_005fmessage_005f22 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_c_005fif_005f8);
        _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.general.Lotus");
        int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
        if (_jspx_th_bean_005fmessage_005f22.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f22);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_c_005fif_005f8, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f23 = null;
        _jspx_th_bean_005fmessage_005f23 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_c_005fif_005f8);
        _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
        int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
        if (_jspx_th_bean_005fmessage_005f23.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f23);
        return false;
    }

    private boolean _jspx_meth_nested_005fequal_005f39(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        NestedEqualTag _jspx_th_nested_005fequal_005f39 = null;
        _jspx_th_nested_005fequal_005f39 = (NestedEqualTag) this._jspx_tagPool_nested_equal_property_value
                .get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f39.setPageContext(_jspx_page_context);
        // A null parent marks this as the outermost tag of its tree. Tags rendered below it find
        // their enclosing context through the parent chain that starts here.
        _jspx_th_nested_005fequal_005f39.setParent(null);
        // The whole MySQL section renders only when general.mySQL.enableRead equals the string
        // "true". It is evaluated against the form bean at the root, because no nest tag encloses
        // it.
        _jspx_th_nested_005fequal_005f39.setProperty("general.mySQL.enableRead");
        _jspx_th_nested_005fequal_005f39.setValue("true");
        int _jspx_eval_nested_005fequal_005f39 = _jspx_th_nested_005fequal_005f39.doStartTag();
        if (_jspx_eval_nested_005fequal_005f39 != Tag.SKIP_BODY) {
            do {
                // The h3 heading is written before the nested fields, so the MySQL title appears
                // above the included fragment.
                out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005fequal_005f39, _jspx_page_context))
                    return true;
                out.write("</h3>\r\n\t\t\t");
                if (_jspx_meth_nested_005fnest_005f18(_jspx_th_nested_005fequal_005f39, _jspx_page_context))
                    return true;
                // This closes the cbs-main_container div opened at the top of the body. It is
                // written only when no child asked to stop the page.
                out.write("\r\n\t\t</div>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f39.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // SKIP_PAGE from the end tag stops the page even when the body was skipped. That is why
        // this check runs after the body block, not inside it.
        if (_jspx_th_nested_005fequal_005f39.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_equal_property_value
                .reuse(_jspx_th_nested_005fequal_005f39);
        return false;
    }

    /**
     * Renders the MySQL heading text inside the h3 written by the caller.
     */
    private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f24 = null;
        _jspx_th_bean_005fmessage_005f24 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f39);
        _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
        int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
        if (_jspx_th_bean_005fmessage_005f24.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f24);
        return false;
    }

    /**
     * Opens the "general" nest level under the MySQL condition. The child nest then narrows the
     * path further, to general.mySQL.
     */
    private boolean _jspx_meth_nested_005fnest_005f18(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        NestedPropertyTag _jspx_th_nested_005fnest_005f18 = null;
        _jspx_th_nested_005fnest_005f18 = (NestedPropertyTag) this._jspx_tagPool_nested_nest_property
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f18.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f39);
        // This starts a fresh nest level from the enclosing tag's context. Sibling nest tags that
        // also name "general" do not share state with it.
        _jspx_th_nested_005fnest_005f18.setProperty("general");
        int _jspx_eval_nested_005fnest_005f18 = _jspx_th_nested_005fnest_005f18.doStartTag();
        if (_jspx_eval_nested_005fnest_005f18 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE) {
                // When doStartTag returns EVAL_BODY_BUFFERED instead of EVAL_BODY_INCLUDE, the
                // body must go into a fresh BodyContent. The local out is replaced so that the
                // literal writes and the child call below land in that buffer, not in the page
                // writer.
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f18);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fnest_005f19(_jspx_th_nested_005fnest_005f18, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f18.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE) {
                // This must pair with the startBufferedBody above. Without it the page context
                // keeps writing into this tag's buffer for the rest of the page. The early return
                // inside the loop does not reach this pop, because at that point the page is being
                // abandoned.
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_005fnest_005f18.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_nest_property
                .reuse(_jspx_th_nested_005fnest_005f18);
        return false;
    }

    /**
     * Sets the nest path to general.mySQL and includes the shared SQL settings fragment inside it.
     */
    private boolean _jspx_meth_nested_005fnest_005f19(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        NestedPropertyTag _jspx_th_nested_005fnest_005f19 = null;
        _jspx_th_nested_005fnest_005f19 = (NestedPropertyTag) this._jspx_tagPool_nested_nest_property
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f18);
        // With the enclosing "general" nest, this sets the nesting path to general.mySQL. That is
        // the same object whose enableRead flag the outer equal tag tests.
        _jspx_th_nested_005fnest_005f19.setProperty("mySQL");
        int _jspx_eval_nested_005fnest_005f19 = _jspx_th_nested_005fnest_005f19.doStartTag();
        if (_jspx_eval_nested_005fnest_005f19 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f19);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                // 13 and 10 are the CR and LF characters, written one char each. Together they
                // produce the same "\r\n" as the string literals around them.
                out.write(13);
                out.write(10);
                // The fragment's output goes through the current out. Inside a buffered nest body
                // that is the tag's BodyContent, so the fragment keeps its place between the
                // literals around it. With flush set to false, nothing is committed to the client
                // before the include runs.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out,
                        false);
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f19.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_005fnest_005f19.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_nest_property
                .reuse(_jspx_th_nested_005fnest_005f19);
        return false;
    }

    /**
     * This builds the same structure as the MySQL block, but it ends in the mariaDB nest, so the
     * shared fragment binds to general.mariaDB.
     */
    private boolean _jspx_meth_nested_005fnest_005f20(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        NestedPropertyTag _jspx_th_nested_005fnest_005f20 = null;
        _jspx_th_nested_005fnest_005f20 = (NestedPropertyTag) this._jspx_tagPool_nested_nest_property
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f20.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f39);
        _jspx_th_nested_005fnest_005f20.setProperty("general");
        int _jspx_eval_nested_005fnest_005f20 = _jspx_th_nested_005fnest_005f20.doStartTag();
        if (_jspx_eval_nested_005fnest_005f20 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f20);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fnest_005f21(_jspx_th_nested_005fnest_005f20, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f20.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_005fnest_005f20.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_nest_property
                .reuse(_jspx_th_nested_005fnest_005f20);
        return false;
    }

    /**
     * Sets the nest path to general.mariaDB and includes the shared SQL settings fragment inside
     * it.
     */
    private boolean _jspx_meth_nested_005fnest_005f21(JspTag _jspx_th_nested_005fnest_005f20, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        NestedPropertyTag _jspx_th_nested_005fnest_005f21 = null;
        _jspx_th_nested_005fnest_005f21 = (NestedPropertyTag) this._jspx_tagPool_nested_nest_property
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f21.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f21.setParent((Tag) _jspx_th_nested_005fnest_005f20);
        _jspx_th_nested_005fnest_005f21.setProperty("mariaDB");
        int _jspx_eval_nested_005fnest_005f21 = _jspx_th_nested_005fnest_005f21.doStartTag();
        if (_jspx_eval_nested_005fnest_005f21 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f21);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
                out.write(13);
                out.write(10);
                // This is the same shared fragment as in the MySQL block. Only the enclosing nest
                // path differs (general.mariaDB), so the fields inside it resolve to the MariaDB
                // settings.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out,
                        false);
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f21.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_005fnest_005f21.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        this._jspx_tagPool_nested_nest_property
                .reuse(_jspx_th_nested_005fnest_005f21);
        return false;
    }

    /**
     * Renders one bundle message for the Oracle section. Its parent is the equal tag passed in.
     */
    private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f25 = null;
        _jspx_th_bean_005fmessage_005f25 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.general.Oracle");
        int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
        if (_jspx_th_bean_005fmessage_005f25.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f25);
        return false;
    }

    /**
     * Renders the Oracle login id label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f26 = null;
        _jspx_th_bean_005fmessage_005f26 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
        int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
        if (_jspx_th_bean_005fmessage_005f26.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f26);
        return false;
    }

    /**
     * Renders the Oracle password label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f27 = null;
        _jspx_th_bean_005fmessage_005f27 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
        int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
        if (_jspx_th_bean_005fmessage_005f27.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f27);
        return false;
    }

    /**
     * Renders a password input bound to "password" relative to the current nest context, 50
     * characters wide. Unlike the other password field, it is not disabled, so its value is
     * posted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f1 = null;
        _jspx_th_nested_002dpriv_005fpassword_005f1 = (PasswordTag) this._jspx_tagPool_nested_priv_password_size_property_nobody
                .get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_nested_002dpriv_005fpassword_005f1.setProperty("password");
        _jspx_th_nested_002dpriv_005fpassword_005f1.setSize("50");
        int _jspx_eval_nested_002dpriv_005fpassword_005f1 = _jspx_th_nested_002dpriv_005fpassword_005f1
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_priv_password_size_property_nobody
                .reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
        return false;
    }

    /**
     * Renders the Oracle host label. The same key is also used in the method that takes a notEqual
     * parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f28 = null;
        _jspx_th_bean_005fmessage_005f28 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
        int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
        if (_jspx_th_bean_005fmessage_005f28.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f28);
        return false;
    }

    /**
     * Renders the Oracle port label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f29 = null;
        _jspx_th_bean_005fmessage_005f29 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005fequal_005f43);
        _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
        int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
        if (_jspx_th_bean_005fmessage_005f29.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f29);
        return false;
    }
    private TagHandlerPool nestedPasswordTagPool;

    /**
     * Writes the localised text for the key through the Struts message tag. Returns true when
     * doEndTag gives SKIP_PAGE (5), which tells every caller up the chain to stop rendering; in
     * that case the handler is not returned to its pool.
     */
    private boolean _jspx_meth_bean_005fmessage_005f30(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Opens the nested "general" property so nested tags inside resolve their properties under it.
     * For example, "postgreSQL" in the inner block becomes "general.postgreSQL".
     */
    private boolean _jspx_meth_nested_005fnest_005f24(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(context);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("general");
        int doStartTag = propertyTag.doStartTag();
        // A result of 0 is SKIP_BODY: the body is skipped, but doEndTag still runs below.
        if (doStartTag != 0) {
            // Any result other than EVAL_BODY_INCLUDE (1) is EVAL_BODY_BUFFERED (2). Body output
            // then goes into a pushed BodyContent, so out is replaced.
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
            }
            // doAfterBody returning 2 (EVAL_BODY_AGAIN) renders the body again; any other value
            // leaves the loop.
            do {
                out.write("\r\n\t\t\t\t");
                // True from the inner block means the page is being skipped. Return at once;
                // doAfterBody, popBody, doEndTag and pool reuse do not run.
                if (_jspx_meth_nested_005fnest_005f25(propertyTag, context)) {
                    return true;
                }
                out.write("\r\n\t\t\t");
            } while (propertyTag.doAfterBody() == 2);
            // Pairs with startBufferedBody so the page writer stack is restored before doEndTag
            // runs.
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (propertyTag.doEndTag() == 5) {
            return true;
        }
        // The handler is reused only on a normal end; an early return of true leaves it out of the
        // pool.
        propertyTagPool.reuse(propertyTag);
        return false;
    }

    /**
     * Scopes to "postgreSQL" inside "general" and pulls in the shared SQL fields page for it.
     * Return values follow the same SKIP_PAGE rule as the other handlers.
     */
    private boolean _jspx_meth_nested_005fnest_005f25(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(context);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("postgreSQL");
        int doStartTag = propertyTag.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                // Layout text, then CR (13) and LF (10) written as single chars, come before the
                // included page.
                out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                out.write(13);
                out.write(10);
                // Includes commonSQL.jsp into the current writer, which is the buffered body when
                // one was pushed. False means the buffer is not flushed before the include.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out,
                        false);
                out.write("\r\n\t\t\t\t");
            } while (propertyTag.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (propertyTag.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(propertyTag);
        return false;
    }

    /**
     * Same shape as the "general" block above, but it wraps the Proxmox block instead of the
     * PostgreSQL one.
     */
    private boolean _jspx_meth_nested_005fnest_005f26(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(context);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("general");
        int doStartTag = propertyTag.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fnest_005f27(propertyTag, context)) {
                    return true;
                }
                out.write("\r\n\t\t\t");
            } while (propertyTag.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (propertyTag.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(propertyTag);
        return false;
    }

    /**
     * Scopes to "proxmoxVE" inside "general" and includes the Proxmox fields page.
     */
    private boolean _jspx_meth_nested_005fnest_005f27(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(context);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("proxmoxVE");
        int doStartTag = propertyTag.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                // The include is written into the current body writer without flushing first, so
                // its output stays in order with the surrounding text.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/proxmox.jsp", out,
                        false);
                out.write("\r\n\t\t\t\t");
            } while (propertyTag.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (propertyTag.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(propertyTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f31(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.Tibero");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f32(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.SID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f33(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.LoginID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f34(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the "password" field at size 50 with the nestedpriv PasswordTag, not the Struts one.
     * It therefore draws from passwordTagPool, not nestedPasswordTagPool.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f2(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("password");
        passwordTag.setSize("50");
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            return true;
        }
        passwordTagPool.reuse(passwordTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f35(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f36(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Checked, the box submits "true" for encryptionEnabled; unchecked, an HTML checkbox submits
     * nothing. The HTML id is "encryptionEnabled". A click calls changeEncryptImageFile(), so a
     * script function of that name must be on the page.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        checkboxTag.setPageContext(context);
        checkboxTag.setParent((Tag) tag);
        checkboxTag.setProperty("encryptionEnabled");
        checkboxTag.setValue("true");
        checkboxTag.setStyleId("encryptionEnabled");
        checkboxTag.setOnclick("changeEncryptImageFile()");
        checkboxTag.doStartTag();
        if (checkboxTag.doEndTag() == 5) {
            return true;
        }
        checkboxTagPool.reuse(checkboxTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f37(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders only when the root bean's general.preempted equals "true". notEqual_30 tests the
     * opposite condition on the same property and value.
     */
    private boolean _jspx_meth_nested_005fequal_005f50(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(context);
        equalTag.setParent((Tag) tag);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("general.preempted");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != 0) {
            do {
                // Emits two blocks. The first shows the stored password in clear, with a link that
                // shows the masked block and hides this one. The second shows a fixed "******",
                // with a link back. The div ids must match the selectors passed to setVisible.
                out.write("\r\n<div id=\"unmaskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
                if (_jspx_meth_bean_005fmessage_005f38(equalTag, context)) {
                    return true;
                }
                out.write("</td>\r\n\t\t<td>");
                // Writes encryptionPassword from the current nested bean into the clear-text cell.
                if (_jspx_meth_nested_005fwrite_005f3(equalTag, context)) {
                    return true;
                }
                out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\">");
                if (_jspx_meth_bean_005fmessage_005f39(equalTag, context)) {
                    return true;
                }
                out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"maskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
                if (_jspx_meth_bean_005fmessage_005f40(equalTag, context)) {
                    return true;
                }
                out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\">");
                if (_jspx_meth_bean_005fmessage_005f41(equalTag, context)) {
                    return true;
                }
                out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
            } while (equalTag.doAfterBody() == 2);
        }
        if (equalTag.doEndTag() == 5) {
            return true;
        }
        equalNameTagPool.reuse(equalTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f38(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Outputs the encryptionPassword property of the nested bean as text, not as an input field.
     */
    private boolean _jspx_meth_nested_005fwrite_005f3(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(context);
        writeTag.setParent((Tag) tag);
        writeTag.setProperty("encryptionPassword");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == 5) {
            return true;
        }
        writeTagPool.reuse(writeTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f39(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f40(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f41(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders when general.preempted is not "true": a label and a fixed "******", with no link to
     * reveal the value. The body emits only a table row, so the caller must supply the enclosing
     * table.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f30(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualNameTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(context);
        notEqualTag.setParent((Tag) tag);
        notEqualTag.setName("EditTabsBeanRoot");
        notEqualTag.setProperty("general.preempted");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != 0) {
            do {
                out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
                if (_jspx_meth_bean_005fmessage_005f42(notEqualTag, context)) {
                    return true;
                }
                out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");
            } while (notEqualTag.doAfterBody() == 2);
        }
        if (notEqualTag.doEndTag() == 5) {
            return true;
        }
        notEqualNameTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Uses the same key as message_38, message_40 and message_45, so all encryption password
     * labels change together.
     */
    private boolean _jspx_meth_bean_005fmessage_005f42(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * message_43 and message_44 share this key. One labels the read-only algorithm text, the other
     * the algorithm selector.
     */
    private boolean _jspx_meth_bean_005fmessage_005f43(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Shows the algorithm as plain text from displayEncryptionAlgorithm. It is a separate property
     * from the encryptionAlgorithm value the selector binds to.
     */
    private boolean _jspx_meth_nested_005fwrite_005f4(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(context);
        writeTag.setParent((Tag) tag);
        writeTag.setProperty("displayEncryptionAlgorithm");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == 5) {
            return true;
        }
        writeTagPool.reuse(writeTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f44(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * The options come from encryptionAlgorithmList, and the chosen value is bound to
     * encryptionAlgorithm. Uses the nestedpriv SelectTag, pooled in listSelectPool.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        SelectTag selectTag = (SelectTag) listSelectPool.get(SelectTag.class);
        selectTag.setPageContext(context);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("encryptionAlgorithmList");
        selectTag.setProperty("encryptionAlgorithm");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            return true;
        }
        listSelectPool.reuse(selectTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f45(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders an editable encryptionPassword field of size 50 with the HTML id
     * "encryptionPassword". Uses the Struts NestedPasswordTag, pooled apart from the nestedpriv
     * password tag.
     */
    private boolean _jspx_meth_nested_005fpassword_005f1(JspTag tag, PageContext context) {
        PageContext pageCtx = context;
        NestedPasswordTag passwordTag = (NestedPasswordTag) nestedPasswordTagPool.get(NestedPasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("encryptionPassword");
        passwordTag.setSize("50");
        passwordTag.setStyleId("encryptionPassword");
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            return true;
        }
        nestedPasswordTagPool.reuse(passwordTag);
        return false;
    }
	/**
	 * This pool holds the Struts NestedPasswordTag, while passwordTagPool holds the nestedpriv
	 * PasswordTag. get casts its result to one class, so keep each pool to the single tag class it
	 * is read as.
	 */
	private TagHandlerPool nestedPasswordTagPool2;

	/**
	 * Every _jspx_meth helper keeps the same contract. It returns true only when doEndTag answered
	 * Tag.SKIP_PAGE (5), which means the rest of the page must not be rendered, and every caller
	 * then returns true at once. A false result means the handler has already gone back to its
	 * pool.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f46(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		// The page context and parent must be set before any attribute and before doStartTag. The
		// tag reads request state and its enclosing tags through them.
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword");
		// The start result is ignored because the tag has no body here. Only doEndTag decides
		// whether rendering continues.
		messageTag.doStartTag();

		// On SKIP_PAGE the method returns before reuse, so this handler is not put back into the
		// pool.
		if (messageTag.doEndTag() == 5) {
			return true;
		}

		// The handler goes back to its pool only after doEndTag has finished, so a later get
		// cannot hand out a tag that is still in use.
		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_005fpassword_005f2(JspTag parentTag, PageContext pageContext) throws Throwable {
		NestedPasswordTag passwordTag = (NestedPasswordTag) this.nestedPasswordTagPool2.get(NestedPasswordTag.class);
		passwordTag.setPageContext(pageContext);
		passwordTag.setParent((Tag) parentTag);
		// The property is read relative to the bean chosen by the enclosing nested tags, not from
		// the form root.
		passwordTag.setProperty("encryptionRetypePassword");
		// size is the HTML visible width in characters, not a length limit. It is 50 for most
		// fields and 40 for the server host fields.
		passwordTag.setSize("50");
		// styleId sets the element's id attribute. The submitted field name comes from the
		// property, so changing one does not change the other.
		passwordTag.setStyleId("encryptionRetypePassword");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			return true;
		}
		this.nestedPasswordTagPool2.reuse(passwordTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f47(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.VMware");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f5(JspTag parentTag, PageContext pageContext) throws Throwable {
		NestedWriteTag nestedWriteTag = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		nestedWriteTag.setPageContext(pageContext);
		nestedWriteTag.setParent((Tag) parentTag);
		// This writes the version of the current nested bean as text. Struts' write tag filters
		// HTML characters unless told otherwise.
		nestedWriteTag.setProperty("version");
		nestedWriteTag.doStartTag();
		if (nestedWriteTag.doEndTag() == 5) {
			return true;
		}
		this.writeTagPool.reuse(nestedWriteTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f48(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * The version select renders only while enableOption equals the string "true".
	 * _jspx_meth_nested_005fnotEqual_005f32 tests the same property and value with the opposite
	 * outcome, so where both are used, exactly one of the two bodies shows.
	 */
	private boolean _jspx_meth_nested_005fequal_005f53(JspTag parentTag, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();

		NestedEqualTag strutsEqualTag2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		strutsEqualTag2.setPageContext(pageContext);
		strutsEqualTag2.setParent((Tag) parentTag);
		strutsEqualTag2.setProperty("enableOption");
		strutsEqualTag2.setValue("true");

		// 0 is Tag.SKIP_BODY. When the comparison fails, the body is skipped and only doEndTag
		// runs.
		if (strutsEqualTag2.doStartTag() != 0) {
			// The body repeats only while doAfterBody returns 2 (IterationTag.EVAL_BODY_AGAIN).
			// TagSupport's default returns SKIP_BODY, so unless the tag overrides it the body runs
			// once.
			do {
				// These writes are CR, LF and tab, which keep the line layout of the page source.
				// They are whitespace only and do not affect the form.
				out.write(13);
				out.write(10);
				out.write(9);
				// A SKIP_PAGE from the inner select must stop this tag too. The equal handler is
				// then left out of its pool.
				if (_jspx_meth_nested_002dpriv_005fselect_005f12(strutsEqualTag2, pageContext)) {
					return true;
				}
				out.write(13);
				out.write(10);
			} while (strutsEqualTag2.doAfterBody() == 2);
		}

		if (strutsEqualTag2.doEndTag() == 5) {
			return true;
		}

		this.equalTagPool.reuse(strutsEqualTag2);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag parentTag, PageContext pageContext) throws Throwable {
		SelectTag selectTag = (SelectTag) this.selectTagPool.get(SelectTag.class);
		selectTag.setPageContext(pageContext);
		selectTag.setParent((Tag) parentTag);
		// The options come from versionList and the current value from version, both read from the
		// nested bean.
		selectTag.setOptionsProperty("versionList");
		selectTag.setProperty("version");
		// On change, the browser calls changeVersion with the chosen value. That function has to
		// be defined in the page that contains this output.
		selectTag.setOnchange("changeVersion(this.value)");
		selectTag.setStyleId("vmwareVersion");
		selectTag.doStartTag();
		if (selectTag.doEndTag() == 5) {
			return true;
		}
		this.selectTagPool.reuse(selectTag);
		return false;
	}

	private boolean _jspx_meth_nested_005fnotEqual_005f32(JspTag parentTag, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();

		NestedNotEqualTag strutsNotEqualTag1 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		strutsNotEqualTag1.setPageContext(pageContext);
		strutsNotEqualTag1.setParent((Tag) parentTag);
		strutsNotEqualTag1.setProperty("enableOption");
		strutsNotEqualTag1.setValue("true");
		// This is the other branch for when enableOption is not "true". The version is shown
		// through the displayVersion text field instead of the editable select.
		if (strutsNotEqualTag1.doStartTag() != 0) {
			do {
				out.write(13);
				out.write(10);
				out.write(9);
				if (_jspx_meth_nested_002dpriv_005ftext_005f19(strutsNotEqualTag1, pageContext)) {
					return true;
				}
				out.write(13);
				out.write(10);
			} while (strutsNotEqualTag1.doAfterBody() == 2);
		}

		if (strutsNotEqualTag1.doEndTag() == 5) {
			return true;
		}

		this.notEqualTagPool.reuse(strutsNotEqualTag1);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f19(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		textTag.setProperty("displayVersion");
		textTag.setSize("50");
		// If this becomes the HTML disabled attribute, the browser does not submit the field, so
		// displayVersion is display-only. The same holds for every text field below that is set
		// disabled.
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f49(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f20(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		// The dotted property is read by walking esx, then username, on the nested bean.
		textTag.setProperty("esx.username");
		textTag.setSize("50");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f50(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag parentTag, PageContext pageContext) throws Throwable {
		PasswordTag passwordTag = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		passwordTag.setPageContext(pageContext);
		passwordTag.setParent((Tag) parentTag);
		// The password fields are never set disabled, unlike the username and host text fields.
		// Only the password values are posted for these sections.
		passwordTag.setProperty("esx.password");
		passwordTag.setSize("50");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			return true;
		}
		this.passwordTagPool.reuse(passwordTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f51(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f52(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f53(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f54(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		// This key is also used by _jspx_meth_bean_005fmessage_005f49, and the Username, Password,
		// Host, Port and SSHPort keys each appear in several sections. Changing the resource text
		// for one key relabels all of them.
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f24(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		textTag.setProperty("esxi.username");
		textTag.setSize("50");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f55(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag parentTag, PageContext pageContext) throws Throwable {
		PasswordTag passwordTag = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		passwordTag.setPageContext(pageContext);
		passwordTag.setParent((Tag) parentTag);
		passwordTag.setProperty("esxi.password");
		passwordTag.setSize("50");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			return true;
		}
		this.passwordTagPool.reuse(passwordTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f56(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f57(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f58(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f59(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f60(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag parentTag, PageContext pageContext) throws Throwable {
		PasswordTag passwordTag = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		passwordTag.setPageContext(pageContext);
		passwordTag.setParent((Tag) parentTag);
		// server1 and server2 each get the same layout: a password field of width 50 and a
		// disabled host field of width 40.
		passwordTag.setProperty("server1.password");
		passwordTag.setSize("50");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			return true;
		}
		this.passwordTagPool.reuse(passwordTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f61(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f62(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f29(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		textTag.setProperty("server1.host");
		textTag.setSize("40");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f63(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f64(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag parentTag, PageContext pageContext) throws Throwable {
		PasswordTag passwordTag = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
		passwordTag.setPageContext(pageContext);
		passwordTag.setParent((Tag) parentTag);
		passwordTag.setProperty("server2.password");
		passwordTag.setSize("50");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == 5) {
			return true;
		}
		this.passwordTagPool.reuse(passwordTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f65(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f66(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f32(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		textTag.setProperty("server2.host");
		textTag.setSize("40");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f67(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f34(JspTag parentTag, PageContext pageContext) throws Throwable {
		TextTag textTag = (TextTag) this.textTagPool.get(TextTag.class);
		textTag.setPageContext(pageContext);
		textTag.setParent((Tag) parentTag);
		// workstation.host is disabled like the other host fields, but it keeps a width of 50.
		textTag.setProperty("workstation.host");
		textTag.setSize("50");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == 5) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f68(JspTag parentTag, PageContext pageContext) throws Throwable {
		MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		messageTag.doStartTag();

		if (messageTag.doEndTag() == 5) {
			return true;
		}

		this.messageTagPool.reuse(messageTag);
		return false;
	}

    /**
     * This writes the Password label inside the group guarded by the equal tag passed in. It
     * returns true only when doEndTag answers SKIP_PAGE, and every caller then returns true
     * straight away, so nothing more of the page is written.
     */
    private boolean _jspx_meth_bean_005fmessage_005f69(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f69 = (MessageTag) messageTagPool.get(MessageTag.class);
        // The page context and the parent go in before any attribute is set and before doStartTag,
        // as the tag lifecycle requires. The parent links this handler into the chain of enclosing
        // tags.
        _jspx_th_bean_005fmessage_005f69.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f69.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_bean_005fmessage_005f69.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        _jspx_th_bean_005fmessage_005f69.doStartTag();
        // Only the normal path reaches the reuse call below. When the page is being skipped, the
        // method returns before it.
        if (_jspx_th_bean_005fmessage_005f69.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f69);
        return false;
    }

    /**
     * This renders the password input bound to workstation8.password, 50 characters wide. The
     * property resolves relative to any nest tags that enclose the parent. Moving the call under a
     * different nest therefore changes which bean property is read and posted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:password
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f7 = (PasswordTag) passwordTagPool
                .get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_nested_002dpriv_005fpassword_005f7.setProperty("workstation8.password");
        _jspx_th_nested_002dpriv_005fpassword_005f7.setSize("50");
        _jspx_th_nested_002dpriv_005fpassword_005f7.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
        return false;
    }

    /**
     * The vmware Host, Port, Username and Password keys are shared by every host group on this
     * page. Changing one of those message texts changes it in all the groups at once.
     */
    private boolean _jspx_meth_bean_005fmessage_005f70(JspTag _jspx_th_nested_005fequal_005f53,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f70 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f70.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f70.setParent((Tag) _jspx_th_nested_005fequal_005f53);
        _jspx_th_bean_005fmessage_005f70.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        _jspx_th_bean_005fmessage_005f70.doStartTag();
        if (_jspx_th_bean_005fmessage_005f70.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f70);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f71(JspTag _jspx_th_nested_005fequal_005f53,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f71 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f71.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f71.setParent((Tag) _jspx_th_nested_005fequal_005f53);
        _jspx_th_bean_005fmessage_005f71.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        _jspx_th_bean_005fmessage_005f71.doStartTag();
        if (_jspx_th_bean_005fmessage_005f71.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f71);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005ftext_005f36(JspTag _jspx_th_nested_005fequal_005f53,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:text
        TextTag _jspx_th_nested_002dpriv_005ftext_005f36 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f36.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f36.setParent((Tag) _jspx_th_nested_005fequal_005f53);
        _jspx_th_nested_002dpriv_005ftext_005f36.setProperty("workstation8.host");
        // The size is passed as the string "40", where the other host fields use "50". It sets the
        // width of the input, not a limit on the length of its value.
        _jspx_th_nested_002dpriv_005ftext_005f36.setSize("40");
        // The host is shown disabled. Browsers leave disabled controls out of a form submission,
        // so this field displays workstation8.host but never posts a new value for it.
        _jspx_th_nested_002dpriv_005ftext_005f36.setDisabled(true);
        _jspx_th_nested_002dpriv_005ftext_005f36.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f36.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f36);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f72(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f72 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f72.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f72.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_bean_005fmessage_005f72.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        _jspx_th_bean_005fmessage_005f72.doStartTag();
        if (_jspx_th_bean_005fmessage_005f72.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f72);
        return false;
    }

    /**
     * This shows player.host as a disabled field. Like the other host fields, it is for display
     * only and is not part of what the form posts.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f38(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:text
        TextTag _jspx_th_nested_002dpriv_005ftext_005f38 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f38.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f38.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_nested_002dpriv_005ftext_005f38.setProperty("player.host");
        _jspx_th_nested_002dpriv_005ftext_005f38.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f38.setDisabled(true);
        _jspx_th_nested_002dpriv_005ftext_005f38.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f38.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f38);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f73(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f73 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f73.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f73.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_bean_005fmessage_005f73.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        _jspx_th_bean_005fmessage_005f73.doStartTag();
        if (_jspx_th_bean_005fmessage_005f73.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f73);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f74(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f74 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f74.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f74.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_bean_005fmessage_005f74.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        _jspx_th_bean_005fmessage_005f74.doStartTag();
        if (_jspx_th_bean_005fmessage_005f74.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f74);
        return false;
    }

    /**
     * This renders the password input for fusion.password. Unlike the host fields beside it, no
     * disabled attribute is set here, so the password is a value this group submits.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f8(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:password
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f8 = (PasswordTag) passwordTagPool
                .get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_nested_002dpriv_005fpassword_005f8.setProperty("fusion.password");
        _jspx_th_nested_002dpriv_005fpassword_005f8.setSize("50");
        _jspx_th_nested_002dpriv_005fpassword_005f8.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f8);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f75(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f75 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f75.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f75.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_bean_005fmessage_005f75.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        _jspx_th_bean_005fmessage_005f75.doStartTag();
        if (_jspx_th_bean_005fmessage_005f75.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f75);
        return false;
    }

    /**
     * This shows fusion.host disabled in the group under equal_55. The host label and the username
     * and password labels for this group come from the shared vmware keys.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f40(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:text
        TextTag _jspx_th_nested_002dpriv_005ftext_005f40 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f40.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f40.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_nested_002dpriv_005ftext_005f40.setProperty("fusion.host");
        _jspx_th_nested_002dpriv_005ftext_005f40.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f40.setDisabled(true);
        _jspx_th_nested_002dpriv_005ftext_005f40.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f40.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f40);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f76(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f76 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f76.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f76.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_bean_005fmessage_005f76.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        _jspx_th_bean_005fmessage_005f76.doStartTag();
        if (_jspx_th_bean_005fmessage_005f76.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f76);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f77(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f77 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f77.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f77.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_bean_005fmessage_005f77.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        _jspx_th_bean_005fmessage_005f77.doStartTag();
        if (_jspx_th_bean_005fmessage_005f77.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f77);
        return false;
    }

    /**
     * This renders the password input for fusion5.password, which sits under the same equal tag as
     * the fusion.host field.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f9(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:password
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f9 = (PasswordTag) passwordTagPool
                .get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_nested_002dpriv_005fpassword_005f9.setProperty("fusion5.password");
        _jspx_th_nested_002dpriv_005fpassword_005f9.setSize("50");
        _jspx_th_nested_002dpriv_005fpassword_005f9.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f9);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f78(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f78 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f78.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f78.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_bean_005fmessage_005f78.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        _jspx_th_bean_005fmessage_005f78.doStartTag();
        if (_jspx_th_bean_005fmessage_005f78.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f78);
        return false;
    }

    /**
     * This shows fusion5.host disabled in the group under equal_56. That group also carries the
     * vcenter.password input, so both properties render or are skipped together.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f42(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:text
        TextTag _jspx_th_nested_002dpriv_005ftext_005f42 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f42.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f42.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_nested_002dpriv_005ftext_005f42.setProperty("fusion5.host");
        _jspx_th_nested_002dpriv_005ftext_005f42.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f42.setDisabled(true);
        _jspx_th_nested_002dpriv_005ftext_005f42.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f42.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f42);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f79(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f79 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f79.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f79.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_bean_005fmessage_005f79.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        _jspx_th_bean_005fmessage_005f79.doStartTag();
        if (_jspx_th_bean_005fmessage_005f79.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f79);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f80(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f80 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f80.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f80.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_bean_005fmessage_005f80.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        _jspx_th_bean_005fmessage_005f80.doStartTag();
        if (_jspx_th_bean_005fmessage_005f80.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f80);
        return false;
    }

    /**
     * This renders the password input for vcenter.password. It shares its parent equal tag, and so
     * its show-or-skip condition, with the fusion5.host field and the workstation8.password field.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f10(JspTag _jspx_th_nested_005fequal_005f56,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:password
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f10 = (PasswordTag) passwordTagPool
                .get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f56);
        _jspx_th_nested_002dpriv_005fpassword_005f10.setProperty("vcenter.password");
        _jspx_th_nested_002dpriv_005fpassword_005f10.setSize("50");
        _jspx_th_nested_002dpriv_005fpassword_005f10.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f10.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f10);
        return false;
    }

    /**
     * This writes the Host label for the group under equal_57. The same group uses the Port label
     * and the AutoEnableCbt label that follow.
     */
    private boolean _jspx_meth_bean_005fmessage_005f81(JspTag _jspx_th_nested_005fequal_005f57,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f81 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f81.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f81.setParent((Tag) _jspx_th_nested_005fequal_005f57);
        _jspx_th_bean_005fmessage_005f81.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        _jspx_th_bean_005fmessage_005f81.doStartTag();
        if (_jspx_th_bean_005fmessage_005f81.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f81);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f82(JspTag _jspx_th_nested_005fequal_005f57,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f82 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f82.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f82.setParent((Tag) _jspx_th_nested_005fequal_005f57);
        _jspx_th_bean_005fmessage_005f82.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        _jspx_th_bean_005fmessage_005f82.doStartTag();
        if (_jspx_th_bean_005fmessage_005f82.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f82);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f83(JspTag _jspx_th_nested_005fequal_005f57,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f83 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f83.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f83.setParent((Tag) _jspx_th_nested_005fequal_005f57);
        // This key is the only one in the group that is not a connection field label. It is looked
        // up from the same message resources as the shared vmware keys.
        _jspx_th_bean_005fmessage_005f83.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
        _jspx_th_bean_005fmessage_005f83.doStartTag();
        if (_jspx_th_bean_005fmessage_005f83.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f83);
        return false;
    }

    /**
     * This writes the MS Hyper-V section only when general.msHyperV.enableRead equals "true". It
     * returns true only when some tag inside it, or this tag itself, ends the page, and the caller
     * must then stop and return true as well.
     */
    private boolean _jspx_meth_nested_005fequal_005f54(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f54 = (NestedEqualTag) equalTagPool
                .get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f54.setPageContext(_jspx_page_context);
        // With no parent tag there is no enclosing nest to resolve against, so the full path from
        // the form bean root is spelled out in the property.
        _jspx_th_nested_005fequal_005f54.setParent(null);
        _jspx_th_nested_005fequal_005f54.setProperty("general.msHyperV.enableRead");
        _jspx_th_nested_005fequal_005f54.setValue("true");
        int _jspx_eval_nested_005fequal_005f54 = _jspx_th_nested_005fequal_005f54.doStartTag();
        // SKIP_BODY means the condition failed. The div, the heading and every nested field are
        // then left out, but doEndTag still runs.
        if (_jspx_eval_nested_005fequal_005f54 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                // A true return from a child means the page was ended inside it. The div opened
                // above is then left unclosed, and this method returns true at once without
                // writing more.
                if (_jspx_meth_bean_005fmessage_005f84(_jspx_th_nested_005fequal_005f54, _jspx_page_context))
                    return true;
                out.write("</h3>\r\n\t\t\t");
                if (_jspx_meth_nested_005fnest_005f34(_jspx_th_nested_005fequal_005f54, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t</div>\r\n\t");
                // The body is written again for as long as doAfterBody answers EVAL_BODY_AGAIN.
                // Any other answer ends the loop, and doEndTag then decides whether the page goes
                // on.
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f54.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f54.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f54);
        return false;
    }

    /**
     * This writes the heading inside the h3 that the enclosing equal tag opens. A true return
     * leaves that h3 unclosed.
     */
    private boolean _jspx_meth_bean_005fmessage_005f84(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f84 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f84.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f84.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_bean_005fmessage_005f84.setKey("jsp.obs.access.user.backupSets.general.MSHyperV");
        _jspx_th_bean_005fmessage_005f84.doStartTag();
        if (_jspx_th_bean_005fmessage_005f84.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f84);
        return false;
    }

    /**
     * This opens the general scope for the tags inside it. Nested tags resolve their property
     * relative to the nest tags that enclose them, so the parent passed in decides which bean path
     * the whole Hyper-V block reads and posts.
     */
    private boolean _jspx_meth_nested_005fnest_005f34(JspTag _jspx_th_nested_005fequal_005f54,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // nested:nest
        NestedPropertyTag _jspx_th_nested_005fnest_005f34 = (NestedPropertyTag) propertyTagPool
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f34.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f34.setParent((Tag) _jspx_th_nested_005fequal_005f54);
        _jspx_th_nested_005fnest_005f34.setProperty("general");
        int _jspx_eval_nested_005fnest_005f34 = _jspx_th_nested_005fnest_005f34.doStartTag();
        if (_jspx_eval_nested_005fnest_005f34 != Tag.SKIP_BODY) {
            // A tag that asks for a buffered body gets a fresh body writer here, and out points at
            // it until popBody below. This check and the one after the loop must test the same
            // value, so that every push is matched by exactly one pop.
            if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f34);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fnest_005f35(_jspx_th_nested_005fnest_005f34, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f34.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // This restores the enclosing writer. Without it, everything the page writes after
            // this tag would land in this tag's body buffer.
            if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (_jspx_th_nested_005fnest_005f34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        propertyTagPool.reuse(_jspx_th_nested_005fnest_005f34);
        return false;
    }

    /**
     * This adds msHyperV beneath the general scope of the parent nest tag. Inside it,
     * selectVersion resolves to general.msHyperV.selectVersion and version resolves to
     * general.msHyperV.version. Calling this from anywhere but nest_34 would bind every field
     * below to other properties.
     */
    private boolean _jspx_meth_nested_005fnest_005f35(JspTag _jspx_th_nested_005fnest_005f34,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // nested:nest
        NestedPropertyTag _jspx_th_nested_005fnest_005f35 = (NestedPropertyTag) propertyTagPool
                .get(NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f35.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f35.setParent((Tag) _jspx_th_nested_005fnest_005f34);
        _jspx_th_nested_005fnest_005f35.setProperty("msHyperV");
        int _jspx_eval_nested_005fnest_005f35 = _jspx_th_nested_005fnest_005f35.doStartTag();
        if (_jspx_eval_nested_005fnest_005f35 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE) {
                out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f35);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                if (_jspx_meth_bean_005fmessage_005f85(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
                    return true;
                out.write("<br>\r\n");
                // The equal tag below and the notEqual tag after it test selectVersion against the
                // same value "true". So exactly one of the version list or the read-only version
                // text is written, never both.
                if (_jspx_meth_nested_005fequal_005f55(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
                    return true;
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_nested_005fnotEqual_005f34(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnest_005f35.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (_jspx_th_nested_005fnest_005f35.doEndTag() == Tag.SKIP_PAGE)
            return true;
        propertyTagPool.reuse(_jspx_th_nested_005fnest_005f35);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f85(JspTag _jspx_th_nested_005fnest_005f35,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f85 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f85.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f85.setParent((Tag) _jspx_th_nested_005fnest_005f35);
        _jspx_th_bean_005fmessage_005f85.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
        _jspx_th_bean_005fmessage_005f85.doStartTag();
        if (_jspx_th_bean_005fmessage_005f85.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f85);
        return false;
    }

    /**
     * This writes the version select only when selectVersion, resolved under general.msHyperV,
     * equals "true". Its counterpart, notEqual_34, covers every other value.
     */
    private boolean _jspx_meth_nested_005fequal_005f55(JspTag _jspx_th_nested_005fnest_005f35,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f55 = (NestedEqualTag) equalTagPool
                .get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f55.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f55.setParent((Tag) _jspx_th_nested_005fnest_005f35);
        // The property is relative to the nest tags above, so this reads
        // general.msHyperV.selectVersion, not a top-level selectVersion.
        _jspx_th_nested_005fequal_005f55.setProperty("selectVersion");
        _jspx_th_nested_005fequal_005f55.setValue("true");
        int _jspx_eval_nested_005fequal_005f55 = _jspx_th_nested_005fequal_005f55.doStartTag();
        if (_jspx_eval_nested_005fequal_005f55 != Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_005fequal_005f55,
                        _jspx_page_context))
                    return true;
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f55.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f55.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f55);
        return false;
    }

    /**
     * This renders a select whose options come from versionList and whose chosen value binds to
     * version. Both resolve under general.msHyperV through the enclosing nest tags.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f55,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:select
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) listSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        // The options property names a collection on the nested bean, not a literal list. Renaming
        // it here without renaming the bean property breaks the options the select shows.
        _jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("versionList");
        _jspx_th_nested_002dpriv_005fselect_005f13.setProperty("version");
        _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE)
            return true;
        listSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
        return false;
    }

    /**
     * This writes the read-only version text only when selectVersion is anything other than
     * "true". It is the mirror of equal_55, so the two conditions must keep the same property and
     * value.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f34(JspTag _jspx_th_nested_005fnest_005f35,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f34 = (NestedNotEqualTag) notEqualTagPool
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f34.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f34.setParent((Tag) _jspx_th_nested_005fnest_005f35);
        _jspx_th_nested_005fnotEqual_005f34.setProperty("selectVersion");
        _jspx_th_nested_005fnotEqual_005f34.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f34 = _jspx_th_nested_005fnotEqual_005f34.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f34 != Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_002dpriv_005ftext_005f46(_jspx_th_nested_005fnotEqual_005f34,
                        _jspx_page_context))
                    return true;
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f34.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f34);
        return false;
    }

    /**
     * This shows displayVersion 80 characters wide and disabled. The version is therefore shown
     * but not posted from this field; only the select path submits a value for version.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f46(JspTag _jspx_th_nested_005fnotEqual_005f34,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // nested-priv:text
        TextTag _jspx_th_nested_002dpriv_005ftext_005f46 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f46.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f46.setParent((Tag) _jspx_th_nested_005fnotEqual_005f34);
        _jspx_th_nested_002dpriv_005ftext_005f46.setProperty("displayVersion");
        _jspx_th_nested_002dpriv_005ftext_005f46.setSize("80");
        _jspx_th_nested_002dpriv_005ftext_005f46.setDisabled(true);
        _jspx_th_nested_002dpriv_005ftext_005f46.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f46.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f46);
        return false;
    }

    /**
     * This writes the MS system heading. The parent passed in is the equal tag guarding that
     * section, and it is used only to link this handler into the tag chain.
     */
    private boolean _jspx_meth_bean_005fmessage_005f86(JspTag _jspx_th_nested_005fequal_005f58,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f86 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f86.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f86.setParent((Tag) _jspx_th_nested_005fequal_005f58);
        _jspx_th_bean_005fmessage_005f86.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
        _jspx_th_bean_005fmessage_005f86.doStartTag();
        if (_jspx_th_bean_005fmessage_005f86.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f86);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f87(JspTag _jspx_th_nested_005fequal_005f58,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f87 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f87.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f87.setParent((Tag) _jspx_th_nested_005fequal_005f58);
        // This writes the location label for the MS system section. It follows the same
        // true-means-stop rule as every other tag method here.
        _jspx_th_bean_005fmessage_005f87.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
        _jspx_th_bean_005fmessage_005f87.doStartTag();
        if (_jspx_th_bean_005fmessage_005f87.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f87);
        return false;
    }
	/**
	 * Holds write tags that set only a property. The write tag that also sets a bean name uses
	 * writeTagPool, so handlers of the two setups are never mixed.
	 */
	private TagHandlerPool nestedWriteTagPool;
	private TagHandlerPool nestedPropertyTagPool;
	private TagHandlerPool javascriptMessageTagPool;

	/**
	 * Writes the cloud file backup heading and block only when general.cloudFileBackup.enableRead
	 * equals the string "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f58(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedEqual
		NestedEqualTag _jspx_th_equal_0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_equal_0.setPageContext(_jspx_page_context);
		_jspx_th_equal_0.setParent(null);
		_jspx_th_equal_0.setProperty("general.cloudFileBackup.enableRead");
		_jspx_th_equal_0.setValue("true");
		int _jspx_eval_equal_0 = _jspx_th_equal_0.doStartTag();
		// SKIP_BODY means the comparison failed, so no part of the container div is written.
		if (_jspx_eval_equal_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t<div class=\"cbs-main_container\">\r\n");
				out.write("\t\t\t");
				out.write("<h3>");
				// A true result means a tag below asked for SKIP_PAGE. Returning here passes that
				// up without writing the closing h3 or div.
				if (_jspx_meth_bean_005fmessage_005f93((JspTag)_jspx_th_equal_0, _jspx_page_context))
					return true;
				out.write("</h3>\r\n");
				out.write("\t\t\t");
				if (_jspx_meth_nested_005fnest_005f42((JspTag)_jspx_th_equal_0, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t</div>\r\n");
				out.write("\t");
				// The body repeats only while the tag answers EVAL_BODY_AGAIN. Any other answer
				// ends the loop after one pass.
				int evalDoAfterBody = _jspx_th_equal_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// SKIP_PAGE from doEndTag stops the page. The handler is not given back to the pool on
		// that path.
		if (_jspx_th_equal_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The handler goes back to the pool only after doEndTag, so the next borrower gets one
		// whose lifecycle has finished.
		equalTagPool.reuse(_jspx_th_equal_0);
		return false;
	}

	/**
	 * Writes style="display:none" when the nested property enabled equals "false", which hides the
	 * element this text is placed in. Other values leave it shown.
	 */
	private boolean _jspx_meth_nested_005fequal_005f64(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// NestedEqual
		NestedEqualTag _jspx_th_equal_1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_equal_1.setPageContext(_jspx_page_context);
		_jspx_th_equal_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_equal_1.setProperty("enabled");
		_jspx_th_equal_1.setValue("false");
		int _jspx_eval_equal_1 = _jspx_th_equal_1.doStartTag();
		if (_jspx_eval_equal_1 != Tag.SKIP_BODY) {
			do {
				// This text has no line breaks or indentation because it lands inside an element's
				// opening tag.
				out.write("style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_equal_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_equal_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_equal_1);
		return false;
	}

	/**
	 * When winAuthCompulsory equals "true", this emits a call to enforceWinUserAuth() into the
	 * page script. That script must define the function.
	 */
	private boolean _jspx_meth_nested_005fequal_005f63(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// NestedEqual
		NestedEqualTag _jspx_th_equal_4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_equal_4.setPageContext(_jspx_page_context);
		_jspx_th_equal_4.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_equal_4.setProperty("winAuthCompulsory");
		_jspx_th_equal_4.setValue("true");
		int _jspx_eval_equal_4 = _jspx_th_equal_4.doStartTag();
		if (_jspx_eval_equal_4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\tenforceWinUserAuth();\r\n");
				out.write("\t\t");
				int evalDoAfterBody = _jspx_th_equal_4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_equal_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_equal_4);
		return false;
	}

	/**
	 * Writes the message for key GLOBAL.General.No through the javascript MessageTag. The tag has
	 * no body, so only doStartTag and doEndTag run.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// javascript:MessageTag
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_1 = (com.ixdaria.atl.taglib.javascript.MessageTag) javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_message_1.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_javascript_message_1.setKey("GLOBAL.General.No");
		int _jspx_eval_javascript_message_1 = _jspx_th_javascript_message_1.doStartTag();
		// The start result is not used. Only doEndTag decides whether the page goes on.
		if (_jspx_th_javascript_message_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		javascriptMessageTagPool.reuse(_jspx_th_javascript_message_1);
		return false;
	}

	/**
	 * Writes the message for key GLOBAL.General.Yes through the javascript MessageTag. The tag has
	 * no body.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// javascript:MessageTag
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_0 = (com.ixdaria.atl.taglib.javascript.MessageTag) javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_message_0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_message_0.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_javascript_message_0.setKey("GLOBAL.General.Yes");
		int _jspx_eval_javascript_message_0 = _jspx_th_javascript_message_0.doStartTag();
		if (_jspx_th_javascript_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		javascriptMessageTagPool.reuse(_jspx_th_javascript_message_0);
		return false;
	}

	/**
	 * Supplies the heading text that the equal tag above places inside the h3.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f93(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_2 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_2.setPageContext(_jspx_page_context);
		_jspx_th_message_2.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_2.setKey("jsp.obs.access.user.backupSets.general.CloudFileBackup");
		int _jspx_eval_message_2 = _jspx_th_message_2.doStartTag();
		if (_jspx_th_message_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_2);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f92(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_1.setPageContext(_jspx_page_context);
		_jspx_th_message_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_1.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName");
		int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
		if (_jspx_th_message_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_1);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f91(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_0.setPageContext(_jspx_page_context);
		_jspx_th_message_0.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareId");
		int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
		if (_jspx_th_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_0);
		return false;
	}

	/**
	 * Called with no enclosing tag, so the parent is null.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f90(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_3 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_3.setPageContext(_jspx_page_context);
		_jspx_th_message_3.setParent(null);
		_jspx_th_message_3.setKey("jsp.obs.access.user.backupSets.general.Mobile");
		int _jspx_eval_message_3 = _jspx_th_message_3.doStartTag();
		if (_jspx_th_message_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_3);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f88(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_0.setPageContext(_jspx_page_context);
		_jspx_th_message_0.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
		int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
		if (_jspx_th_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_0);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f89(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_1.setPageContext(_jspx_page_context);
		_jspx_th_message_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_1.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
		int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
		if (_jspx_th_message_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_1);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f94(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_7 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_7.setPageContext(_jspx_page_context);
		_jspx_th_message_7.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_7.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
		int _jspx_eval_message_7 = _jspx_th_message_7.doStartTag();
		if (_jspx_th_message_7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_7);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f95(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_8 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_8.setPageContext(_jspx_page_context);
		_jspx_th_message_8.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_8.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
		int _jspx_eval_message_8 = _jspx_th_message_8.doStartTag();
		if (_jspx_th_message_8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_8);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f96(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_9 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_9.setPageContext(_jspx_page_context);
		_jspx_th_message_9.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_9.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
		int _jspx_eval_message_9 = _jspx_th_message_9.doStartTag();
		if (_jspx_th_message_9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_9);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f97(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// MessageTag
		MessageTag _jspx_th_message_10 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_message_10.setPageContext(_jspx_page_context);
		_jspx_th_message_10.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_message_10.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
		int _jspx_eval_message_10 = _jspx_th_message_10.doStartTag();
		if (_jspx_th_message_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_message_10);
		return false;
	}

	/**
	 * Includes cloudFileBackup.jsp while the nested path is on cloudFileBackup. Nested tags in
	 * that page then resolve below it, e.g. general.cloudFileBackup when called from the cloud
	 * file backup block.
	 */
	private boolean _jspx_meth_nested_005fnest_005f43(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_2 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_2.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_2.setProperty("cloudFileBackup");
		int _jspx_eval_nested_2 = _jspx_th_nested_2.doStartTag();
		if (_jspx_eval_nested_2 != Tag.SKIP_BODY) {
			// Any start result other than SKIP_BODY or EVAL_BODY_INCLUDE asks for a buffered body.
			// out is switched to that buffer, and popBody below restores the page writer. Both
			// checks must test the same condition, or the writer stack is left unbalanced.
			if (_jspx_eval_nested_2 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_2);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t");
				// With flush false the response is not committed here. The included output goes to
				// the current out, which may be this tag's body buffer.
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup.jsp", out, false);
				out.write("\r\n");
				out.write("\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_2 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_2);
		return false;
	}

	/**
	 * Top-level nest on general, with no parent tag. Nested tags inside build their paths on it,
	 * e.g. hwId in the mobile block becomes general.mobile.hwId.
	 */
	private boolean _jspx_meth_nested_005fnest_005f40(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_0 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_0.setParent(null);
		_jspx_th_nested_0.setProperty("general");
		int _jspx_eval_nested_0 = _jspx_th_nested_0.doStartTag();
		if (_jspx_eval_nested_0 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_0 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_0);
			}
			// The body runs once, and again each time doAfterBody answers EVAL_BODY_AGAIN.
			do {
				out.write("\r\n");
				out.write("\t\t\t");
				if (_jspx_meth_nested_005fnest_005f41((JspTag)_jspx_th_nested_0, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t");
				int evalDoAfterBody = _jspx_th_nested_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_0 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_0);
		return false;
	}

	/**
	 * Nests general inside the cloud file backup equal tag. nest_43 then adds cloudFileBackup for
	 * the included page.
	 */
	private boolean _jspx_meth_nested_005fnest_005f42(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_1 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_1.setProperty("general");
		int _jspx_eval_nested_1 = _jspx_th_nested_1.doStartTag();
		if (_jspx_eval_nested_1 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_1 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_1);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				// On a true result the method returns before popBody runs.
				if (_jspx_meth_nested_005fnest_005f43((JspTag)_jspx_th_nested_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_1 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_1);
		return false;
	}

	/**
	 * Nests general so that nest_47 can narrow it to gws before the include.
	 */
	private boolean _jspx_meth_nested_005fnest_005f46(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_2 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_2.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_2.setProperty("general");
		int _jspx_eval_nested_2 = _jspx_th_nested_2.doStartTag();
		if (_jspx_eval_nested_2 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_2 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_2);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f47((JspTag)_jspx_th_nested_2, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_2 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_2);
		return false;
	}

	/**
	 * Nests general so that nest_45 can narrow it to office365 before the include.
	 */
	private boolean _jspx_meth_nested_005fnest_005f44(JspTag _jspx_th_nested_1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_3 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_3.setParent((Tag) _jspx_th_nested_1);
		_jspx_th_nested_3.setProperty("general");
		int _jspx_eval_nested_3 = _jspx_th_nested_3.doStartTag();
		if (_jspx_eval_nested_3 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_3 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_3);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f45((JspTag)_jspx_th_nested_3, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_3 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_3);
		return false;
	}

	/**
	 * Includes officeExchangeOnline.jsp with the nested path on office365, so that page resolves
	 * its properties below it.
	 */
	private boolean _jspx_meth_nested_005fnest_005f45(JspTag _jspx_th_nested_3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_5 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_5.setParent((Tag) _jspx_th_nested_3);
		_jspx_th_nested_5.setProperty("office365");
		int _jspx_eval_nested_5 = _jspx_th_nested_5.doStartTag();
		if (_jspx_eval_nested_5 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_5 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_5);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t");
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/officeExchangeOnline.jsp", out, false);
				out.write("\r\n");
				out.write("\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_5 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_5);
		return false;
	}

	/**
	 * Includes gws.jsp with the nested path on gws.
	 */
	private boolean _jspx_meth_nested_005fnest_005f47(JspTag _jspx_th_nested_2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_4 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_4.setParent((Tag) _jspx_th_nested_2);
		_jspx_th_nested_4.setProperty("gws");
		int _jspx_eval_nested_4 = _jspx_th_nested_4.doStartTag();
		if (_jspx_eval_nested_4 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_4 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_4);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t\t");
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/gws.jsp", out, false);
				out.write("\r\n");
				out.write("\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_4 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_4);
		return false;
	}

	/**
	 * Lists the hardware id and hardware display name from the mobile property, each under its
	 * label and separated by a cbs-break div.
	 */
	private boolean _jspx_meth_nested_005fnest_005f41(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// NestedProperty
		NestedPropertyTag _jspx_th_nested_1 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_1.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_1.setProperty("mobile");
		int _jspx_eval_nested_1 = _jspx_th_nested_1.doStartTag();
		if (_jspx_eval_nested_1 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_1 != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_1);
			}
			do {
				out.write("\r\n");
				out.write("\t\t\t\t");
				out.write(" \r\n");
				out.write(" \r\n");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
				// Label first, then a line break, then the value, in the same order for both
				// fields.
				if (_jspx_meth_bean_005fmessage_005f91((JspTag)_jspx_th_nested_1, _jspx_page_context))
					return true;
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005fwrite_005f6((JspTag)_jspx_th_nested_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("<div class=\"cbs-break\"></div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f92((JspTag)_jspx_th_nested_1, _jspx_page_context))
					return true;
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005fwrite_005f7((JspTag)_jspx_th_nested_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_1 != Tag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedPropertyTagPool.reuse(_jspx_th_nested_1);
		return false;
	}

	/**
	 * Password input bound to the nested property password and 50 characters wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f11(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// nested-priv:password
		PasswordTag _jspx_th_password_11 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_password_11.setPageContext(_jspx_page_context);
		_jspx_th_password_11.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_password_11.setProperty("password");
		_jspx_th_password_11.setSize("50");
		int _jspx_eval_password_11 = _jspx_th_password_11.doStartTag();
		if (_jspx_th_password_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		passwordTagPool.reuse(_jspx_th_password_11);
		return false;
	}

	/**
	 * Names EditBackupSetBean and gives the full path general.type, unlike the other write tags,
	 * which take their path from enclosing nested tags. This setup is why it comes from
	 * writeTagPool.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f8(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// NestedWrite
		NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_write_0.setName("EditBackupSetBean");
		_jspx_th_nested_write_0.setProperty("general.type");
		int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Writes hwDisplayName relative to the enclosing nested path, e.g.
	 * general.mobile.hwDisplayName from the mobile block.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f7(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// NestedWrite
		NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_write_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_3.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_write_3.setProperty("hwDisplayName");
		int _jspx_eval_nested_write_3 = _jspx_th_nested_write_3.doStartTag();
		if (_jspx_th_nested_write_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedWriteTagPool.reuse(_jspx_th_nested_write_3);
		return false;
	}

	/**
	 * Writes hwId relative to the enclosing nested path, e.g. general.mobile.hwId from the mobile
	 * block.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f6(JspTag _jspx_th_nested_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// NestedWrite
		NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_write_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_0);
		_jspx_th_nested_write_2.setProperty("hwId");
		int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
		if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		nestedWriteTagPool.reuse(_jspx_th_nested_write_2);
		return false;
	}
}
