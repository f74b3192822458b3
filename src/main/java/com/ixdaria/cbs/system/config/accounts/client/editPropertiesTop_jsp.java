/*
 * Renders the top of a property-editing form tab as HTML. It writes a script block of client-side
 * validators shaped by the bean's state, then a heading from the bean's display group, a key
 * field, and one row per entry in propertiesBeanList. The request's EditPropertiesBean is read in
 * two ways: directly through the EditTabsBeanRoot reference for Java calls such as isBooleanOnly,
 * and as the nested root, so Struts nested tags resolve paths like mode, key and
 * propertiesBeanList against it. Every tag handler is borrowed from a pool built in _jspInit,
 * configured, run through doStartTag/doEndTag, then handed back with reuse. _jspDestroy releases
 * those pools.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Page servlet run by the Jasper runtime. One instance serves concurrent requests, so the only
 * per-instance state is the tag pools and helpers, which are set up once in _jspInit. Everything
 * tied to a request lives in locals of _jspService.
 */
public final class editPropertiesTop_jsp extends HttpJspBase implements JspSourceDependent
{

  /**
   * Gives the container the static dependants map it consults, through JspSourceDependent, to
   * decide whether resources this page depends on have changed.
   */
  public Map<String, Long> getDependants()
  {
    return dependants;
  }

