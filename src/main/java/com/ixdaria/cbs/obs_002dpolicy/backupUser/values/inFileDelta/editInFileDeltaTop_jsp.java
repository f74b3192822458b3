package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.inFileDelta;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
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
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editInFileDeltaTop_jsp extends HttpJspBase implements JspSourceDependent {
   private static final JspFactory   _jspxFactory  = JspFactory.getDefaultFactory();
   private static Map<String, Long>  _jspx_dependants;

   private TagHandlerPool            _jspx_tagPool_nested_root_name;
   private TagHandlerPool            _jspx_tagPool_bean_message_key;
   private TagHandlerPool            _jspx_tagPool_nested_equal_value_property;
   private TagHandlerPool            _jspx_tagPool_nested_write_property;
   private TagHandlerPool            _jspx_tagPool_nested_notEqual_value_property;
   private TagHandlerPool            _jspx_tagPool_nested_hidden_property;
   private TagHandlerPool            _jspx_tagPool_nested_text_style_size_property;
   private TagHandlerPool            _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property_nobody;
   private TagHandlerPool            _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property_nobody;
   private TagHandlerPool            _jspx_tagPool_nested_checkbox_value_property_style_nobody;
   private TagHandlerPool            _jspx_tagPool_nested_radio_value_property_style_nobody;
   private TagHandlerPool            _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody;
   private TagHandlerPool            _jspx_tagPool_nested_priv_select_optionsProperty_property_nobody;
   private TagHandlerPool            _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody;
   private TagHandlerPool            _jspx_tagPool_nested_priv_radio_value_property_onclick_style_nobody;
   private ExpressionFactory         _el_expressionfactory;
   private InstanceManager           _jsp_instancemanager;

   static {
      // Initial capacity 2 matches the two included fragments listed.
      _jspx_dependants = new HashMap<String, Long>(2);
      _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1445253008912l));
      _jspx_dependants.put("/obs-access/user/backupSet/inFileDelta/inFileDelta.jsp", Long.valueOf(1451473065849l));
   }

   /**
    * Maps each included fragment path to the timestamp it was last built against. A newer fragment
    * triggers a rebuild of this page.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * One tag pool is created per distinct tag/attribute combination, so a pooled handler is reused
    * only with the same set of attributes.
    */
   public void _jspInit() {
      _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_text_style_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_checkbox_value_property_style_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_radio_value_property_style_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_priv_select_optionsProperty_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_nested_priv_radio_value_property_onclick_style_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
      _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
   }

   /**
    * Every pool created in _jspInit is released here. A pool added in one method must be added to
    * the other.
    */
   public void _jspDestroy() {
      _jspx_tagPool_nested_root_name.release();
      _jspx_tagPool_bean_message_key.release();
      _jspx_tagPool_nested_equal_value_property.release();
      _jspx_tagPool_nested_write_property.release();
      _jspx_tagPool_nested_notEqual_value_property.release();
      _jspx_tagPool_nested_hidden_property.release();
      _jspx_tagPool_nested_text_style_size_property.release();
      _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property_nobody.release();
      _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property_nobody.release();
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.release();
      _jspx_tagPool_nested_radio_value_property_style_nobody.release();
      _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.release();
      _jspx_tagPool_nested_priv_select_optionsProperty_property_nobody.release();
      _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.release();
      _jspx_tagPool_nested_priv_radio_value_property_onclick_style_nobody.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response)
         throws IOException, ServletException {

      PageContext pageContext = null;
      HttpSession session = null;
      ServletContext application = null;
      ServletConfig config = null;
      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;


      try {
         response.setContentType("text/html; charset=utf-8");
         // A page context is obtained with session support, an 8192-byte buffer and autoflush.
         // Output is held back until the buffer fills, which is what allows clearBuffer in the
         // error path.
         pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;

         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
         out.write("<div class=\"cbs-main_container\">\r\n");
         //  nested:root
         NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
         _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
         _jspx_th_nested_root_0.setParent(null);
         // Every nested property below resolves against the bean named EditInFileDeltaBean.
         // Renaming it requires changing this string.
         _jspx_th_nested_root_0.setName("EditInFileDeltaBean");
         int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
         // The root tag's body is rendered unless the tag returns SKIP_BODY. Any return other than
         // EVAL_BODY_INCLUDE means the tag wants to buffer its body, so a BodyContent is pushed
         // and handed to it before the first pass.
         if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
               out = _jspx_page_context.pushBody();
               _jspx_th_nested_root_0.setBodyContent((BodyContent) out);
               _jspx_th_nested_root_0.doInitBody();
            }
            // The loop repeats the whole body while the root tag asks for EVAL_BODY_AGAIN. The
            // body is written so that rendering it more than once is harmless.
            do {
               out.write("\r\n\t<h2>");
               if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("</h2>\r\n\t");
               out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
               out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
               //  nested:equal
               NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_equal_0.setProperty("appliedModules.type");
               // This script line is emitted only when appliedModules.type equals DEFAULT. On load
               // it calls changeOS with the stored OS, so the module checkboxes begin in the state
               // that OS allows.
               _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
               if (_jspx_th_nested_equal_0.doStartTag() != Tag.SKIP_BODY) {
                  do {
                     out.write("\r\n\t\tchangeOS(\"");
                     if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_equal_0, _jspx_page_context))
                        return;
                     out.write("\");\r\n\t\t");
                     int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                     if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                  } while (true);
               }
               if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                  return;
               }
               _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
               out.write("\r\n\t\t");
               if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               // The OS names printed here are what the select's option values are compared
               // against. Both come from Policy.OS, so the JavaScript comparison keeps working if
               // a name changes there.
               out.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
               out.print(Policy.OS.WINDOWS.getName());
               // Windows enables every module; the Mac and Linux branches below enable only a
               // subset. Any value that matches none of the three OS names leaves the checkboxes
               // as they are.
               out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t} else if (value == \"");
               out.print(Policy.OS.MAC.getName());
               out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t} else if (value == \"");
               out.print(Policy.OS.LINUX.getName());
               // Disabling a module also unchecks it. A module that is not allowed for the chosen
               // OS therefore cannot stay selected and be submitted; a disabled checkbox is not
               // posted with the form.
               out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable) {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\t\r\n");
               // appliedModules.id and type are posted back as hidden fields. Without them the
               // submitted form would not identify which record, or which value type, is being
               // edited.
               if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write('\r');
               out.write('\n');
               if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\r\n");
               if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("<br>\r\n");
               // The styleId appliedModulesName must match the id that validateName checks in the
               // script above.
               if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write('\r');
               out.write('\n');
               //  nested:equal
               NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_equal_1.setProperty("appliedModules.type");
               _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
               if (_jspx_th_nested_equal_1.doStartTag() != Tag.SKIP_BODY) {
                  do {
                     out.write("\r\n<div");
                     if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                     out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                     if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                     out.write("<br>\r\n");
                     if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                     out.write('\r');
                     out.write('\n');
                     if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                     out.write("\r\n</div>\r\n");
                     int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                     if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                  } while (true);
               }
               if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                  return;
               }
               _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
               out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
               if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
               if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td colspan=\"2\">&nbsp;</td>\r\n\t</tr>\r\n</table>\r\n");
               //  nested:equal
               NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
               _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
               _jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_equal_3.setProperty("appliedModules.type");
               // The mode radios are rendered only for the PREEMPTED value type. The DEFAULT type
               // uses the platform block instead.
               _jspx_th_nested_equal_3.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
               if (_jspx_th_nested_equal_3.doStartTag() != Tag.SKIP_BODY) {
                  do {
                     out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                     if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                     out.write("<br>\r\n");
                     //  nested:radio
                     NestedRadioTag _jspx_th_nested_radio_005f0 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property_style_nobody.get(NestedRadioTag.class);
                     _jspx_th_nested_radio_005f0.setPageContext(_jspx_page_context);
                     _jspx_th_nested_radio_005f0.setParent(_jspx_th_nested_equal_3);
                     // All three radios share one property, so at most one mode is posted. The
                     // radio whose value equals the bean's current mode is rendered checked.
                     _jspx_th_nested_radio_005f0.setProperty("appliedModules.modeBean.mode");
                     _jspx_th_nested_radio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                     _jspx_th_nested_radio_005f0.setStyleId("prepend");
                     _jspx_th_nested_radio_005f0.doStartTag();
                     if (_jspx_th_nested_radio_005f0.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_radio_value_property_style_nobody.reuse(_jspx_th_nested_radio_005f0);
                        return;
                     }
                     _jspx_tagPool_nested_radio_value_property_style_nobody.reuse(_jspx_th_nested_radio_005f0);
                     out.write("&nbsp;");
                     if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                     out.write("<br>\r\n");
                     //  nested:radio
                     NestedRadioTag _jspx_th_nested_radio_005f1 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property_style_nobody.get(NestedRadioTag.class);
                     _jspx_th_nested_radio_005f1.setPageContext(_jspx_page_context);
                     _jspx_th_nested_radio_005f1.setParent(_jspx_th_nested_equal_3);
                     _jspx_th_nested_radio_005f1.setProperty("appliedModules.modeBean.mode");
                     _jspx_th_nested_radio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                     _jspx_th_nested_radio_005f1.setStyleId("append");
                     _jspx_th_nested_radio_005f1.doStartTag();
                     if (_jspx_th_nested_radio_005f1.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_radio_value_property_style_nobody.reuse(_jspx_th_nested_radio_005f1);
                        return;
                     }
                     _jspx_tagPool_nested_radio_value_property_style_nobody.reuse(_jspx_th_nested_radio_005f1);
                     out.write("&nbsp;");
                     if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                     out.write("<br>\r\n");
                     //  nested:radio
                     NestedRadioTag _jspx_th_nested_radio_005f2 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property_style_nobody.get(NestedRadioTag.class);
                     _jspx_th_nested_radio_005f2.setPageContext(_jspx_page_context);
                     _jspx_th_nested_radio_005f2.setParent(_jspx_th_nested_equal_3);
                     _jspx_th_nested_radio_005f2.setProperty("appliedModules.modeBean.mode");
                     _jspx_th_nested_radio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                     _jspx_th_nested_radio_005f2.setStyleId("override");
                     _jspx_th_nested_radio_005f2.doStartTag();
                     if (_jspx_th_nested_radio_005f2.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_radio_value_property_style_nobody.reuse(_jspx_th_nested_radio_005f2);
                        return;
                     }
                     _jspx_tagPool_nested_radio_value_property_style_nobody.reuse(_jspx_th_nested_radio_005f2);
                     out.write("&nbsp;");
                     if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                     out.write('\r');
                     out.write('\n');
                     int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                     if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                  } while (true);
               }
               if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                  return;
               }
               _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
               out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
               out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n <!--\r\n -  Copyright (c) 2015 Example Vendor Co. All Rights Reserved.\r\n -\r\n -  Class Description: In file delta settings\r\n -\r\n -  Date        Task  Author           Changes\r\n -  2015-03-16  10875 Sam Porter       Remove delta merge\r\n -  2015-06-02  11407 dana.moss        Ambiguous method names. Changed local method \"setEnable\" to \"setEnableElement\" \r\n -  2015-12-16  11769 erin.hale        Disable the fields in \"Day of selected months in yearly variations\" when no yearly variations are selected\r\n -  2015-12-28  11470 erin.hale        Changed the text fields \"fileSize\" and \"noOfDelta\" to comboboxes\r\n -\r\n -->\r\n<style>\r\na:link {\r\n    color: #005695;\r\n    font-weight: normal;\r\n    text-decoration: none;\r\n}\r\na:hover {\r\n    color: #F00;\r\n    font-weight: normal;\r\n    text-decoration: underline;\r\n}\r\n</style> \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
               // Both selects are turned into comboboxes before the read-only block below runs.
               // setEnableElement calls combobox('enable'/'disable') on noOfDelta, which needs the
               // combobox to exist by then.
               out.write("\r\n\t\tchange2Combobox($(\"#fileSize\"));\r\n\t\tchange2Combobox($(\"#noOfDelta\"));\r\n\t\t");
               // When the record is read-only the resync is skipped, so the disabled state
               // produced by the privilege tags is left as rendered.
               if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t});\r\n\r\n\tfunction setEnableElement(checkbox, element) {\r\n\t\tif ($(\"#\" + checkbox).attr(\"checked\")) {\r\n\t\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\t\t");
               // The noOfDelta select is also a combobox widget, and its text input is not covered
               // by the plain disabled attribute. It therefore has to be enabled and disabled
               // through the widget as well.
               out.write("\r\n\t\tif (element == \"noOfDelta\") {\r\n\t\t\tif ($(\"#\" + checkbox).attr(\"checked\")) {\r\n\t\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t\t} else {\r\n\t\t\t\t$(\"#\" + element).combobox('disable');\t\t\t\t\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\t");
               // The monthly type radio is searched for under two names, with and without the
               // "inFileDelta." prefix. The nested property path can differ depending on which
               // bean encloses this fragment. If neither radio is checked, the value is undefined
               // and setMonthlyOptionEnable changes nothing.
               out.write("\r\n\tfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\t\tsetEnableElement(checkbox, element);\r\n\t\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t\tif (sMonthlyType == null) {\r\n\t\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t\t}\r\n\t\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t\t} else {\r\n\t\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n");
               // When no month is checked, the exact-date and week-of-month radios and all three
               // monthly dropdowns are disabled together. This keeps monthly options from being
               // edited without a month selected.
               out.write("\t\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setMonthlyOptionEnable(value) {\r\n\t\tif (value == \"");
               // These literals must match the radio values set at 1245 ("day") and 1281
               // ("occurrence"). Otherwise clicking a radio enables nothing.
               out.print("day");
               // "day" enables only the day dropdown. "occurrence" enables both the occurrence and
               // criteria dropdowns, because that mode needs the pair.
               out.write("\") {\r\n\t\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t\t} else if (value == \"");
               out.print("occurrence");
               out.write("\") {\r\n\t\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\t");
               // The file size must be present and decimal. The number of deltas is checked only
               // while its checkbox is ticked, so an empty or invalid value in a disabled field
               // does not block submission.
               out.write("\r\n\tfunction validateInFileDelta() {\r\n\t\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN,\r\n\t\t\t\tINVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t\t&& (!$(\"#noOfDeltaEnable\").attr(\"checked\") || ($(\"#noOfDeltaEnable\").attr(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n\t}\r\n\t\r\n\tfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\t\tvar sInputName = \"inFileDelta.\" + sName;\r\n\t\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\t\tsInputName = sName;\r\n\t\t}\r\n\t\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\t\tif (!validateDecimal(maxFileSize)) {\r\n\t\t\talert(sInvalidMsg);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n<style>\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<div class=\"cbs-main_container\">\r\n");
               out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">");
               if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f0 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f0.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f0.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f0.setProperty("enable");
               _jspx_th_nested_002dpriv_checkbox_005f0.setValue("true");
               // Each nested-priv tag receives the write privilege name of InFileDeltaSettings.
               // The tag uses it to decide whether this user may edit the control.
               _jspx_th_nested_002dpriv_checkbox_005f0.setOnclick("setVisible('#inFileDelta', this.checked);");
               _jspx_th_nested_002dpriv_checkbox_005f0.setStyleId("inFileDeltaEnable");
               _jspx_th_nested_002dpriv_checkbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f0.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f0);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f0);
               out.write("\r\n\t\t<label for=\"inFileDeltaEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"inFileDelta\"");
               if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write('>');
               out.write('\r');
               out.write('\n');
               if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("<br>\r\n<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f0 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f0.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f0.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f0.setOptionsProperty("defaultTypeList");
               _jspx_th_nested_002dpriv_select_005f0.setProperty("defaultType");
               _jspx_th_nested_002dpriv_select_005f0.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f0.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f0.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_nobody.reuse(_jspx_th_nested_002dpriv_select_005f0);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_nobody.reuse(_jspx_th_nested_002dpriv_select_005f0);
               // The default and advanced sections are toggled on the client only. Both are always
               // rendered, and the advanced section starts hidden.
               out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"default\">\r\n<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.adv'), true);\">");
               if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("</a>\r\n</div>\r\n<div class=\"adv\" style=\"display:none\">\r\n");
               if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("<br>\r\n<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f1 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f1.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f1.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f1.setOptionsProperty("blockSizeList");
               _jspx_th_nested_002dpriv_select_005f1.setProperty("blockSize");
               _jspx_th_nested_002dpriv_select_005f1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f1.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f1.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_nobody.reuse(_jspx_th_nested_002dpriv_select_005f1);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_nobody.reuse(_jspx_th_nested_002dpriv_select_005f1);
               out.write("</div>&nbsp;");
               if (_jspx_meth_bean_005fmessage_005f25(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
               if (_jspx_meth_bean_005fmessage_005f26(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("<br>\r\n");
               out.write('\r');
               out.write('\n');
               // The current fileSize value is also written onto the wrapper div. A combobox can
               // then show a value that is not among the select's options.
               out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
               if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write('"');
               out.write('>');
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f2 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f2.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f2.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f2.setOptionsProperty("fileSizeList");
               _jspx_th_nested_002dpriv_select_005f2.setProperty("fileSize");
               _jspx_th_nested_002dpriv_select_005f2.setStyleId("fileSize");
               _jspx_th_nested_002dpriv_select_005f2.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f2.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f2.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f2);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f2);
               out.write("</div>\r\n");
               if (_jspx_meth_bean_005fmessage_005f27(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
               out.write('\r');
               out.write('\n');
               out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
               if (_jspx_meth_bean_005fmessage_005f28(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f1 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f1.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f1.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f1.setProperty("noOfDeltaEnable");
               _jspx_th_nested_002dpriv_checkbox_005f1.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f1.setStyleId("noOfDeltaEnable");
               // The onclick handler names the checkbox and the field it governs by DOM id. These
               // ids must match the styleId values set on the matching select.
               _jspx_th_nested_002dpriv_checkbox_005f1.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
               _jspx_th_nested_002dpriv_checkbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f1.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f1);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f1);
               out.write("\r\n<label for=\"noOfDeltaEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
               if (_jspx_meth_bean_005fmessage_005f29(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("&nbsp;\r\n");
               out.write('\r');
               out.write('\n');
               // The same wrapper-value pattern is used for noOfDelta.
               out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
               if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write('"');
               out.write('>');
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f3 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f3.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f3.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f3.setOptionsProperty("noOfDeltaList");
               _jspx_th_nested_002dpriv_select_005f3.setProperty("noOfDelta");
               _jspx_th_nested_002dpriv_select_005f3.setStyleId("noOfDelta");
               _jspx_th_nested_002dpriv_select_005f3.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f3.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f3.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f3);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f3);
               out.write("</div>\r\n<br>\r\n<div class=\"cbs-checkbox\">\r\n");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f2 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f2.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f2.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f2.setProperty("deltaRatioEnable");
               _jspx_th_nested_002dpriv_checkbox_005f2.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f2.setStyleId("deltaRatioEnable");
               _jspx_th_nested_002dpriv_checkbox_005f2.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
               _jspx_th_nested_002dpriv_checkbox_005f2.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f2.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f2);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f2);
               out.write("\r\n<label for=\"deltaRatioEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
               if (_jspx_meth_bean_005fmessage_005f30(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("&nbsp;<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f4 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f4.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f4.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f4.setOptionsProperty("deltaRatioList");
               _jspx_th_nested_002dpriv_select_005f4.setProperty("deltaRatio");
               _jspx_th_nested_002dpriv_select_005f4.setStyleId("deltaRatio");
               _jspx_th_nested_002dpriv_select_005f4.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f4.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f4.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f4);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f4);
               out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td colspan=\"6\">");
               if (_jspx_meth_bean_005fmessage_005f31(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("</td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f3 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f3.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f3.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f3.setProperty("weekly.sun.enable");
               _jspx_th_nested_002dpriv_checkbox_005f3.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f3.setStyleId("sunEnable");
               _jspx_th_nested_002dpriv_checkbox_005f3.setOnclick("setEnableElement('sunEnable', 'sunType')");
               _jspx_th_nested_002dpriv_checkbox_005f3.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f3.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f3);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f3);
               out.write("\r\n\t\t\t<label for=\"sunEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f32(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f5 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f5.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f5.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f5.setOptionsProperty("weekly.sun.typeList");
               _jspx_th_nested_002dpriv_select_005f5.setProperty("weekly.sun.type");
               _jspx_th_nested_002dpriv_select_005f5.setStyleId("sunType");
               _jspx_th_nested_002dpriv_select_005f5.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f5.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f5.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f5);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f5);
               out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f4 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f4.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f4.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f4.setProperty("weekly.thu.enable");
               _jspx_th_nested_002dpriv_checkbox_005f4.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f4.setStyleId("thuEnable");
               _jspx_th_nested_002dpriv_checkbox_005f4.setOnclick("setEnableElement('thuEnable', 'thuType')");
               _jspx_th_nested_002dpriv_checkbox_005f4.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f4.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f4);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f4);
               out.write("\r\n\t\t\t<label for=\"thuEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f33(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f6 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f6.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f6.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f6.setOptionsProperty("weekly.thu.typeList");
               _jspx_th_nested_002dpriv_select_005f6.setProperty("weekly.thu.type");
               _jspx_th_nested_002dpriv_select_005f6.setStyleId("thuType");
               _jspx_th_nested_002dpriv_select_005f6.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f6.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f6.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f6);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f6);
               out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f5 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f5.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f5.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f5.setProperty("weekly.mon.enable");
               _jspx_th_nested_002dpriv_checkbox_005f5.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f5.setStyleId("monEnable");
               _jspx_th_nested_002dpriv_checkbox_005f5.setOnclick("setEnableElement('monEnable', 'monType')");
               _jspx_th_nested_002dpriv_checkbox_005f5.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f5.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f5.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f5);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f5);
               out.write("\r\n\t\t\t<label for=\"monEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f34(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f7 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f7.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f7.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f7.setOptionsProperty("weekly.mon.typeList");
               _jspx_th_nested_002dpriv_select_005f7.setProperty("weekly.mon.type");
               _jspx_th_nested_002dpriv_select_005f7.setStyleId("monType");
               _jspx_th_nested_002dpriv_select_005f7.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f7.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f7.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f7);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f7);
               out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f6 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f6.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f6.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f6.setProperty("weekly.fri.enable");
               _jspx_th_nested_002dpriv_checkbox_005f6.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f6.setStyleId("friEnable");
               _jspx_th_nested_002dpriv_checkbox_005f6.setOnclick("setEnableElement('friEnable', 'friType')");
               _jspx_th_nested_002dpriv_checkbox_005f6.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f6.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f6.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f6);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f6);
               out.write("\r\n\t\t\t<label for=\"friEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f35(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f8 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f8.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f8.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f8.setOptionsProperty("weekly.fri.typeList");
               _jspx_th_nested_002dpriv_select_005f8.setProperty("weekly.fri.type");
               _jspx_th_nested_002dpriv_select_005f8.setStyleId("friType");
               _jspx_th_nested_002dpriv_select_005f8.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f8.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f8.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f8);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f8);
               out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f7 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f7.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f7.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f7.setProperty("weekly.tue.enable");
               _jspx_th_nested_002dpriv_checkbox_005f7.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f7.setStyleId("tueEnable");
               _jspx_th_nested_002dpriv_checkbox_005f7.setOnclick("setEnableElement('tueEnable', 'tueType')");
               _jspx_th_nested_002dpriv_checkbox_005f7.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f7.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f7.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f7);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f7);
               out.write("\r\n\t\t\t<label for=\"tueEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f36(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f9 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f9.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f9.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f9.setOptionsProperty("weekly.tue.typeList");
               _jspx_th_nested_002dpriv_select_005f9.setProperty("weekly.tue.type");
               _jspx_th_nested_002dpriv_select_005f9.setStyleId("tueType");
               _jspx_th_nested_002dpriv_select_005f9.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f9.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f9.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f9);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f9);
               out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f8 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f8.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f8.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f8.setProperty("weekly.sat.enable");
               _jspx_th_nested_002dpriv_checkbox_005f8.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f8.setStyleId("satEnable");
               _jspx_th_nested_002dpriv_checkbox_005f8.setOnclick("setEnableElement('satEnable', 'satType')");
               _jspx_th_nested_002dpriv_checkbox_005f8.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f8.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f8.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f8);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f8);
               out.write("\r\n\t\t\t<label for=\"satEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f37(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f10 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f10.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f10.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f10.setOptionsProperty("weekly.sat.typeList");
               _jspx_th_nested_002dpriv_select_005f10.setProperty("weekly.sat.type");
               _jspx_th_nested_002dpriv_select_005f10.setStyleId("satType");
               _jspx_th_nested_002dpriv_select_005f10.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f10.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f10.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f10);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f10);
               out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f9 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f9.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f9.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f9.setProperty("weekly.wed.enable");
               _jspx_th_nested_002dpriv_checkbox_005f9.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f9.setStyleId("wedEnable");
               _jspx_th_nested_002dpriv_checkbox_005f9.setOnclick("setEnableElement('wedEnable', 'wedType')");
               _jspx_th_nested_002dpriv_checkbox_005f9.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f9.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f9.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f9);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f9);
               out.write("\r\n\t\t\t<label for=\"wedEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f38(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f11 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f11.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f11.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f11.setOptionsProperty("weekly.wed.typeList");
               _jspx_th_nested_002dpriv_select_005f11.setProperty("weekly.wed.type");
               _jspx_th_nested_002dpriv_select_005f11.setStyleId("wedType");
               _jspx_th_nested_002dpriv_select_005f11.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f11.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f11.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f11);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f11);
               out.write("</div></td>\r\n\t\t<td colspan=\"3\">&nbsp;</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"6\">");
               if (_jspx_meth_bean_005fmessage_005f39(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("</td>\r\n\t</tr>\r\n\t<tr>\t\t\t\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f10 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f10.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f10.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f10.setProperty("monthly.jan.enable");
               _jspx_th_nested_002dpriv_checkbox_005f10.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f10.setStyleId("janEnable");
               // Month checkboxes use setEnableElement4MonthlyType rather than setEnableElement,
               // so toggling any month also re-evaluates the shared monthly type options.
               _jspx_th_nested_002dpriv_checkbox_005f10.setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
               _jspx_th_nested_002dpriv_checkbox_005f10.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f10.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f10.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f10);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f10);
               out.write("\r\n\t\t\t<label for=\"janEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f40(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f12 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f12.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f12.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f12.setOptionsProperty("monthly.jan.typeList");
               _jspx_th_nested_002dpriv_select_005f12.setProperty("monthly.jan.type");
               _jspx_th_nested_002dpriv_select_005f12.setStyleId("janType");
               _jspx_th_nested_002dpriv_select_005f12.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f12.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f12.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f12);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f12);
               out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f11 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f11.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f11.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f11.setProperty("monthly.jul.enable");
               _jspx_th_nested_002dpriv_checkbox_005f11.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f11.setStyleId("julEnable");
               _jspx_th_nested_002dpriv_checkbox_005f11.setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
               _jspx_th_nested_002dpriv_checkbox_005f11.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f11.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f11.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f11);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f11);
               out.write("\r\n\t\t\t<label for=\"julEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f41(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f13 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f13.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f13.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f13.setOptionsProperty("monthly.jul.typeList");
               _jspx_th_nested_002dpriv_select_005f13.setProperty("monthly.jul.type");
               _jspx_th_nested_002dpriv_select_005f13.setStyleId("julType");
               _jspx_th_nested_002dpriv_select_005f13.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f13.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f13.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f13);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f13);
               out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f12 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f12.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f12.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f12.setProperty("monthly.feb.enable");
               _jspx_th_nested_002dpriv_checkbox_005f12.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f12.setStyleId("febEnable");
               _jspx_th_nested_002dpriv_checkbox_005f12.setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
               _jspx_th_nested_002dpriv_checkbox_005f12.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f12.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f12.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f12);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f12);
               out.write("\r\n\t\t\t<label for=\"febEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f42(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f14 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f14.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f14.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f14.setOptionsProperty("monthly.feb.typeList");
               _jspx_th_nested_002dpriv_select_005f14.setProperty("monthly.feb.type");
               _jspx_th_nested_002dpriv_select_005f14.setStyleId("febType");
               _jspx_th_nested_002dpriv_select_005f14.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f14.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f14.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f14);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f14);
               out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f13 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f13.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f13.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f13.setProperty("monthly.aug.enable");
               _jspx_th_nested_002dpriv_checkbox_005f13.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f13.setStyleId("augEnable");
               _jspx_th_nested_002dpriv_checkbox_005f13.setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
               _jspx_th_nested_002dpriv_checkbox_005f13.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f13.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f13.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f13);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f13);
               out.write("\r\n\t\t\t<label for=\"augEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f43(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f15 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f15.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f15.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f15.setOptionsProperty("monthly.aug.typeList");
               _jspx_th_nested_002dpriv_select_005f15.setProperty("monthly.aug.type");
               _jspx_th_nested_002dpriv_select_005f15.setStyleId("augType");
               _jspx_th_nested_002dpriv_select_005f15.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f15.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f15.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f15);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f15);
               out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f14 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f14.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f14.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f14.setProperty("monthly.mar.enable");
               _jspx_th_nested_002dpriv_checkbox_005f14.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f14.setStyleId("marEnable");
               _jspx_th_nested_002dpriv_checkbox_005f14.setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
               _jspx_th_nested_002dpriv_checkbox_005f14.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f14.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f14.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f14);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f14);
               out.write("\r\n\t\t\t<label for=\"marEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f44(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f16 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f16.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f16.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f16.setOptionsProperty("monthly.mar.typeList");
               _jspx_th_nested_002dpriv_select_005f16.setProperty("monthly.mar.type");
               _jspx_th_nested_002dpriv_select_005f16.setStyleId("marType");
               _jspx_th_nested_002dpriv_select_005f16.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f16.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f16.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f16);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f16);
               out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f15 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f15.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f15.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f15.setProperty("monthly.sep.enable");
               _jspx_th_nested_002dpriv_checkbox_005f15.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f15.setStyleId("sepEnable");
               _jspx_th_nested_002dpriv_checkbox_005f15.setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
               _jspx_th_nested_002dpriv_checkbox_005f15.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f15.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f15.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f15);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f15);
               out.write("\r\n\t\t\t<label for=\"sepEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f45(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f17 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f17.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f17.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f17.setOptionsProperty("monthly.sep.typeList");
               _jspx_th_nested_002dpriv_select_005f17.setProperty("monthly.sep.type");
               _jspx_th_nested_002dpriv_select_005f17.setStyleId("sepType");
               _jspx_th_nested_002dpriv_select_005f17.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f17.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f17.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f17);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f17);
               out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f16 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f16.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f16.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f16.setProperty("monthly.apr.enable");
               _jspx_th_nested_002dpriv_checkbox_005f16.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f16.setStyleId("aprEnable");
               _jspx_th_nested_002dpriv_checkbox_005f16.setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
               _jspx_th_nested_002dpriv_checkbox_005f16.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f16.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f16.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f16);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f16);
               out.write("\r\n\t\t\t<label for=\"aprEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f46(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f18 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f18.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f18.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f18.setOptionsProperty("monthly.apr.typeList");
               _jspx_th_nested_002dpriv_select_005f18.setProperty("monthly.apr.type");
               _jspx_th_nested_002dpriv_select_005f18.setStyleId("aprType");
               _jspx_th_nested_002dpriv_select_005f18.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f18.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f18.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f18);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f18);
               out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f17 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f17.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f17.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f17.setProperty("monthly.oct.enable");
               _jspx_th_nested_002dpriv_checkbox_005f17.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f17.setStyleId("octEnable");
               _jspx_th_nested_002dpriv_checkbox_005f17.setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
               _jspx_th_nested_002dpriv_checkbox_005f17.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f17.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f17.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f17);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f17);
               out.write("\r\n\t\t\t<label for=\"octEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f47(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f19 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f19.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f19.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f19.setOptionsProperty("monthly.oct.typeList");
               _jspx_th_nested_002dpriv_select_005f19.setProperty("monthly.oct.type");
               _jspx_th_nested_002dpriv_select_005f19.setStyleId("octType");
               _jspx_th_nested_002dpriv_select_005f19.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f19.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f19.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f19);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f19);
               out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f18 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f18.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f18.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f18.setProperty("monthly.may.enable");
               _jspx_th_nested_002dpriv_checkbox_005f18.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f18.setStyleId("mayEnable");
               _jspx_th_nested_002dpriv_checkbox_005f18.setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
               _jspx_th_nested_002dpriv_checkbox_005f18.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f18.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f18.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f18);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f18);
               out.write("\r\n\t\t\t<label for=\"mayEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f48(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f20 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f20.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f20.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f20.setOptionsProperty("monthly.may.typeList");
               _jspx_th_nested_002dpriv_select_005f20.setProperty("monthly.may.type");
               _jspx_th_nested_002dpriv_select_005f20.setStyleId("mayType");
               _jspx_th_nested_002dpriv_select_005f20.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f20.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f20.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f20);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f20);
               out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f19 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f19.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f19.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f19.setProperty("monthly.nov.enable");
               _jspx_th_nested_002dpriv_checkbox_005f19.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f19.setStyleId("novEnable");
               _jspx_th_nested_002dpriv_checkbox_005f19.setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
               _jspx_th_nested_002dpriv_checkbox_005f19.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f19.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f19.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f19);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f19);
               out.write("\r\n\t\t\t<label for=\"novEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f49(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f21 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f21.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f21.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f21.setOptionsProperty("monthly.nov.typeList");
               _jspx_th_nested_002dpriv_select_005f21.setProperty("monthly.nov.type");
               _jspx_th_nested_002dpriv_select_005f21.setStyleId("novType");
               _jspx_th_nested_002dpriv_select_005f21.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f21.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f21.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f21);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f21);
               out.write("</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f20 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f20.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f20.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f20.setProperty("monthly.jun.enable");
               _jspx_th_nested_002dpriv_checkbox_005f20.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f20.setStyleId("junEnable");
               _jspx_th_nested_002dpriv_checkbox_005f20.setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
               _jspx_th_nested_002dpriv_checkbox_005f20.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f20.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f20.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f20);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f20);
               out.write("\r\n\t\t\t<label for=\"junEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f50(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f22 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f22.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f22.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f22.setOptionsProperty("monthly.jun.typeList");
               _jspx_th_nested_002dpriv_select_005f22.setProperty("monthly.jun.type");
               _jspx_th_nested_002dpriv_select_005f22.setStyleId("junType");
               _jspx_th_nested_002dpriv_select_005f22.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f22.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f22.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f22);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f22);
               out.write("</div></td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
               //  nested-priv:checkbox
               CheckboxTag _jspx_th_nested_002dpriv_checkbox_005f21 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.get(CheckboxTag.class);
               _jspx_th_nested_002dpriv_checkbox_005f21.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_checkbox_005f21.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_checkbox_005f21.setProperty("monthly.dec.enable");
               _jspx_th_nested_002dpriv_checkbox_005f21.setValue("true");
               _jspx_th_nested_002dpriv_checkbox_005f21.setStyleId("decEnable");
               _jspx_th_nested_002dpriv_checkbox_005f21.setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
               _jspx_th_nested_002dpriv_checkbox_005f21.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_checkbox_005f21.doStartTag();
               if (_jspx_th_nested_002dpriv_checkbox_005f21.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f21);
                  return;
               }
               _jspx_tagPool_nested_priv_checkbox_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_checkbox_005f21);
               out.write("\r\n\t\t\t<label for=\"decEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t");
               if (_jspx_meth_bean_005fmessage_005f51(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f23 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f23.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f23.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f23.setOptionsProperty("monthly.dec.typeList");
               _jspx_th_nested_002dpriv_select_005f23.setProperty("monthly.dec.type");
               _jspx_th_nested_002dpriv_select_005f23.setStyleId("decType");
               _jspx_th_nested_002dpriv_select_005f23.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f23.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f23.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f23);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f23);
               out.write("</div></td>\r\n\t</tr>\r\n</table>\r\n");
               if (_jspx_meth_bean_005fmessage_005f52(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("<br>\r\n");
               out.write('\r');
               out.write('\n');
               //  nested-priv:radio
               RadioTag _jspx_th_nested_002dpriv_radio_005f0 = (RadioTag) _jspx_tagPool_nested_priv_radio_value_property_onclick_style_nobody.get(RadioTag.class);
               _jspx_th_nested_002dpriv_radio_005f0.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_radio_005f0.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_radio_005f0.setProperty("monthly.type");
               // The radio values "day" and "occurrence" are the keys that setMonthlyOptionEnable
               // compares against.
               _jspx_th_nested_002dpriv_radio_005f0.setValue("day");
               _jspx_th_nested_002dpriv_radio_005f0.setOnclick("setMonthlyOptionEnable(this.value)");
               _jspx_th_nested_002dpriv_radio_005f0.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_radio_005f0.setStyleId("monthlyTypeExactDate");
               _jspx_th_nested_002dpriv_radio_005f0.doStartTag();
               if (_jspx_th_nested_002dpriv_radio_005f0.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_radio_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_radio_005f0);
                  return;
               }
               _jspx_tagPool_nested_priv_radio_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_radio_005f0);
               out.write("&nbsp;\r\n");
               if (_jspx_meth_bean_005fmessage_005f53(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("\r\n<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f24 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f24.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f24.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f24.setOptionsProperty("monthly.dayList");
               _jspx_th_nested_002dpriv_select_005f24.setProperty("monthly.day");
               _jspx_th_nested_002dpriv_select_005f24.setStyleId("day");
               _jspx_th_nested_002dpriv_select_005f24.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f24.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f24.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f24);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f24);
               out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
               out.write('\r');
               out.write('\n');
               //  nested-priv:radio
               RadioTag _jspx_th_nested_002dpriv_radio_005f1 = (RadioTag) _jspx_tagPool_nested_priv_radio_value_property_onclick_style_nobody.get(RadioTag.class);
               _jspx_th_nested_002dpriv_radio_005f1.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_radio_005f1.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_radio_005f1.setProperty("monthly.type");
               _jspx_th_nested_002dpriv_radio_005f1.setValue("occurrence");
               _jspx_th_nested_002dpriv_radio_005f1.setOnclick("setMonthlyOptionEnable(this.value)");
               _jspx_th_nested_002dpriv_radio_005f1.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_radio_005f1.setStyleId("monthlyTypeWeekOfMonth");
               _jspx_th_nested_002dpriv_radio_005f1.doStartTag();
               if (_jspx_th_nested_002dpriv_radio_005f1.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_radio_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_radio_005f1);
                  return;
               }
               _jspx_tagPool_nested_priv_radio_value_property_onclick_style_nobody.reuse(_jspx_th_nested_002dpriv_radio_005f1);
               out.write("&nbsp;\r\n<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f25 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f25.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f25.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f25.setOptionsProperty("monthly.occurrenceList");
               _jspx_th_nested_002dpriv_select_005f25.setProperty("monthly.occurrence");
               _jspx_th_nested_002dpriv_select_005f25.setStyleId("occurrence");
               _jspx_th_nested_002dpriv_select_005f25.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f25.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f25.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f25);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f25);
               out.write("</div>\r\n<div class=\"cbs-dropdown\">");
               //  nested-priv:select
               SelectTag _jspx_th_nested_002dpriv_select_005f26 = (SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.get(SelectTag.class);
               _jspx_th_nested_002dpriv_select_005f26.setPageContext(_jspx_page_context);
               _jspx_th_nested_002dpriv_select_005f26.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_002dpriv_select_005f26.setOptionsProperty("monthly.criteriaList");
               _jspx_th_nested_002dpriv_select_005f26.setProperty("monthly.criteria");
               _jspx_th_nested_002dpriv_select_005f26.setStyleId("criteria");
               _jspx_th_nested_002dpriv_select_005f26.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
               _jspx_th_nested_002dpriv_select_005f26.doStartTag();
               if (_jspx_th_nested_002dpriv_select_005f26.doEndTag() == Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f26);
                  return;
               }
               _jspx_tagPool_nested_priv_select_optionsProperty_property_style_nobody.reuse(_jspx_th_nested_002dpriv_select_005f26);
               out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.adv'), false);\">");
               if (_jspx_meth_bean_005fmessage_005f54(_jspx_th_nested_root_0, _jspx_page_context))
                  return;
               out.write("</a>\r\n</div>\r\n</div>\r\n</div>\r\n");
               out.write('\r');
               out.write('\n');
               int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
               if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
            // popBody must pair exactly with the pushBody above. Both are guarded by the same
            // test, so `out` is restored to the enclosing writer before the end tag runs.
            if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
               out = _jspx_page_context.popBody();
            }
         }
         // Every tag goes back to its pool before any return, including the SKIP_PAGE exit. A tag
         // that is never returned cannot be reused by a later request.
         if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
            return;
         }
         _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
         out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\">\r\n\t");
         out.write('\r');
         out.write('\n');
         out.write('\t');
         out.write('\r');
         out.write('\n');
         out.write('\t');
         out.write("\r\n</script>\r\n");
      } catch (Throwable t) {
         // A SkipPageException is the normal way for a tag to end the page early, so it is
         // swallowed here rather than reported as an error.
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            // Error recovery only touches output that is still buffered. If part of the page has
            // already been sent, the rest of the buffer is flushed so the client gets a consistent
            // prefix. Otherwise the buffer is cleared so the error page is not mixed with
            // half-rendered markup. A buffer size of 0 means nothing is held back, so there is
            // nothing to clear.
            if (out != null && out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException e) {
               }
            }
            if (_jspx_page_context != null)
               _jspx_page_context.handlePageException(t);
            else
               throw new ServletException(t);
         }
      } finally {
         // This runs in finally so the page context goes back to the factory even when rendering
         // fails or a helper returns early. Without it, pooled page contexts would leak.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Each helper renders a single tag. It returns true only when that tag asked to skip the rest
    * of the page, and every caller then returns at once without writing anything further.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.InFileDelta");
      _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f0);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f0);
      return false;
   }

   private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:write
      NestedWriteTag _jspx_th_nested_write_005f0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
      _jspx_th_nested_write_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_005f0.setParent((Tag) _jspx_th_nested_equal_0);
      _jspx_th_nested_write_005f0.setProperty("appliedModules.osBean.os");
      _jspx_th_nested_write_005f0.doStartTag();
      if (_jspx_th_nested_write_005f0.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_005f0);
         return true;
      }
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_005f0);
      return false;
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_notEqual_005f0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_005f0.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_notEqual_005f0.setProperty("appliedModules.modeBean.enable");
      // The prepend/append/override radios are disabled unless appliedModules.modeBean.enable is
      // exactly "true". An absent or any other value counts as not enabled.
      _jspx_th_nested_notEqual_005f0.setValue("true");
      int _jspx_eval_nested_notEqual_005f0 = _jspx_th_nested_notEqual_005f0.doStartTag();
      if (_jspx_eval_nested_notEqual_005f0 != Tag.SKIP_BODY) {
         do {
            out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
            int evalDoAfterBody = _jspx_th_nested_notEqual_005f0.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
         } while (true);
      }
      if (_jspx_th_nested_notEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f0);
         return true;
      }
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f0);
      return false;
   }

   private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:hidden
      NestedHiddenTag _jspx_th_nested_hidden_005f0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_005f0.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_hidden_005f0.setProperty("appliedModules.id");
      _jspx_th_nested_hidden_005f0.doStartTag();
      if (_jspx_th_nested_hidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_005f0);
         return true;
      }
      _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_005f0);
      return false;
   }

   private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:hidden
      NestedHiddenTag _jspx_th_nested_hidden_005f1 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_005f1.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_hidden_005f1.setProperty("appliedModules.type");
      _jspx_th_nested_hidden_005f1.doStartTag();
      if (_jspx_th_nested_hidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_005f1);
         return true;
      }
      _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_005f1);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
      _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f1);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f1);
      return false;
   }

   private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:text
      NestedTextTag _jspx_th_nested_text_005f0 = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property.get(NestedTextTag.class);
      _jspx_th_nested_text_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_005f0.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_text_005f0.setProperty("appliedModules.name");
      _jspx_th_nested_text_005f0.setSize("50");
      _jspx_th_nested_text_005f0.setStyleId("appliedModulesName");
      _jspx_th_nested_text_005f0.doStartTag();
      if (_jspx_th_nested_text_005f0.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_text_style_size_property.reuse(_jspx_th_nested_text_005f0);
         return true;
      }
      _jspx_tagPool_nested_text_style_size_property.reuse(_jspx_th_nested_text_005f0);
      return false;
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_notEqual_005f1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_005f1.setParent((Tag) _jspx_th_nested_equal_1);
      _jspx_th_nested_notEqual_005f1.setProperty("appliedModules.osBean.show");
      _jspx_th_nested_notEqual_005f1.setValue("true");
      int _jspx_eval_nested_notEqual_005f1 = _jspx_th_nested_notEqual_005f1.doStartTag();
      if (_jspx_eval_nested_notEqual_005f1 != Tag.SKIP_BODY) {
         do {
            // The platform block gets display:none unless osBean.show is exactly "true". The block
            // is still rendered, so its fields remain in the page.
            out.write(" style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_notEqual_005f1.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
         } while (true);
      }
      if (_jspx_th_nested_notEqual_005f1.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f1);
         return true;
      }
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f1);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_equal_1);
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
      _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f2);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f2);
      return false;
   }

   /**
    * The OS select appears twice under opposite conditions on the same property. If osBean.enable
    * is "true", the editable version with the changeOS handler is rendered; otherwise the version
    * at 1603 is rendered. Exactly one of the two is ever output.
    */
   private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:equal
      NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent((Tag) _jspx_th_nested_equal_1);
      _jspx_th_nested_equal_2.setProperty("appliedModules.osBean.enable");
      _jspx_th_nested_equal_2.setValue("true");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
         do {
            out.write("\r\n<div class=\"cbs-dropdown\">");
            if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_equal_2, _jspx_page_context))
               return true;
            out.write("</div>\r\n");
            int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
         } while (true);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
         return true;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      return false;
   }

   private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:select
      SelectTag _jspx_th_nested_002dpriv_select_005f0 = (SelectTag) _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property_nobody.get(SelectTag.class);
      _jspx_th_nested_002dpriv_select_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_select_005f0.setParent((Tag) _jspx_th_nested_equal_2);
      _jspx_th_nested_002dpriv_select_005f0.setOptionsProperty("appliedModules.osBean.optionList");
      _jspx_th_nested_002dpriv_select_005f0.setProperty("appliedModules.osBean.os");
      // Changing the OS immediately re-runs the same module enabling that is applied on load.
      _jspx_th_nested_002dpriv_select_005f0.setOnchange("changeOS(this.value)");
      _jspx_th_nested_002dpriv_select_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_select_005f0.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property_nobody.reuse(_jspx_th_nested_002dpriv_select_005f0);
         return true;
      }
      _jspx_tagPool_nested_priv_select_onchange_optionsProperty_property_nobody.reuse(_jspx_th_nested_002dpriv_select_005f0);
      return false;
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_notEqual_005f2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_005f2.setParent((Tag) _jspx_th_nested_equal_1);
      _jspx_th_nested_notEqual_005f2.setProperty("appliedModules.osBean.enable");
      _jspx_th_nested_notEqual_005f2.setValue("true");
      int _jspx_eval_nested_notEqual_005f2 = _jspx_th_nested_notEqual_005f2.doStartTag();
      if (_jspx_eval_nested_notEqual_005f2 != Tag.SKIP_BODY) {
         do {
            out.write("\r\n<div class=\"cbs-dropdown\">");
            if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_notEqual_005f2, _jspx_page_context))
               return true;
            out.write("</div>\r\n");
            int evalDoAfterBody = _jspx_th_nested_notEqual_005f2.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
         } while (true);
      }
      if (_jspx_th_nested_notEqual_005f2.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f2);
         return true;
      }
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f2);
      return false;
   }

   private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_notEqual_005f2, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:select
      SelectTag _jspx_th_nested_002dpriv_select_005f1 = (SelectTag) _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property_nobody.get(SelectTag.class);
      _jspx_th_nested_002dpriv_select_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_select_005f1.setParent((Tag) _jspx_th_nested_notEqual_005f2);
      _jspx_th_nested_002dpriv_select_005f1.setOptionsProperty("appliedModules.osBean.optionList");
      _jspx_th_nested_002dpriv_select_005f1.setProperty("appliedModules.osBean.os");
      // The read-only OS select has no onchange, and as a disabled control it is not posted with
      // the form.
      _jspx_th_nested_002dpriv_select_005f1.setDisabled(true);
      _jspx_th_nested_002dpriv_select_005f1.doStartTag();
      if (_jspx_th_nested_002dpriv_select_005f1.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property_nobody.reuse(_jspx_th_nested_002dpriv_select_005f1);
         return true;
      }
      _jspx_tagPool_nested_priv_select_disabled_optionsProperty_property_nobody.reuse(_jspx_th_nested_002dpriv_select_005f1);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
      _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f3);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f3);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f0.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f0.setProperty("appliedModules.file");
      _jspx_th_nested_checkbox_005f0.setValue("true");
      _jspx_th_nested_checkbox_005f0.setStyleId("file");
      _jspx_th_nested_checkbox_005f0.doStartTag();
      if (_jspx_th_nested_checkbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f0);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f0);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
      _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f4);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f4);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f1 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f1.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f1.setProperty("appliedModules.msExServer");
      _jspx_th_nested_checkbox_005f1.setValue("true");
      _jspx_th_nested_checkbox_005f1.setStyleId("msExServer");
      _jspx_th_nested_checkbox_005f1.doStartTag();
      if (_jspx_th_nested_checkbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f1);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f1);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
      _jspx_th_bean_005fmessage_005f5.doStartTag();
      if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f5);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f5);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f2 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f2.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f2.setProperty("appliedModules.mssql");
      _jspx_th_nested_checkbox_005f2.setValue("true");
      _jspx_th_nested_checkbox_005f2.setStyleId("mssql");
      _jspx_th_nested_checkbox_005f2.doStartTag();
      if (_jspx_th_nested_checkbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f2);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f2);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
      _jspx_th_bean_005fmessage_005f6.doStartTag();
      if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f6);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f6);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f3 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f3.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f3.setProperty("appliedModules.mysql");
      _jspx_th_nested_checkbox_005f3.setValue("true");
      _jspx_th_nested_checkbox_005f3.setStyleId("mysql");
      _jspx_th_nested_checkbox_005f3.doStartTag();
      if (_jspx_th_nested_checkbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f3);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f3);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
      _jspx_th_bean_005fmessage_005f7.doStartTag();
      if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f7);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f7);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f4 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f4.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f4.setProperty("appliedModules.oracle");
      _jspx_th_nested_checkbox_005f4.setValue("true");
      _jspx_th_nested_checkbox_005f4.setStyleId("oracle");
      _jspx_th_nested_checkbox_005f4.doStartTag();
      if (_jspx_th_nested_checkbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f4);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f4);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
      _jspx_th_bean_005fmessage_005f8.doStartTag();
      if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f8);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f8);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f5 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f5.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f5.setProperty("appliedModules.domino");
      _jspx_th_nested_checkbox_005f5.setValue("true");
      _jspx_th_nested_checkbox_005f5.setStyleId("domino");
      _jspx_th_nested_checkbox_005f5.doStartTag();
      if (_jspx_th_nested_checkbox_005f5.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f5);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f5);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
      _jspx_th_bean_005fmessage_005f9.doStartTag();
      if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f9);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f9);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f6 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f6.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f6.setProperty("appliedModules.notes");
      _jspx_th_nested_checkbox_005f6.setValue("true");
      _jspx_th_nested_checkbox_005f6.setStyleId("notes");
      _jspx_th_nested_checkbox_005f6.doStartTag();
      if (_jspx_th_nested_checkbox_005f6.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f6);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f6);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
      _jspx_th_bean_005fmessage_005f10.doStartTag();
      if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f10);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f10);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f7 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f7.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f7.setProperty("appliedModules.msSysBkp");
      _jspx_th_nested_checkbox_005f7.setValue("true");
      _jspx_th_nested_checkbox_005f7.setStyleId("msSysBkp");
      _jspx_th_nested_checkbox_005f7.doStartTag();
      if (_jspx_th_nested_checkbox_005f7.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f7);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f7);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
      _jspx_th_bean_005fmessage_005f11.doStartTag();
      if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f11);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f11);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f8 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f8.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f8.setProperty("appliedModules.msSysStateBkp");
      _jspx_th_nested_checkbox_005f8.setValue("true");
      _jspx_th_nested_checkbox_005f8.setStyleId("msSysStateBkp");
      _jspx_th_nested_checkbox_005f8.doStartTag();
      if (_jspx_th_nested_checkbox_005f8.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f8);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f8);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
      _jspx_th_bean_005fmessage_005f12.doStartTag();
      if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f12);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f12);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f9 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f9.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f9.setProperty("appliedModules.vmware");
      _jspx_th_nested_checkbox_005f9.setValue("true");
      _jspx_th_nested_checkbox_005f9.setStyleId("vmware");
      _jspx_th_nested_checkbox_005f9.doStartTag();
      if (_jspx_th_nested_checkbox_005f9.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f9);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f9);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
      _jspx_th_bean_005fmessage_005f13.doStartTag();
      if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f13);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f13);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f10 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f10.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f10.setProperty("appliedModules.msHyperV");
      _jspx_th_nested_checkbox_005f10.setValue("true");
      _jspx_th_nested_checkbox_005f10.setStyleId("msHyperV");
      _jspx_th_nested_checkbox_005f10.doStartTag();
      if (_jspx_th_nested_checkbox_005f10.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f10);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f10);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
      _jspx_th_bean_005fmessage_005f14.doStartTag();
      if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f14);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f14);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f11 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f11.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f11.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f11.setProperty("appliedModules.msExMail");
      _jspx_th_nested_checkbox_005f11.setValue("true");
      _jspx_th_nested_checkbox_005f11.setStyleId("msExMail");
      _jspx_th_nested_checkbox_005f11.doStartTag();
      if (_jspx_th_nested_checkbox_005f11.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f11);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f11);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
      _jspx_th_bean_005fmessage_005f15.doStartTag();
      if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f15);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f15);
      return false;
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag _jspx_th_nested_checkbox_005f12 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_property_style_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_005f12.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_005f12.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_checkbox_005f12.setProperty("appliedModules.shadowProtect");
      _jspx_th_nested_checkbox_005f12.setValue("true");
      _jspx_th_nested_checkbox_005f12.setStyleId("shadowProtect");
      _jspx_th_nested_checkbox_005f12.doStartTag();
      if (_jspx_th_nested_checkbox_005f12.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f12);
         return true;
      }
      _jspx_tagPool_nested_checkbox_value_property_style_nobody.reuse(_jspx_th_nested_checkbox_005f12);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
      _jspx_th_bean_005fmessage_005f16.doStartTag();
      if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f16);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f16);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_equal_3);
      _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.policy.Mode");
      _jspx_th_bean_005fmessage_005f17.doStartTag();
      if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f17);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f17);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_equal_3);
      _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.policy.mode.Prepend");
      _jspx_th_bean_005fmessage_005f18.doStartTag();
      if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f18);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f18);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_nested_equal_3);
      _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.policy.mode.Append");
      _jspx_th_bean_005fmessage_005f19.doStartTag();
      if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f19);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f19);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_nested_equal_3);
      _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.policy.mode.Override");
      _jspx_th_bean_005fmessage_005f20.doStartTag();
      if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f20);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f20);
      return false;
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_notEqual_005f3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_005f3.setParent((Tag) _jspx_th_nested_root_0);
      // Compares against the literal "true". Any other value of readOnly, including none at all,
      // counts as editable.
      _jspx_th_nested_notEqual_005f3.setProperty("readOnly");
      _jspx_th_nested_notEqual_005f3.setValue("true");
      int _jspx_eval_nested_notEqual_005f3 = _jspx_th_nested_notEqual_005f3.doStartTag();
      if (_jspx_eval_nested_notEqual_005f3 != Tag.SKIP_BODY) {
         do {
            // When the record is not read-only, each checkbox/field pair is resynced on load so a
            // field starts disabled exactly when its checkbox is unchecked. The last month is
            // routed through setEnableElement4MonthlyType so the monthly radios and their
            // dropdowns are evaluated once, after every month checkbox has already been read.
            // Moving that call earlier, or dropping it, leaves the monthly type controls out of
            // step with the month boxes.
            out.write("\r\n\t\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\t\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\t\tsetEnableElement('sunEnable', 'sunType');\r\n\t\tsetEnableElement('monEnable', 'monType');\r\n\t\tsetEnableElement('tueEnable', 'tueType');\r\n\t\tsetEnableElement('wedEnable', 'wedType');\r\n\t\tsetEnableElement('thuEnable', 'thuType');\r\n\t\tsetEnableElement('friEnable', 'friType');\r\n\t\tsetEnableElement('satEnable', 'satType');\r\n\t\tsetEnableElement('janEnable', 'janType');\r\n\t\tsetEnableElement('febEnable', 'febType');\r\n\t\tsetEnableElement('marEnable', 'marType');\r\n\t\tsetEnableElement('aprEnable', 'aprType');\r\n\t\tsetEnableElement('mayEnable', 'mayType');\r\n\t\tsetEnableElement('junEnable', 'junType');\r\n\t\tsetEnableElement('julEnable', 'julType');\r\n\t\tsetEnableElement('augEnable', 'augType');\r\n\t\tsetEnableElement('sepEnable', 'sepType');\r\n\t\tsetEnableElement('octEnable', 'octType');\r\n\t\tsetEnableElement('novEnable', 'novType');\r\n\t\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            int evalDoAfterBody = _jspx_th_nested_notEqual_005f3.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
         } while (true);
      }
      if (_jspx_th_nested_notEqual_005f3.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f3);
         return true;
      }
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_005f3);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.inFileDelta.Desc");
      _jspx_th_bean_005fmessage_005f21.doStartTag();
      if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f21);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f21);
      return false;
   }

   private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:equal
      NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_4.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_equal_4.setProperty("enable");
      // The in-file-delta settings start hidden when "enable" is "false". The switch at 419 then
      // shows or hides them on the client without a reload.
      _jspx_th_nested_equal_4.setValue("false");
      int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
      if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
         do {
            out.write(" style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
               break;
         } while (true);
      }
      if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
         return true;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");
      _jspx_th_bean_005fmessage_005f22.doStartTag();
      if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f22);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f22);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowAdv");
      _jspx_th_bean_005fmessage_005f23.doStartTag();
      if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f23);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f23);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");
      _jspx_th_bean_005fmessage_005f24.doStartTag();
      if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f24);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f24);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
      _jspx_th_bean_005fmessage_005f25.doStartTag();
      if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f25);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f25);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");
      _jspx_th_bean_005fmessage_005f26.doStartTag();
      if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f26);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f26);
      return false;
   }

   private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:write
      NestedWriteTag _jspx_th_nested_write_005f1 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
      _jspx_th_nested_write_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_005f1.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_write_005f1.setProperty("fileSize");
      _jspx_th_nested_write_005f1.doStartTag();
      if (_jspx_th_nested_write_005f1.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_005f1);
         return true;
      }
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_005f1);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");
      _jspx_th_bean_005fmessage_005f27.doStartTag();
      if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f27);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f27);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");
      _jspx_th_bean_005fmessage_005f28.doStartTag();
      if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f28);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f28);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");
      _jspx_th_bean_005fmessage_005f29.doStartTag();
      if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f29);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f29);
      return false;
   }

   private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:write
      NestedWriteTag _jspx_th_nested_write_005f2 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
      _jspx_th_nested_write_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_005f2.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_nested_write_005f2.setProperty("noOfDelta");
      _jspx_th_nested_write_005f2.doStartTag();
      if (_jspx_th_nested_write_005f2.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_005f2);
         return true;
      }
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_005f2);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f30(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f30 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f30.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");
      _jspx_th_bean_005fmessage_005f30.doStartTag();
      if (_jspx_th_bean_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f30);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f30);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f31(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f31 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f31.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");
      _jspx_th_bean_005fmessage_005f31.doStartTag();
      if (_jspx_th_bean_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f31);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f31);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f32(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f32 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f32.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");
      _jspx_th_bean_005fmessage_005f32.doStartTag();
      if (_jspx_th_bean_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f32);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f32);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f33(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f33 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f33.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");
      _jspx_th_bean_005fmessage_005f33.doStartTag();
      if (_jspx_th_bean_005fmessage_005f33.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f33);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f33);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f34(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f34 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f34.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f34.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f34.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");
      _jspx_th_bean_005fmessage_005f34.doStartTag();
      if (_jspx_th_bean_005fmessage_005f34.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f34);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f34);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f35(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f35 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f35.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f35.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f35.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");
      _jspx_th_bean_005fmessage_005f35.doStartTag();
      if (_jspx_th_bean_005fmessage_005f35.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f35);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f35);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f36(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f36 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f36.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f36.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f36.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");
      _jspx_th_bean_005fmessage_005f36.doStartTag();
      if (_jspx_th_bean_005fmessage_005f36.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f36);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f36);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f37(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f37 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f37.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f37.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f37.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");
      _jspx_th_bean_005fmessage_005f37.doStartTag();
      if (_jspx_th_bean_005fmessage_005f37.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f37);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f37);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f38(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f38 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f38.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f38.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f38.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");
      _jspx_th_bean_005fmessage_005f38.doStartTag();
      if (_jspx_th_bean_005fmessage_005f38.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f38);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f38);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f39(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f39 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f39.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f39.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f39.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");
      _jspx_th_bean_005fmessage_005f39.doStartTag();
      if (_jspx_th_bean_005fmessage_005f39.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f39);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f39);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f40(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f40 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f40.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f40.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f40.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");
      _jspx_th_bean_005fmessage_005f40.doStartTag();
      if (_jspx_th_bean_005fmessage_005f40.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f40);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f40);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f41(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f41 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f41.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f41.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");
      _jspx_th_bean_005fmessage_005f41.doStartTag();
      if (_jspx_th_bean_005fmessage_005f41.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f41);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f41);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f42(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f42 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f42.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f42.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f42.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");
      _jspx_th_bean_005fmessage_005f42.doStartTag();
      if (_jspx_th_bean_005fmessage_005f42.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f42);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f42);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f43(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f43 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f43.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f43.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f43.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");
      _jspx_th_bean_005fmessage_005f43.doStartTag();
      if (_jspx_th_bean_005fmessage_005f43.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f43);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f43);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f44(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f44 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f44.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f44.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f44.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");
      _jspx_th_bean_005fmessage_005f44.doStartTag();
      if (_jspx_th_bean_005fmessage_005f44.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f44);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f44);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f45(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f45 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f45.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f45.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f45.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");
      _jspx_th_bean_005fmessage_005f45.doStartTag();
      if (_jspx_th_bean_005fmessage_005f45.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f45);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f45);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f46(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f46 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f46.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f46.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f46.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");
      _jspx_th_bean_005fmessage_005f46.doStartTag();
      if (_jspx_th_bean_005fmessage_005f46.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f46);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f46);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f47(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f47 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f47.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f47.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f47.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");
      _jspx_th_bean_005fmessage_005f47.doStartTag();
      if (_jspx_th_bean_005fmessage_005f47.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f47);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f47);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f48(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f48 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f48.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f48.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f48.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");
      _jspx_th_bean_005fmessage_005f48.doStartTag();
      if (_jspx_th_bean_005fmessage_005f48.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f48);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f48);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f49(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f49 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f49.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f49.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f49.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");
      _jspx_th_bean_005fmessage_005f49.doStartTag();
      if (_jspx_th_bean_005fmessage_005f49.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f49);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f49);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f50(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f50 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f50.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f50.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f50.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");
      _jspx_th_bean_005fmessage_005f50.doStartTag();
      if (_jspx_th_bean_005fmessage_005f50.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f50);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f50);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f51(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f51 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f51.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f51.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f51.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");
      _jspx_th_bean_005fmessage_005f51.doStartTag();
      if (_jspx_th_bean_005fmessage_005f51.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f51);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f51);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f52(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f52 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f52.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f52.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f52.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");
      _jspx_th_bean_005fmessage_005f52.doStartTag();
      if (_jspx_th_bean_005fmessage_005f52.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f52);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f52);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f53(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f53 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f53.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f53.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f53.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");
      _jspx_th_bean_005fmessage_005f53.doStartTag();
      if (_jspx_th_bean_005fmessage_005f53.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f53);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f53);
      return false;
   }

   private boolean _jspx_meth_bean_005fmessage_005f54(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f54 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f54.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f54.setParent((Tag) _jspx_th_nested_root_0);
      _jspx_th_bean_005fmessage_005f54.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideAdv");
      _jspx_th_bean_005fmessage_005f54.doStartTag();
      if (_jspx_th_bean_005fmessage_005f54.doEndTag() == Tag.SKIP_PAGE) {
         _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f54);
         return true;
      }
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f54);
      return false;
   }
}
