/*
 * Renders the exclude-file section of a backup set policy form as an HTML fragment with an
 * embedded script. Every input is bound, through a nested root tag, to a path under
 * bsetSettings.excludeFile of the bean named EditPolicyBean. _jspService writes static markup and
 * script text in document order and calls one private helper per tag. Each helper takes a handler
 * from a pool built in _jspInit, sets its attributes, and runs its start and end steps. A helper
 * returns true only when the tag asks to skip the rest of the page, which makes _jspService return
 * at once. The script enables, disables and validates the inputs in the browser by the element ids
 * the helpers assign, so ids on both sides must stay in step, and _jspDestroy releases every pool
 * that _jspInit built.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.backupSetSettings;

import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;

import jakarta.servlet.ServletException;

/**
 * HttpJspBase drives the life cycle: _jspInit once, _jspService per request, _jspDestroy at the
 * end. The three interfaces let the container read the dependency map and the import sets through
 * the getters below.
 */
@SuppressWarnings({"unchecked", "unused"})
public final class excludeFile_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  // Shared factory that hands out and takes back the PageContext for each request and supplies the
  // application context from which the expression factory is read.
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  // Never assigned in this class, so getDependants returns null.
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  // Package names returned by getPackageImports; filled once in the static block and not changed
  // afterwards.
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  // Single class names returned by getClassImports, including ExcludeFileSettings, whose
  // LastModifiedType names the page prints into both the radios and the script.
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the names in insertion order when the sets are read back.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(3);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings");
  }

  // Each pool holds reusable handlers of one tag type with one set of attributes, and its name
  // lists those attributes. A handler is only reused where the same setters are called, so a tag
  // with a different attribute set needs its own pool.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  // Shared by checkboxes 0, 2 and 3, which all set an onclick; checkbox 1 sets no onclick and
  // draws from the pool two fields below.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_onclick;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property;
  // Used by text boxes 0 and 1, which set a size; text box 2 sets a style class instead and has
  // its own pool.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_select_styleId_property_optionsProperty;
  // Both radio buttons draw from this one pool, one after the other, each handler going back
  // before the next is taken.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_styleId_value_property_onclick;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_styleClass_property;

  // Set lazily by _jsp_getExpressionFactory; volatile so a value published under the lock is seen
  // by threads that read it without locking.
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  // False means an EL identifier that cannot be resolved does not raise an error.
  public boolean getErrorOnELNotFound() {
    return false;
  }

  // Double-checked locking: the first null test skips the lock once the factory exists, and the
  // second test under the lock stops two threads that both saw null from each building one.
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

  // Same double-checked pattern as the expression factory, built from the servlet config.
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

  // Must run before any request is served, because every helper and both radio blocks in
  // _jspService call get on these pools; a pool left null would throw on first use.
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_select_styleId_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_styleId_value_property_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_styleClass_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  // Releases the same ten pools that _jspInit created, in the same order.
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_onclick.release();
    _jspx_tagPool_nested_equal_value_property_nobody_name.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_atl_select_styleId_property_optionsProperty.release();
    _jspx_tagPool_nested_radio_styleId_value_property_onclick.release();
    _jspx_tagPool_nested_text_styleId_styleClass_property.release();
  }

  // Serves one request: filters the HTTP method, sets up the page context and writer, then emits
  // markup and runs the tag helpers in output order inside the body of the nested root tag.
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check so an error page can render for whatever method
    // caused the error.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; nothing of the page is rendered.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.jsp.JspWriter out = null;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      // Content type and charset are set before the page context creates its writer, so the page
      // is encoded as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, the default buffer size, and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, org.apache.jasper.Constants.DEFAULT_BUFFER_SIZE, true);
      _jspx_page_context = pageContext;
      final jakarta.servlet.ServletContext application = pageContext.getServletContext();
      final jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
      final jakarta.servlet.http.HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer so the catch block can reach it even after out has
      // been swapped for a body buffer.
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditPolicyBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY leaves out the whole section. EVAL_BODY_INCLUDE writes the body straight to the
      // page. Any other result buffers it: pushBody swaps out for a BodyContent, which the tag
      // receives before doInitBody.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body is written once per pass; doAfterBody returning EVAL_BODY_AGAIN repeats the
        // whole section, and any other result ends the loop.
        do {
          // Inline script: on document ready, resetExcludeBackupFile sets the enabled state of the
          // size and last-modified inputs from the saved settings, then attaches a datepicker to
          // lastModifiedDate.
          out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tresetExcludeBackupFile();\r\n});\r\n\r\nfunction resetExcludeBackupFile() {\r\n\tsetFileSizeEnable(\"");
          // Writes the saved excludeFileSize flag into a string literal. If it renders as true,
          // the script becomes setFileSizeEnable("true" === "true"), which enables the size box
          // and unit list; any other text disables them. A true return means skip the page, so the
          // method returns at once.
          if (_jspx_meth_nested_write_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\" === \"true\");\r\n\tsetLastModifiedEnable(\"");
          // Same for excludeLastModified, feeding setLastModifiedEnable.
          if (_jspx_meth_nested_write_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // setLastModifiedEnable re-enables both radios and then, through
          // setLastModifiedTypeEnable, the period or date inputs matching the checked radio; when
          // off it disables all five last-modified controls. Browsers leave disabled controls out
          // of a form submission. The datepicker format dd-M-yy gives a two-digit day, a short
          // month name and a four-digit year.
          out.write("\" === \"true\");\r\n\t$(\"#lastModifiedDate\").datepicker({\r\n\t\tchangeMonth: true,\r\n\t\tchangeYear: true,\r\n\t\tshowButtonPanel: true,\r\n\t\tdateFormat: \"dd-M-yy\",\r\n\t});\r\n}\r\n\r\nfunction setFileSizeEnable(value) {\r\n\tif (value) {\r\n\t\t$(\"#excludeFileSize\").prop(\"disabled\", false);\r\n\t\t$(\"#excludeFileSizeUnit\").prop(\"disabled\", false);\r\n\t} else {\r\n\t\t$(\"#excludeFileSize\").prop(\"disabled\", true);\r\n\t\t$(\"#excludeFileSizeUnit\").prop(\"disabled\", true);\r\n\t}\r\n}\r\n\r\nfunction setLastModifiedEnable(value) {\r\n\tif (value) {\r\n\t\tvar type = $(\"input[name='bsetSettings.excludeFile.excludeLastModifiedType']:checked\").val();\r\n\t\t$(\"#lastModifiedTypePeriod\").prop(\"disabled\", false);\r\n\t\t$(\"#lastModifiedTypeDate\").prop(\"disabled\", false);\r\n\t\tsetLastModifiedTypeEnable(type);\r\n\t} else {\r\n\t\t$(\"#lastModifiedTypePeriod\").prop(\"disabled\", true);\r\n\t\t$(\"#lastModifiedPeriod\").prop(\"disabled\", true);\r\n\t\t$(\"#periodType\").prop(\"disabled\", true);\r\n\t\t$(\"#lastModifiedTypeDate\").prop(\"disabled\", true);\r\n\t\t$(\"#lastModifiedDate\").prop(\"disabled\", true);\r\n\t}\r\n}\r\n\r\nfunction setLastModifiedTypeEnable(value) {\r\n");
          out.write("\tif (value == \"");
          // The PERIOD and DATE names printed here are the same values the two radio buttons
          // carry, so the comparison matches whichever radio is checked. A value matching neither,
          // such as no radio checked, leaves the period and date inputs as they were.
          out.print(ExcludeFileSettings.LastModifiedType.PERIOD.getName());
          out.write("\") {\r\n\t\t$(\"#lastModifiedPeriod\").prop(\"disabled\", false);\r\n\t\t$(\"#periodType\").prop(\"disabled\", false);\r\n\t\t$(\"#lastModifiedDate\").prop(\"disabled\", true);\r\n\t} else if (value == \"");
          out.print(ExcludeFileSettings.LastModifiedType.DATE.getName());
          // validateExcludeFile passes at once when the main switch is off. Otherwise at least one
          // of the mapped-drive, file-size and last-modified boxes must be checked. The size and
          // period fields are tested for presence and a decimal value only when their own box is
          // checked, and the tests stop at the first failure, each failure showing one alert.
          out.write("\") {\r\n\t\t$(\"#lastModifiedPeriod\").prop(\"disabled\", true);\r\n\t\t$(\"#periodType\").prop(\"disabled\", true);\r\n\t\t$(\"#lastModifiedDate\").prop(\"disabled\", false);\r\n\t}\r\n}\r\n\r\nfunction validateExcludeFile() {\r\n\tvar enable = $(\"#excludeFileEnable\").is(\":checked\");\r\n\tif (!enable) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateCheckbox() || !validateFileSize() || !validateLastModifiedPeriod()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateCheckbox() {\r\n\tvar mappedDriveEnable = $(\"#mappedDriveEnable\").is(\":checked\");\r\n\tvar fileSizeEnable = $(\"#fileSizeEnable\").is(\":checked\");\r\n\tvar lastModifiedEnable = $(\"#lastModifiedEnable\").is(\":checked\");\r\n\tif (!mappedDriveEnable && !fileSizeEnable && !lastModifiedEnable) {\r\n\t\talert(EMPTY_CHECK_BOX_4_EXCLUDE_FILE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateFileSize() {\r\n\tvar enable = $(\"#fileSizeEnable\").is(\":checked\");\r\n\tif (!enable) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateFieldByID(\"excludeFileSize\", EMPTY_FILE_SIZE)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar fileSize = $(\"#excludeFileSize\").val();\r\n");
          out.write("\tif (!validateDecimal(fileSize)) {\r\n\t\talert(INVALID_FILE_SIZE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateLastModifiedPeriod() {\r\n\tvar enable = $(\"#lastModifiedEnable\").is(\":checked\");\r\n\tif (!enable) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateFieldByID(\"lastModifiedPeriod\", EMPTY_LAST_MODIFIED_PERIOD)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar period = $(\"#lastModifiedPeriod\").val();\r\n\tif (!validateDecimal(period)) {\r\n\t\talert(INVALID_LAST_MODIFIED_PERIOD);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
          // Section title from the message resources, followed by the main on/off switch.
          if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
          if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n<div id=\"excludeFile\" class=\"cbs-block_body\" ");
          // Adds style="display:none" to the section container when enable is false, so a disabled
          // section starts hidden; the switch's onclick shows or hides it afterwards.
          if (_jspx_meth_nested_equal_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write(">\r\n\t");
          if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n\r\n\t<div>\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");
          if (_jspx_meth_nested_checkbox_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n\t\t</label>\r\n\t</div>\r\n\r\n\t<div>\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");
          if (_jspx_meth_nested_checkbox_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</label>\r\n\t\t");
          // The size box and unit list ids match those toggled by setFileSizeEnable.
          if (_jspx_meth_nested_text_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
          if (_jspx_meth_atl_select_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</div>\r\n\t</div>\r\n\r\n\t<div>\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");
          if (_jspx_meth_nested_checkbox_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n\t\t</label>\r\n\t</div>\r\n\t<div style=\"margin-left: 24px;\">\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          //  nested:radio
          org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property_onclick.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
          _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_radio_0.setProperty("bsetSettings.excludeFile.excludeLastModifiedType");
          _jspx_th_nested_radio_0.setValue(ExcludeFileSettings.LastModifiedType.PERIOD.getName());
          _jspx_th_nested_radio_0.setStyleId("lastModifiedTypePeriod");
          _jspx_th_nested_radio_0.setOnclick("setLastModifiedTypeEnable(this.value)");
          int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
          // On SKIP_PAGE the handler is not returned to the pool. Otherwise reuse puts it back, so
          // the date radio below can take a handler from the same pool.
          if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_radio_styleId_value_property_onclick.reuse(_jspx_th_nested_radio_0);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t</label>\r\n\t\t\t");
          // Period count, its unit dropdown and the trailing ago text follow the period radio on
          // the same row.
          if (_jspx_meth_nested_text_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
          if (_jspx_meth_atl_select_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          //  nested:radio
          org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property_onclick.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
          _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_radio_1.setProperty("bsetSettings.excludeFile.excludeLastModifiedType");
          _jspx_th_nested_radio_1.setValue(ExcludeFileSettings.LastModifiedType.DATE.getName());
          _jspx_th_nested_radio_1.setStyleId("lastModifiedTypeDate");
          _jspx_th_nested_radio_1.setOnclick("setLastModifiedTypeEnable(this.value)");
          int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
          if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_radio_styleId_value_property_onclick.reuse(_jspx_th_nested_radio_1);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t</label>\r\n\t\t\t");
          // Date box with the datepicker class and the id the ready handler attaches the
          // datepicker to.
          if (_jspx_meth_nested_text_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Only the buffered case pushed a body, so only that case pops one to restore the page
        // writer.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // End tag of the root; on SKIP_PAGE the method returns without handing the handler back to
      // its pool.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is how a tag stops a page on purpose, so it is swallowed; any other
      // throwable goes to page error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A committed response cannot be reset, so buffered output is flushed. Otherwise the
        // partial page is discarded so error output starts clean. An IOException here is ignored
        // so the original throwable is still handled.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Without a page context the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns inside the body loop, handing the page
      // context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Writes the saved value of excludeFileSize into the script literal. Returns true only if the
  // tag ends with SKIP_PAGE, in which case the handler stays out of the pool.
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_0.setProperty("bsetSettings.excludeFile.excludeFileSize");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  // Same as the helper above for excludeLastModified, whose value decides the argument of
  // setLastModifiedEnable in the ready handler.
  private boolean _jspx_meth_nested_write_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_1.setProperty("bsetSettings.excludeFile.excludeLastModified");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  // Writes the localized title text for the section; like every helper here, true tells the caller
  // to stop the page.
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.policy.backupSetSettings.ExcludeFile");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  // Main switch bound to excludeFile.enable with value true, with id excludeFileEnable, which
  // validateExcludeFile reads. Clicking it shows or hides the section and reruns
  // resetExcludeBackupFile, which restores the enabled state from the flags rendered with the
  // page, not from the current checkboxes.
  private boolean _jspx_meth_nested_checkbox_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onclick.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_checkbox_0.setProperty("bsetSettings.excludeFile.enable");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setOnclick("setVisible('#excludeFile', this.checked); resetExcludeBackupFile();");
    _jspx_th_nested_checkbox_0.setStyleId("excludeFileEnable");
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_onclick.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  // Writes style="display:none" into the container tag only when excludeFile.enable equals false;
  // for any other value nothing is written. It writes to the writer the page context returns now,
  // which is the root's body buffer when one was pushed.
  private boolean _jspx_meth_nested_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_0.setProperty("bsetSettings.excludeFile.enable");
    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Loops while doAfterBody asks for another pass, writing the attribute on each pass.
      do {
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody_name.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  // Description text shown at the top of the section body.
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.backupSetSettings.excludeFile.Desc");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  // Mapped-drive box with no onclick; validateCheckbox reads its id mappedDriveEnable to require
  // at least one exclusion type.
  private boolean _jspx_meth_nested_checkbox_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_checkbox_1.setProperty("bsetSettings.excludeFile.excludeMappedDrive");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setStyleId("mappedDriveEnable");
    int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  // Label text for the mapped-drive box.
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.backupSetSettings.excludeFile.MappedDrive");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  // File-size box: clicking passes its checked state to setFileSizeEnable, and its id
  // fileSizeEnable is read by validateCheckbox and validateFileSize.
  private boolean _jspx_meth_nested_checkbox_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onclick.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_checkbox_2.setProperty("bsetSettings.excludeFile.excludeFileSize");
    _jspx_th_nested_checkbox_2.setValue("true");
    _jspx_th_nested_checkbox_2.setStyleId("fileSizeEnable");
    _jspx_th_nested_checkbox_2.setOnclick("setFileSizeEnable(this.checked);");
    int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
    if (_jspx_th_nested_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_onclick.reuse(_jspx_th_nested_checkbox_2);
    return false;
  }

  // Label text for the file-size box.
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.backupSetSettings.excludeFile.FileSize");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  // Size value box, five characters wide; its id excludeFileSize is what setFileSizeEnable toggles
  // and validateFileSize checks for a decimal value.
  private boolean _jspx_meth_nested_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_0.setProperty("bsetSettings.excludeFile.fileSize");
    _jspx_th_nested_text_0.setSize("5");
    _jspx_th_nested_text_0.setStyleId("excludeFileSize");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  // Unit dropdown with fileSizeUnitList as its options property and fileSizeUnit as its property;
  // id excludeFileSizeUnit is disabled together with the size box.
  private boolean _jspx_meth_atl_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  atl:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_atl_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_atl_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_atl_select_0.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_atl_select_0.setOptionsProperty("bsetSettings.excludeFile.fileSizeUnitList");
    _jspx_th_atl_select_0.setProperty("bsetSettings.excludeFile.fileSizeUnit");
    _jspx_th_atl_select_0.setStyleId("excludeFileSizeUnit");
    int _jspx_eval_atl_select_0 = _jspx_th_atl_select_0.doStartTag();
    if (_jspx_th_atl_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_atl_select_styleId_property_optionsProperty.reuse(_jspx_th_atl_select_0);
    return false;
  }

  // Last-modified box: clicking calls setLastModifiedEnable with its checked state, and
  // validateCheckbox and validateLastModifiedPeriod read its id.
  private boolean _jspx_meth_nested_checkbox_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onclick.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_checkbox_3.setProperty("bsetSettings.excludeFile.excludeLastModified");
    _jspx_th_nested_checkbox_3.setValue("true");
    _jspx_th_nested_checkbox_3.setStyleId("lastModifiedEnable");
    _jspx_th_nested_checkbox_3.setOnclick("setLastModifiedEnable(this.checked);");
    int _jspx_eval_nested_checkbox_3 = _jspx_th_nested_checkbox_3.doStartTag();
    if (_jspx_th_nested_checkbox_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_onclick.reuse(_jspx_th_nested_checkbox_3);
    return false;
  }

  // Label text for the last-modified box.
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.policy.backupSetSettings.excludeFile.LastModified");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  // Period count box, five characters wide. It is enabled only when the period radio is selected,
  // and tested for presence and a decimal value only when lastModifiedEnable is checked.
  private boolean _jspx_meth_nested_text_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_1.setProperty("bsetSettings.excludeFile.excludeLastModifiedPeriod");
    _jspx_th_nested_text_1.setSize("5");
    _jspx_th_nested_text_1.setStyleId("lastModifiedPeriod");
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_1);
    return false;
  }

  // Period unit dropdown with excludeLastModifiedPeriodTypeList as its options property and
  // excludeLastModifiedPeriodType as its property; id periodType is toggled together with the
  // period box.
  private boolean _jspx_meth_atl_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  atl:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_atl_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_atl_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_atl_select_1.setPageContext(_jspx_page_context);
    _jspx_th_atl_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_atl_select_1.setOptionsProperty("bsetSettings.excludeFile.excludeLastModifiedPeriodTypeList");
    _jspx_th_atl_select_1.setProperty("bsetSettings.excludeFile.excludeLastModifiedPeriodType");
    _jspx_th_atl_select_1.setStyleId("periodType");
    int _jspx_eval_atl_select_1 = _jspx_th_atl_select_1.doStartTag();
    if (_jspx_th_atl_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_atl_select_styleId_property_optionsProperty.reuse(_jspx_th_atl_select_1);
    return false;
  }

  // Text shown after the period inputs, from the Ago message key.
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.policy.backupSetSettings.excludeFile.lastModified.Ago");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  // Date box bound to excludeLastModifiedDate. The datepicker class and lastModifiedDate id tie it
  // to the ready handler, and the script's validation does not test it.
  private boolean _jspx_meth_nested_text_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_styleClass_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_2.setProperty("bsetSettings.excludeFile.excludeLastModifiedDate");
    _jspx_th_nested_text_2.setStyleClass("datepicker");
    _jspx_th_nested_text_2.setStyleId("lastModifiedDate");
    int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_styleClass_property.reuse(_jspx_th_nested_text_2);
    return false;
  }
}
