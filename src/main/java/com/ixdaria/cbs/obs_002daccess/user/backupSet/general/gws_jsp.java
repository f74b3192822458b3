/*
 * Renders the general-settings fragment for a GWS backup destination. It writes the client-side
 * testGWS and refreshTokenGWS scripts, a hidden refreshPw field and the gwsAuth.jsp include, and
 * in add mode it adds a script that shows a verified test result. Two request-scoped beans are
 * defined first and then read by the scripts and nested tags. Every tag handler is taken from its
 * own pool, given the page context, a parent and attributes, then run through doStartTag, the body
 * loop and doEndTag, and returned to the pool. The pools exist only between _jspInit and
 * _jspDestroy. A SKIP_PAGE result from any doEndTag ends the request at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * HttpJspBase calls _jspInit once before any request, _jspService for each request and _jspDestroy
 * at shutdown, so the pool fields are set before they are first used.
 */
public final class gws_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   private static final Set<String> _jspx_imports_packages;
   private static final Set<String> _jspx_imports_classes;
   /**
    * Each pool serves one tag use on the page. The pools are created in _jspInit, borrowed and
    * returned in _jspService and renderRefreshPwHidden, and released in _jspDestroy.
    */
   private TagHandlerPool beanDefineRootPool;
   private TagHandlerPool beanDefineDestinationPool;
   private TagHandlerPool nestedRootPool;
   private TagHandlerPool nestedPropertyPool;
   private TagHandlerPool nestedHiddenPool;
   private TagHandlerPool nestedEqualPool;
   /**
    * Volatile so that the double-checked lazy setup in the two getters below hands other threads a
    * fully built object.
    */
   private volatile ExpressionFactory _el_expressionfactory;
   private volatile InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   public Set<String> getPackageImports() {
      return _jspx_imports_packages;
   }

   public Set<String> getClassImports() {
      return _jspx_imports_classes;
   }

   /**
    * False lets an EL identifier that cannot be resolved evaluate without raising an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   public ExpressionFactory _jsp_getExpressionFactory() {
      // The outer check skips the lock once the factory is set. The inner check, made under the
      // lock, stops two threads that both saw null from each building one.
      if (this._el_expressionfactory == null) {
         synchronized(this) {
            if (this._el_expressionfactory == null) {
               ServletContext sc = this.getServletConfig().getServletContext();
               this._el_expressionfactory = _jspxFactory.getJspApplicationContext(sc).getExpressionFactory();
            }
         }
      }

      return this._el_expressionfactory;
   }

   public InstanceManager _jsp_getInstanceManager() {
      if (this._jsp_instancemanager == null) {
         synchronized(this) {
            if (this._jsp_instancemanager == null) {
               this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this._jsp_instancemanager;
   }

   public void _jspInit() {
      this.beanDefineRootPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.beanDefineDestinationPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedRootPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedPropertyPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedHiddenPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedEqualPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   public void _jspDestroy() {
      this.beanDefineRootPool.release();
      this.beanDefineDestinationPool.release();
      this.nestedRootPool.release();
      this.nestedPropertyPool.release();
      this.nestedHiddenPool.release();
      this.nestedEqualPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // The method filter is skipped for an ERROR dispatch, so the page can still render as an
      // error page whatever the original method was. Otherwise OPTIONS gets only an Allow header,
      // and any method but GET, POST or HEAD gets a 405.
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

      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error-page URL, a session is required, an 8192-byte buffer and autoflush
         // on. The context must be handed back in the finally block.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         ServletContext application = pageContext.getServletContext();
         ServletConfig config = pageContext.getServletConfig();
         HttpSession session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("\r\n");
         EditBackupSetBean EditTabsBeanRoot = null;
         // Copies the request's EditBackupSetBean into a request attribute named EditTabsBeanRoot,
         // typed as EditBackupSetBean.
         DefineTag _jspx_th_bean_define_0 = (DefineTag)this.beanDefineRootPool.get(DefineTag.class);
         _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
         _jspx_th_bean_define_0.setParent((Tag)null);
         _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
         _jspx_th_bean_define_0.setName("EditBackupSetBean");
         _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
         _jspx_th_bean_define_0.setToScope("request");
         _jspx_th_bean_define_0.doStartTag();
         // 5 is Tag.SKIP_PAGE. The tag has asked to stop the page, so the method returns at once
         // and this handler is not returned to its pool.
         if (_jspx_th_bean_define_0.doEndTag() == 5) {
            return;
         }

         this.beanDefineRootPool.reuse(_jspx_th_bean_define_0);
         // The tag, not this code, stored the value, so the local is read back from the scopes by
         // its id.
         EditTabsBeanRoot = (EditBackupSetBean)_jspx_page_context.findAttribute("EditTabsBeanRoot");
         out.write(13);
         out.write(10);
         EditDestinationBean EditDestinationCommonBean = null;
         DefineTag _jspx_th_bean_define_1 = (DefineTag)this.beanDefineDestinationPool.get(DefineTag.class);
         _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
         _jspx_th_bean_define_1.setParent((Tag)null);
         _jspx_th_bean_define_1.setId("EditDestinationCommonBean");
         _jspx_th_bean_define_1.setName("EditBackupSetBean");
         // Reads the nested property path general.gws.editDestinationBean from the same
         // EditBackupSetBean.
         _jspx_th_bean_define_1.setProperty("general.gws.editDestinationBean");
         _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
         _jspx_th_bean_define_1.setToScope("request");
         _jspx_th_bean_define_1.doStartTag();
         if (_jspx_th_bean_define_1.doEndTag() == 5) {
            return;
         }

         this.beanDefineDestinationPool.reuse(_jspx_th_bean_define_1);
         EditDestinationCommonBean = (EditDestinationBean)_jspx_page_context.findAttribute("EditDestinationCommonBean");
         out.write("\r\n\r\n<script type=\"text/javascript\">\r\n");
         // gwsVerified is declared only for the GWS type. For a verified destination the output is
         // "var gwsVerified = true;", where 59, 13 and 10 write the ';', CR and LF.
         if (EditTabsBeanRoot.getGeneral().isGWSType()) {
            out.write("\r\n\tvar gwsVerified = ");
            if (EditDestinationCommonBean.isVerified()) {
               out.write("true");
            } else {
               out.write("false");
            }

            out.write(59);
            out.write(13);
            out.write(10);
         }

         // refreshTokenGWS clears gwsVerified and sets #gwsRefreshPw, which is the styleId that
         // renderRefreshPwHidden gives the hidden refreshPw field.
         out.write("\r\n\r\nfunction testGWS(form, submit, submitBtn) {\r\n\tstartGWSTestLoading();\r\n\tif (!gwsVerified && (!validateInput() || !validateGWS())) {\r\n\t\t$(\"#gwsBulletLoading\").hide();\r\n\t\treturn;\r\n\t}\r\n\tlet sTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/TestGWS.do\";\r\n\tlet callback = null;\r\n\tif (!gwsTestClicked) {\r\n\t\tcallback = function() {\r\n\t\t\tsubmitForm(submitBtn, true);\r\n\t\t}\r\n\t}\r\n\ttestGWSDest(sTestDesUrl, form, submit, submitBtn, callback);\r\n}\r\n\r\nfunction refreshTokenGWS() {\r\n\tgwsVerified = false;\r\n\t$(\"#gwsRefreshPw\").val(true);\r\n}\r\n</script>\r\n");
         NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this.nestedRootPool.get(NestedRootTag.class);
         _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
         _jspx_th_nested_root_0.setParent((Tag)null);
         // Names EditTabsBeanRoot as the root bean, so the properties of the nested tags inside
         // resolve against it.
         _jspx_th_nested_root_0.setName("EditTabsBeanRoot");
         int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
         // 0 (SKIP_BODY) skips the body and 1 writes the body straight to out. Any other value
         // swaps out for a body-content buffer, which is popped after the loop.
         if (_jspx_eval_nested_root_0 != 0) {
            if (_jspx_eval_nested_root_0 != 1) {
               out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
            }

            // The body runs once, then again each time doAfterBody returns 2 (EVAL_BODY_AGAIN).
            do {
               out.write(13);
               out.write(10);
               NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this.nestedPropertyPool.get(NestedPropertyTag.class);
               _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
               _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
               // Inside this tag the nesting path is general.gws, and inner nested properties are
               // appended to it.
               _jspx_th_nested_property_0.setProperty("general.gws");
               int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
               if (_jspx_eval_nested_property_0 != 0) {
                  if (_jspx_eval_nested_property_0 != 1) {
                     out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
                  }

                  do {
                     out.write(13);
                     out.write(10);
                     out.write(9);
                     // The helper returns true when its tag reports SKIP_PAGE, and then the whole
                     // page stops.
                     if (this.renderRefreshPwHidden(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                     NestedPropertyTag _jspx_th_nested_property_1 = (NestedPropertyTag)this.nestedPropertyPool.get(NestedPropertyTag.class);
                     _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
                     _jspx_th_nested_property_1.setParent(_jspx_th_nested_property_0);
                     // The path is now general.gws.editDestinationBean, so the mode checked below
                     // resolves to general.gws.editDestinationBean.mode.
                     _jspx_th_nested_property_1.setProperty("editDestinationBean");
                     int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
                     if (_jspx_eval_nested_property_1 != 0) {
                        if (_jspx_eval_nested_property_1 != 1) {
                           out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_1);
                        }

                        do {
                           out.write("\r\n\t\t");
                           // Because flush is false, out is not flushed first. The included output
                           // goes through the current out, which may be a body buffer.
                           JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/gwsAuth.jsp", out, false);
                           out.write("\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\t$(document).ready(function() {\r\n\t\t\t\t");
                           StringUtil.isEqual("edit", EditTabsBeanRoot.getGeneral().getGws().getEditDestinationBean().getMode());
                           out.write("\r\n\t\t\t\tsetVisible(\"#gwsBulletLoading\", false);\r\n\t\t\t\tsetVisible(\"#gwsVerifiedMsg\", false);\r\n\t\t\t\t");
                           NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_1);
                           _jspx_th_nested_equal_0.setProperty("mode");
                           // The body renders only when mode equals "add". The showGWSTestOK call
                           // inside it is written only for the GWS type and runs in the browser
                           // only if gwsVerified is true.
                           _jspx_th_nested_equal_0.setValue("add");
                           int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
                           if (_jspx_eval_nested_equal_0 != 0) {
                              do {
                                 out.write("\r\n\t\t\t\t\t");
                                 if (EditTabsBeanRoot.getGeneral().isGWSType()) {
                                    out.write("\r\n\t\t\t\t\t\tif (gwsVerified) {\r\n\t\t\t\t\t\t\tshowGWSTestOK();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t");
                                 }

                                 out.write("\r\n\t\t\t\t");
                                 int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while(true);
                           }

                           if (_jspx_th_nested_equal_0.doEndTag() == 5) {
                              return;
                           }

                           this.nestedEqualPool.reuse(_jspx_th_nested_equal_0);
                           out.write("\r\n\t\t\t\t$('.GWSDiv input').on('input', function() {\r\n\t\t\t\t\tresetGWSTest(this.form);\r\n\t\t\t\t\t$(\"#\"+\"");
                           // name() of the constant GWS gives "GWS", so the selector becomes
                           // "#GWStest". Typing in any input under .GWSDiv resets the test and
                           // shows that element.
                           out.print(IConstant$Cloud.GWS.name());
                           out.write("test\").css(\"display\", \"block\");\r\n\t\t\t\t});\r\n\t\t\t});\r\n\t\t</script>\r\n\t\t");
                           out.write(13);
                           out.write(10);
                           out.write(9);
                           int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while(true);

                        // Restores the enclosing writer. This must pair with the startBufferedBody
                        // call made for the same non-1 start result.
                        if (_jspx_eval_nested_property_1 != 1) {
                           out = _jspx_page_context.popBody();
                        }
                     }

                     if (_jspx_th_nested_property_1.doEndTag() == 5) {
                        return;
                     }

                     this.nestedPropertyPool.reuse(_jspx_th_nested_property_1);
                     out.write(13);
                     out.write(10);
                     int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);

                  if (_jspx_eval_nested_property_0 != 1) {
                     out = _jspx_page_context.popBody();
                  }
               }

               if (_jspx_th_nested_property_0.doEndTag() == 5) {
                  return;
               }

               this.nestedPropertyPool.reuse(_jspx_th_nested_property_0);
               out.write(13);
               out.write(10);
               int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);

            if (_jspx_eval_nested_root_0 != 1) {
               _jspx_page_context.popBody();
            }
         }

         if (_jspx_th_nested_root_0.doEndTag() == 5) {
            return;
         } else {
            this.nestedRootPool.reuse(_jspx_th_nested_root_0);
         }
      } catch (Throwable var22) {
         // A SkipPageException ends the page quietly. For other errors, output that is already
         // committed is flushed because it cannot be cleared, and otherwise the buffered partial
         // output is discarded. The error then goes to the page context's handler, or is wrapped
         // in a ServletException if no context was made. An IOException while flushing or clearing
         // is ignored so the original error is still handled.
         if (!(var22 instanceof SkipPageException)) {
            out = _jspx_out;
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException var21) {
               }
            }

            if (_jspx_page_context == null) {
               throw new ServletException(var22);
            } else {
               _jspx_page_context.handlePageException(var22);
            }
         }
      } finally {
         // Runs on success, on error and on every early return inside the try block.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes a hidden input for property editDestinationBean.refreshPw, resolved under the parent's
    * general.gws path to general.gws.editDestinationBean.refreshPw, with id gwsRefreshPw. It
    * returns true on SKIP_PAGE without returning the handler to its pool. Otherwise it returns the
    * handler to its pool and returns false.
    */
   private boolean renderRefreshPwHidden(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag)this.nestedHiddenPool.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_0.setProperty("editDestinationBean.refreshPw");
      _jspx_th_nested_hidden_0.setStyleId("gwsRefreshPw");
      _jspx_th_nested_hidden_0.doStartTag();
      if (_jspx_th_nested_hidden_0.doEndTag() == 5) {
         return true;
      } else {
         this.nestedHiddenPool.reuse(_jspx_th_nested_hidden_0);
         return false;
      }
   }

   static {
      // These names are reported through getPackageImports and getClassImports. LinkedHashSet
      // keeps them in insertion order, and the constructor argument is an initial capacity, not a
      // count.
      _jspx_imports_packages = new LinkedHashSet<>(6);
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("java.io");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes = new LinkedHashSet<>(2);
      _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
   }
}