  /**
   * Runs once before any request. It creates one pool for each distinct tag-and-attribute
   * combination. A pooled handler is only reused where the same attributes are set again, which is
   * why the text field appears in three separate pools: disabled key, editable key, and properties
   * field.
   */
  public void _jspInit()
  {
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    iterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    buttonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    propertyTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JSP application context of this servlet's context. The
    // instance manager is looked up from the same servlet config.
    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool so the pooled handlers get their release call when the page is unloaded.
   * The expression factory and instance manager are left as they are.
   */
  public void _jspDestroy()
  {
    defineTagPool.release();
    rootTagPool.release();
    equalTagPool.release();
    writeTagPool.release();
    iterateTagPool.release();
    messageTagPool.release();
    disabledTextTagPool.release();
    notEqualTagPool.release();
    textTagPool.release();
    buttonTagPool.release();
    checkboxTagPool.release();
    propertyTextTagPool.release();
  }

  /**
   * Per-request rendering. First it exposes the bean under EditTabsBeanRoot, then it runs
   * everything else inside one nested root tag. Any tag that returns SKIP_PAGE gives its handler
   * back to the pool and returns at once; the finally block still frees the page context.
   * Throwables other than SkipPageException are handed to the page context's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    Object _jspx_out = null;
    Object _jspx_page = null;
    PageContext pageContext = null;
    Object obj = this;
    PageContext _jspx_page_context = null;
    try
    {
      // The content type and charset are set before the page context opens its writer, so the
      // UTF-8 encoding applies to everything written below.
      response.setContentType("text/html; charset=utf-8");
      // No error page, session support on, an 8192-byte buffer, and autoflush on. Output therefore
      // goes to the client in 8 KB chunks once the buffer fills, and this is why the catch block
      // checks isCommitted.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      Object out = pageContext.getOut();
      _jspx_out = out;
      ((JspWriter) (out)).write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      ((JspWriter) (out)).write("\r\n \r\n");
      // Copies the bean found under the name EditPropertiesBean, searched across all scopes, into
      // the request-scoped attribute EditTabsBeanRoot, declared as EditPropertiesBean. The Struts
      // define tag throws a JspException when no such bean exists, so the page fails before any
      // form markup.
      DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
      _jspx_th_bean_005fdefine_005f0.setName("EditPropertiesBean");
      _jspx_th_bean_005fdefine_005f0.setToScope("request");
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // Pattern repeated for every tag below: the handler goes back to its pool before the early
      // return, so a page stopped by SKIP_PAGE does not leak pooled handlers.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
        return;
      }
      defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
      Object EditTabsBeanRoot = null;
      // findAttribute searches page, then request, then session, then application. The define tag
      // has just written the request attribute, so this returns that bean unless a page-scoped
      // attribute of the same name shadows it. Each cast to EditPropertiesBean further down
      // depends on it.
      EditTabsBeanRoot = pageContext.findAttribute("EditTabsBeanRoot");
      ((JspWriter) (out)).write("\r\n\r\n");
      // Makes EditPropertiesBean the base of nested property paths. Every nested tag below that
      // names this handler, directly or through an iterate tag, as its parent resolves mode, key
      // and propertiesBeanList against it.
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)rootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditPropertiesBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
        // Any start result other than EVAL_BODY_INCLUDE sends the body into a pushed BodyContent
        // that the tag receives. The matching popBody after the loop restores the outer writer, so
        // push and pop must stay paired.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // The body repeats only while doAfterBody asks for EVAL_BODY_AGAIN. Everything up to the
        // closing div is emitted inside this loop.
        do
        {
          ((JspWriter) (out)).write("\r\n\r\n<script language=\"JavaScript\">\t\r\n<!--\r\nfunction validateProperties() {\r\n\tif (!validatePropKey() || !validateSynology() || !validateBooleanOnly() || !validateInstallLocation()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validatePropKey() {\r\n\t");
          // Adds the empty-key check to validatePropKey only when the bean's mode is "add". With
          // mode "edit", validatePropKey is emitted as a bare return true, because the key input
          // is then disabled.
          NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f0.setProperty("mode");
          _jspx_th_nested_005fequal_005f0.setValue("add");
          int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
          if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            do
            {
              ((JspWriter) (out)).write("\r\n\tif (!validateField(\"key\", EMPTY_KEY)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
          ((JspWriter) (out)).write("\r\n\treturn true;\r\n}\r\n\r\nfunction validateSynology() {\r\n\tif (\"");
          // Writes the bean's current key into a JavaScript string literal. The script compares it
          // with the branding key from CustomProperties$BrandingInfo, so the 128-character limit
          // and the [0-9a-zA-Z.] pattern apply only while that one key is edited. They check the
          // element whose id is the ENGLISH language abbreviation.
          if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          ((JspWriter) (out)).write("\" == \"");
          ((JspWriter) (out)).print(CustomProperties$BrandingInfo.OBM_SYNOLOGY_APP_ID_SYSTEM.getKey());
          ((JspWriter) (out)).write("\") {\r\n\t\tvar english = $(\"#\" + \"");
          ((JspWriter) (out)).print(EditSysUserBean.SupportedLanguages.ENGLISH.getAbbrev());
          ((JspWriter) (out)).write("\").val();\r\n\t\tif (english.length > 128) {\r\n\t\t\talert(LENGTH_MISMATCH_SYNOLOGY_APP_ID);\r\n\t\t\treturn false;\r\n\t\t} \r\n\t\tvar regex = /^[0-9a-zA-Z.]+$/;\r\n\t\tif (!regex.test(english)) {\r\n\t\t\talert(INVALID_SYNOLOGY_APP_ID);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateBooleanOnly() {\r\n\t");
          // When isBooleanOnly is false, validateBooleanOnly is emitted as a stub that returns
          // true. Otherwise the function requires at least one of the rendered checkboxes to be
          // checked and alerts NO_LANGUAGE if none is.
          if (!((EditPropertiesBean)EditTabsBeanRoot).isBooleanOnly())
          {
            ((JspWriter) (out)).write("\r\n\t\treturn true;\r\n\t");
          } else
          {
            ((JspWriter) (out)).write("\r\n\t\tvar isChecked = false;\r\n\t\t");
            NestedIterateTag _jspx_th_nested_005fiterate_005f0 = (NestedIterateTag)iterateTagPool.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
            _jspx_th_nested_005fiterate_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fiterate_005f0.setParent(_jspx_th_nested_005froot_005f0);
            _jspx_th_nested_005fiterate_005f0.setId("propertiesBean");
            _jspx_th_nested_005fiterate_005f0.setProperty("propertiesBeanList");
            _jspx_th_nested_005fiterate_005f0.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean");
            int _jspx_eval_nested_005fiterate_005f0 = _jspx_th_nested_005fiterate_005f0.doStartTag();
            if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
              Object propertiesBean = null;
              if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fiterate_005f0.setBodyContent((BodyContent)out);
                _jspx_th_nested_005fiterate_005f0.doInitBody();
              }
              // The iterate tag binds each list element to the page attribute propertiesBean. The
              // local is read again here and after every doAfterBody, so each pass sees the
              // element that has just been bound.
              propertiesBean = pageContext.findAttribute("propertiesBean");
              do
              {
                ((JspWriter) (out)).write("\r\n\t\t\t");
                // The display name serves as the element id in the emitted check, and it must
                // equal the styleId given to the checkbox in the third loop. Example: entries
                // whose display names are A and B produce two if-statements testing $('#A') and
                // $('#B').
                String id = ((EditPropertiesBean.PropertiesBean)propertiesBean).getDisplayName(request);
                ((JspWriter) (out)).write("\r\n\t\t\tif ($('#");
                ((JspWriter) (out)).print(id);
                ((JspWriter) (out)).write("').prop('checked')) {\r\n\t\t\t\tisChecked = true;\r\n\t\t\t}\r\n\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fiterate_005f0.doAfterBody();
                propertiesBean = pageContext.findAttribute("propertiesBean");
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            }
            if (_jspx_th_nested_005fiterate_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
              iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f0);
              return;
            }
            iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f0);
            ((JspWriter) (out)).write("\r\n\t\tif (!isChecked) {\r\n\t\t\talert(NO_LANGUAGE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t");
          }
          ((JspWriter) (out)).write("\r\n}\r\n\r\nfunction validateInstallLocation() {\r\n\tvar installLocation = null;\r\n\tif (\"");
          // The key is written twice and compared with two installer-location keys from
          // CustomProperties$InstallerConf. The install-location check is only active in the
          // browser when the edited key equals either of them.
          if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          ((JspWriter) (out)).write("\" == \"");
          ((JspWriter) (out)).print(com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$InstallerConf.ACB_DEPLOY_WIN_INSTALL_LOCATION.getKey());
          ((JspWriter) (out)).write("\" || \"");
          if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          ((JspWriter) (out)).write("\" == \"");
          ((JspWriter) (out)).print(com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$InstallerConf.OBM_DEPLOY_WIN_INSTALL_LOCATION.getKey());
          ((JspWriter) (out)).write("\") {\r\n\t\t");
          // Second pass over the same list, using the same id. Only an entry whose name property
          // equals "en" contributes script. That script looks up the input whose id is that name,
          // matching the styleId set on the text fields, and alerts EMPTY_INSTALL_LOCATION when
          // the input is enabled but empty.
          NestedIterateTag _jspx_th_nested_005fiterate_005f1 = (NestedIterateTag)iterateTagPool.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f1.setId("propertiesBean");
          _jspx_th_nested_005fiterate_005f1.setProperty("propertiesBeanList");
          _jspx_th_nested_005fiterate_005f1.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean");
          int _jspx_eval_nested_005fiterate_005f1 = _jspx_th_nested_005fiterate_005f1.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            Object propertiesBean = null;
            if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fiterate_005f1.setBodyContent((BodyContent)out);
              _jspx_th_nested_005fiterate_005f1.doInitBody();
            }
            propertiesBean = pageContext.findAttribute("propertiesBean");
            do
            {
              ((JspWriter) (out)).write("\r\n\t\t\t");
              ((JspWriter) (out)).write("\r\n\t\t\t");
              // The parent is the iterate tag, not the root, so the property "name" is read from
              // the current list element rather than from EditPropertiesBean.
              NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fiterate_005f1);
              _jspx_th_nested_005fequal_005f1.setProperty("name");
              _jspx_th_nested_005fequal_005f1.setValue("en");
              int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
              if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
              {
                do
                {
                  ((JspWriter) (out)).write("\r\n\t\t\t\tinstallLocation = $('#");
                  ((JspWriter) (out)).print(((EditPropertiesBean.PropertiesBean)propertiesBean).getName());
                  ((JspWriter) (out)).write("');\r\n\t\t\t\tif (!installLocation.prop('disabled') && installLocation.val().length == 0) {\r\n\t\t\t\t\talert(EMPTY_INSTALL_LOCATION)\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t} else {\r\n\t\t\t\t\treturn true;\r\n\t\t\t\t}\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              {
                equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
                return;
              }
              equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
              ((JspWriter) (out)).write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f1.doAfterBody();
              propertiesBean = pageContext.findAttribute("propertiesBean");
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_005fiterate_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f1);
            return;
          }
          iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f1);
          ((JspWriter) (out)).write("\r\n\t}\r\n\treturn true;\t\r\n}\r\n\r\n");
          ((JspWriter) (out)).write('\r');
          ((JspWriter) (out)).write('\n');
          // copyFromEnglish is defined only when the bean is neither boolean-only nor
          // English-only. The same condition guards the button that calls it, so the two tests
          // must change together. The function copies the value of the input with id "en" into
          // every text input whose name starts with propertiesBeanList.
          if (!((EditPropertiesBean)EditTabsBeanRoot).isBooleanOnly() && !((EditPropertiesBean)EditTabsBeanRoot).isEnOnly())
          {
            ((JspWriter) (out)).write("\r\nfunction copyFromEnglish() {\r\n\tvar engVal = $('form[name=\"EditPropertiesBean\"] input[id=\"");
            ((JspWriter) (out)).print("en");
            ((JspWriter) (out)).write("\"]').val();\r\n\t$('form[name=\"EditPropertiesBean\"] input[type=text]').each(function() {\r\n\t\tif (this.name.match(\"^propertiesBeanList\")) {\r\n\t\t\t$(this).val(engVal);\r\n\t\t}\r\n\t});\r\n}\r\n");
          }
          ((JspWriter) (out)).write("\r\n\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div style=\"margin-left:5px;\">\r\n\t<h2>");
          ((JspWriter) (out)).print(((EditPropertiesBean)EditTabsBeanRoot).getDisplayGroup(request));
          ((JspWriter) (out)).write("</h2>\r\n\t<h5>");
          ((JspWriter) (out)).print(((EditPropertiesBean)EditTabsBeanRoot).getDisplayGroupDesc(request));
          ((JspWriter) (out)).write("</h5>\r\n</div>\r\n<div class=\"cbs-main_container_lv2\">\r\n\t<h3>");
          ((JspWriter) (out)).print(((EditPropertiesBean)EditTabsBeanRoot).getDisplayGroup(request));
          ((JspWriter) (out)).write("</h3>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          // Prints the localized label for message key jsp.system.config.sysUser.Key, resolved by
          // the Struts message tag.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          ((JspWriter) (out)).write("<br>\r\n\t");
          // The equal and not-equal tags test the same property against the same value, so exactly
          // one key input is rendered. With mode "edit" the input is disabled, and browsers leave
          // disabled inputs out of the submitted form. Any other mode gets an editable input.
          NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag)equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f2.setProperty("mode");
          _jspx_th_nested_005fequal_005f2.setValue("edit");
          int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
          if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            do
            {
              ((JspWriter) (out)).write('\r');
              ((JspWriter) (out)).write('\n');
              ((JspWriter) (out)).write('\t');
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                return;
              ((JspWriter) (out)).write('\r');
              ((JspWriter) (out)).write('\n');
              ((JspWriter) (out)).write('\t');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
          ((JspWriter) (out)).write('\r');
          ((JspWriter) (out)).write('\n');
          ((JspWriter) (out)).write('\t');
          NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f0.setProperty("mode");
          _jspx_th_nested_005fnotEqual_005f0.setValue("edit");
          int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            do
            {
              ((JspWriter) (out)).write('\r');
              ((JspWriter) (out)).write('\n');
              ((JspWriter) (out)).write('\t');
              if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
                return;
              ((JspWriter) (out)).write('\r');
              ((JspWriter) (out)).write('\n');
              ((JspWriter) (out)).write('\t');
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
            return;
          }
          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
          ((JspWriter) (out)).write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          ((JspWriter) (out)).write('\r');
          ((JspWriter) (out)).write('\n');
          ((JspWriter) (out)).write('\t');
          // Renders the copy button under the same condition that defined copyFromEnglish in the
          // script above. The label text comes from Localizer for the current request.
          if (!((EditPropertiesBean)EditTabsBeanRoot).isBooleanOnly() && !((EditPropertiesBean)EditTabsBeanRoot).isEnOnly())
          {
            ((JspWriter) (out)).write("\r\n\t\t");
            ButtonTag _jspx_th_ac_005fbutton_005f0 = (ButtonTag)buttonTagPool.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
            _jspx_th_ac_005fbutton_005f0.setPageContext(_jspx_page_context);
            _jspx_th_ac_005fbutton_005f0.setParent(_jspx_th_nested_005froot_005f0);
            _jspx_th_ac_005fbutton_005f0.setProperty("");
            _jspx_th_ac_005fbutton_005f0.setStyleClass("cbs-grey_button");
            _jspx_th_ac_005fbutton_005f0.setValue(Localizer.getString(request, "jsp.system.config.sysUser.CopyFromEnglish"));
            _jspx_th_ac_005fbutton_005f0.setOnclick("copyFromEnglish(this)");
            int _jspx_eval_ac_005fbutton_005f0 = _jspx_th_ac_005fbutton_005f0.doStartTag();
            if (_jspx_th_ac_005fbutton_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
              buttonTagPool.reuse(_jspx_th_ac_005fbutton_005f0);
              return;
            }
            buttonTagPool.reuse(_jspx_th_ac_005fbutton_005f0);
            ((JspWriter) (out)).write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
          }
          ((JspWriter) (out)).write('\r');
          ((JspWriter) (out)).write('\n');
          ((JspWriter) (out)).write('\t');
          int i = 0;
          ((JspWriter) (out)).write('\r');
          ((JspWriter) (out)).write('\n');
          ((JspWriter) (out)).write('\t');
          // Third pass over propertiesBeanList; this one renders the visible rows, one for each
          // element.
          NestedIterateTag _jspx_th_nested_005fiterate_005f2 = (NestedIterateTag)iterateTagPool.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f2.setId("propertiesBean");
          _jspx_th_nested_005fiterate_005f2.setProperty("propertiesBeanList");
          _jspx_th_nested_005fiterate_005f2.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean");
          int _jspx_eval_nested_005fiterate_005f2 = _jspx_th_nested_005fiterate_005f2.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            Object propertiesBean = null;
            if (_jspx_eval_nested_005fiterate_005f2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fiterate_005f2.setBodyContent((BodyContent)out);
              _jspx_th_nested_005fiterate_005f2.doInitBody();
            }
            propertiesBean = pageContext.findAttribute("propertiesBean");
            do
            {
              ((JspWriter) (out)).write("\t\t\r\n\t");
              // The display name is used both as visible text and, in boolean-only mode, as the
              // checkbox id. That id is what validateBooleanOnly looks up.
              String propKey = ((EditPropertiesBean.PropertiesBean)propertiesBean).getDisplayName(request);
              ((JspWriter) (out)).write('\r');
              ((JspWriter) (out)).write('\n');
              ((JspWriter) (out)).write('\t');
              // Three layouts. Boolean-only mode gives a checkbox bound to enable, submitting
              // "true". English-only mode gives a labelled size-80 text field for the "en" entry
              // only, while other entries emit just whitespace. Otherwise every entry gets a
              // labelled size-80 text field bound to properties.
              if (((EditPropertiesBean)EditTabsBeanRoot).isBooleanOnly())
              {
                ((JspWriter) (out)).write("\r\n\t\t<div class=\"cbs-checkbox\">\r\n\t\t");
                NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
                _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fcheckbox_005f0.setParent(_jspx_th_nested_005fiterate_005f2);
                _jspx_th_nested_005fcheckbox_005f0.setProperty("enable");
                _jspx_th_nested_005fcheckbox_005f0.setValue("true");
                _jspx_th_nested_005fcheckbox_005f0.setStyleId(propKey);
                int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
                if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                {
                  checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
                  return;
                }
                checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
                ((JspWriter) (out)).write("\r\n\t\t<label for=\"");
                ((JspWriter) (out)).print(propKey);
                ((JspWriter) (out)).write("\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t\t");
                ((JspWriter) (out)).print(propKey);
                ((JspWriter) (out)).write("<br>\r\n\t");
              } else
              {
                ((JspWriter) (out)).write("\r\n\t\t");
                if (((EditPropertiesBean)EditTabsBeanRoot).isEnOnly())
                {
                  ((JspWriter) (out)).write("\r\n\t\t\t");
                  ((JspWriter) (out)).write("\r\n\t\t\t");
                  ((JspWriter) (out)).write("\r\n\t\t\t");
                  // The constant goes on the left, so an entry whose name is null falls through
                  // without output instead of throwing.
                  if ("en".equals(((EditPropertiesBean.PropertiesBean)propertiesBean).getName()))
                  {
                    ((JspWriter) (out)).write("\r\n\t\t\t\t");
                    ((JspWriter) (out)).print(propKey);
                    ((JspWriter) (out)).write("<br>\t\t   \r\n\t\t\t\t");
                    NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag)propertyTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005ftext_005f2.setParent(_jspx_th_nested_005fiterate_005f2);
                    _jspx_th_nested_005ftext_005f2.setProperty("properties");
                    _jspx_th_nested_005ftext_005f2.setSize("80");
                    // The styleId is the entry's name. Inputs can therefore be found by name in
                    // script, for example input[id="en"] in copyFromEnglish and $('#' + name) in
                    // validateInstallLocation.
                    _jspx_th_nested_005ftext_005f2.setStyleId(((EditPropertiesBean.PropertiesBean)propertiesBean).getName());
                    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
                    if (_jspx_th_nested_005ftext_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    {
                      propertyTextTagPool.reuse(_jspx_th_nested_005ftext_005f2);
                      return;
                    }
                    propertyTextTagPool.reuse(_jspx_th_nested_005ftext_005f2);
                    ((JspWriter) (out)).write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                  }
                  ((JspWriter) (out)).write("\r\n\t\t");
                } else
                {
                  ((JspWriter) (out)).write("\r\n\t\t\t");
                  ((JspWriter) (out)).print(propKey);
                  ((JspWriter) (out)).write("<br>\t\t   \r\n\t\t\t");
                  NestedTextTag _jspx_th_nested_005ftext_005f3 = (NestedTextTag)propertyTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                  _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005ftext_005f3.setParent(_jspx_th_nested_005fiterate_005f2);
                  _jspx_th_nested_005ftext_005f3.setProperty("properties");
                  _jspx_th_nested_005ftext_005f3.setSize("80");
                  // Same field as in the English-only branch, rendered here for every entry. Each
                  // gets its own id, so copyFromEnglish and validateInstallLocation can tell them
                  // apart.
                  _jspx_th_nested_005ftext_005f3.setStyleId(((EditPropertiesBean.PropertiesBean)propertiesBean).getName());
                  int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
                  if (_jspx_th_nested_005ftext_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  {
                    propertyTextTagPool.reuse(_jspx_th_nested_005ftext_005f3);
                    return;
                  }
                  propertyTextTagPool.reuse(_jspx_th_nested_005ftext_005f3);
                  ((JspWriter) (out)).write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                }
                ((JspWriter) (out)).write("\t\t\r\n\t");
              }
              ((JspWriter) (out)).write("\t\r\n\t");
              i++;
              ((JspWriter) (out)).write('\r');
              ((JspWriter) (out)).write('\n');
              ((JspWriter) (out)).write('\t');
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f2.doAfterBody();
              propertiesBean = pageContext.findAttribute("propertiesBean");
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_005fiterate_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f2);
            return;
          }
          iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f2);
          ((JspWriter) (out)).write("\r\n</div>\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
        return;
      }
      rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
    }
    catch(Throwable t)
    {
      // A SkipPageException is swallowed, because it only means a tag asked to stop the page. For
      // other errors, output that is already committed is flushed, and uncommitted output is
      // discarded so the error handling can write from a clean buffer. An IOException while doing
      // this is ignored, so it cannot hide the original error.
      if(!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        Object out = _jspx_out;
        if (((JspWriter) (out)) != null && ((JspWriter) (out)).getBufferSize() != 0) {
          try {
            if (response.isCommitted())
              ((JspWriter) (out)).flush();
            else
              ((JspWriter) (out)).clearBuffer();
          } catch (IOException e) {}
        }
        // Without a page context, for example when getPageContext itself failed, the error is
        // wrapped in a ServletException for the container.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every exit path, including the early SKIP_PAGE returns, so the page context goes
      // back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the nested root's key property to the current writer through a pooled NestedWriteTag.
   * It returns true only when the tag asks to skip the rest of the page, and the caller then
   * returns at once. The next two helpers behave the same way and are used for the
   * install-location comparison.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f0.setProperty("key");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
      return true;
    } else
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
      return false;
    }
  }

  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag)writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f1.setProperty("key");
    int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
      return true;
    } else
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
      return false;
    }
  }

  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag)writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f2.setProperty("key");
    int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
      return true;
    } else
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
      return false;
    }
  }

  /**
   * Prints the localized key label through a pooled MessageTag. A true result signals SKIP_PAGE to
   * the caller, as with the write helpers.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.sysUser.Key");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    } else
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
      return false;
    }
  }

  /**
   * Renders the key as a disabled size-50 text input, which is the edit-mode case. Its handler
   * comes from disabledTextTagPool because the disabled attribute makes its attribute set differ
   * from the editable field's.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag)disabledTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005ftext_005f0.setProperty("key");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setDisabled(true);
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
      return true;
    } else
    {
      disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
      return false;
    }
  }

  /**
   * Renders the key as an editable size-50 text input. It is used in every mode except "edit",
   * including "add", where validatePropKey requires it to be non-empty.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag)textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005ftext_005f1.setProperty("key");
    _jspx_th_nested_005ftext_005f1.setSize("50");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      textTagPool.reuse(_jspx_th_nested_005ftext_005f1);
      return true;
    } else
    {
      textTagPool.reuse(_jspx_th_nested_005ftext_005f1);
      return false;
    }
  }

  /**
   * Shared across all instances and set once in the static initializer. It supplies the page
   * contexts, and the JSP application context for the expression factory.
   */
  private static final JspFactory jspFactory;
  private static Map<String, Long> dependants;
  private TagHandlerPool defineTagPool;
  private TagHandlerPool rootTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool iterateTagPool;
  private TagHandlerPool messageTagPool;
  /**
   * Three pools hold NestedTextTag handlers: disabled key, editable key, and properties field.
   * Each serves only one attribute combination, so a handler is never returned to a pool whose
   * tags set different attributes.
   */
  private TagHandlerPool disabledTextTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool buttonTagPool;
  private TagHandlerPool checkboxTagPool;
  private TagHandlerPool propertyTextTagPool;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  static 
  {
    jspFactory = JspFactory.getDefaultFactory();
  }
}
