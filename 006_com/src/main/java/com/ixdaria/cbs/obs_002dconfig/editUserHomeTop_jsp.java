/*
 * Renders the user-home part of a settings form as an HTML fragment, with its fields tied to the
 * "EditUserHomeBean" bean through Struts nested tags and form tags. _jspService writes a short
 * prefix and then calls the root-tag method, which writes inline script and markup and calls one
 * helper per tag in page order. Each helper takes a handler from that tag type's pool, sets its
 * attributes, runs it, returns it to the pool and reports true when the tag asked to skip the rest
 * of the page. The pools are created in _jspInit and released in _jspDestroy, so init must come
 * before any request is served.
 */
package com.ixdaria.cbs.obs_002dconfig;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for a single page. The pool fields belong to the servlet instance and are shared by
 * every request it serves, so per-request state lives only in the PageContext and in local
 * variables.
 */
public final class editUserHomeTop_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Set once in the static block at the end of the class. It hands out and takes back the
    * PageContext for each request.
    */
   private static final JspFactory jspFactory;
   /**
    * Returned as-is by getDependants. Nothing in this class writes to it.
    */
   private static Map<String, Long> dependants;
   /**
    * Each pool holds handlers of one tag class, reused across tags and requests. For example,
    * messageTagPool serves all seven bean:message tags, writeTagPool the three write tags, and
    * textTagPool and notEqualTagPool two tags each.
    */
   private TagHandlerPool rootTagPool;
   private TagHandlerPool messageTagPool;
   private TagHandlerPool textTagPool;
   private TagHandlerPool checkboxTagPool;
   private TagHandlerPool notEqualTagPool;
   private TagHandlerPool passwordTagPool;
   private TagHandlerPool writeTagPool;
   private TagHandlerPool selectTagPool;
   private ExpressionFactory expressionFactory;
   private InstanceManager instanceManager;

   public Map<String, Long> getDependants() {
      return dependants;
   }

   /**
    * Must finish before the first _jspService call, because every helper calls get or reuse on
    * these pools and would fail on a null field.
    */
   public void _jspInit() {
      this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.textTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.passwordTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.writeTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.selectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      // The expression factory comes from the JSP application context tied to this servlet's
      // ServletContext, so it is shared application-wide.
      this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Releases the handlers held by each of the eight pools. The pools must not be used after this.
    */
   public void _jspDestroy() {
      this.rootTagPool.release();
      this.messageTagPool.release();
      this.textTagPool.release();
      this.checkboxTagPool.release();
      this.notEqualTagPool.release();
      this.passwordTagPool.release();
      this.writeTagPool.release();
      this.selectTagPool.release();
   }

   /**
    * Handles one request by writing the whole fragment into the page's JspWriter. On a failure it
    * either clears the buffered output or flushes it before the error is handled.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      Object session = null;
      Object application = null;
      JspWriter out = null;
      Object page = this;

      try {
         // The content type and charset are set before the page context creates its writer, so the
         // UTF-8 encoding applies to all output.
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error-page URL, a session is required, an 8192-character buffer, and
         // autoflush on. The session and writer fetched below come from this context.
         pageContext = jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         application = pageContext.getServletContext();
         ServletConfig config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         // Writes the leading blank lines and CR/LF that come before the root tag's output.
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write(13);
         out.write(10);
         // All remaining output comes from the root tag. Nothing is written after it whichever
         // result it returns, so the early return only ends the method.
         if (!this._jspx_meth_nested_005froot_005f0(pageContext)) {
            return;
         }
      } catch (Throwable t) {
         // SkipPageException means a tag ended the page on purpose. That case is swallowed and
         // goes straight to the finally block.
         if (!(t instanceof SkipPageException)) {
            // A zero-size buffer has nothing to discard. Otherwise, committed output can only be
            // flushed, while uncommitted output is cleared so the error handling starts from an
            // empty buffer.
            if (out != null && ((JspWriter)out).getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // With a page context, the exception goes to the page's error handling. If
            // getPageContext itself failed, the exception is wrapped in a ServletException
            // instead.
            if (pageContext != null) {
               pageContext.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }

         return;
      } finally {
         // Runs on every path, including the early returns and the swallowed SkipPageException, so
         // each request's PageContext goes back to the factory.
         jspFactory.releasePageContext(pageContext);
      }

   }

   /**
    * Runs the nested:root tag named "EditUserHomeBean" and writes everything inside it. Every
    * child helper gets this tag as its parent, so nested property paths such as "homeBean.path"
    * resolve against that bean. Returns true only when a tag asks to skip the page.
    */
   private boolean _jspx_meth_nested_005froot_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this.rootTagPool.get(NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent((Tag)null);
      _jspx_th_nested_005froot_005f0.setName("EditUserHomeBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // Tag start codes: 0 (SKIP_BODY) skips the body entirely, 1 (EVAL_BODY_INCLUDE) writes the
      // body straight to the current writer, and any other value pushes a BodyContent that the tag
      // receives before doInitBody.
      if (_jspx_eval_nested_005froot_005f0 != 0) {
         if (_jspx_eval_nested_005froot_005f0 != 1) {
            out = _jspx_page_context.pushBody();
            _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
            _jspx_th_nested_005froot_005f0.doInitBody();
         }

         // The body is written again each time doAfterBody returns 2 (EVAL_BODY_AGAIN). It is
         // written once when doAfterBody returns anything else.
         do {
            out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n");
            // The inline validateUserHome script always requires homeBean.path. It only checks
            // homeBean.username and homeBean.password when the element with id passwordProtected
            // is checked, and that id is the styleId the checkbox helper sets.
            out.write("\r\nfunction validateUserHome() {\r\n\tif (!validateField(\"homeBean.path\", EMPTY_USER_HOME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!$(\"#passwordProtected\").prop(\"checked\")) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateField(\"homeBean.username\", EMPTY_LOGIN_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateField(\"homeBean.password\", EMPTY_PASSWORD)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\t\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
            // Each child helper returns true only when its tag asked to skip the page. This method
            // then returns true at once without writing any more of the body.
            if (this._jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("</h2>\r\n\t\t<!--<h5>Introduction paragraph</h5>-->\r\n\t</div>\r\n\t<!-- form elements -->\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t\t");
            if (this._jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n\t\t");
            if (this._jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div class=\"cbs-checkbox\">\r\n\t\t");
            if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t<label for=\"passwordProtected\"><!-- label if wanted --></label>\r\n\t\t");
            if (this._jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            // The markup opens the credentials div without closing the start tag. The notEqual
            // helper that follows may add a style attribute before the ">" is written. Changing
            // this order would put the attribute outside the tag.
            out.write("\r\n\t\t</div>\r\n\t\t<div id=\"credentials\"");
            if (this._jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write(">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            if (this._jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n\t\t");
            if (this._jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            if (this._jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n\t\t");
            if (this._jspx_meth_nested_002dpriv_005fpassword_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            // Writes the usage line only when homeBean.size differs from the empty string. It must
            // sit before the MaxRatio label to keep the layout order.
            if (this._jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t");
            if (this._jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
            if (this._jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("</div>\t\t\r\n\t</div>\r\n</div>\r\n");
         } while(_jspx_th_nested_005froot_005f0.doAfterBody() == 2);

         // Restores the outer writer, but only when a body was pushed at the start. The
         // include-body case never pushed one.
         if (_jspx_eval_nested_005froot_005f0 != 1) {
            out = _jspx_page_context.popBody();
         }
      }

      // 5 is SKIP_PAGE. The handler goes back to the pool on both branches before the result is
      // returned, so a pooled handler is never left checked out on these paths.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
         this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
         return true;
      } else {
         this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
         return false;
      }
   }

   /**
    * Writes the resource message for the section heading inside the h2 element. Like every message
    * helper, it has no body, and it returns true only when doEndTag returns SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      // The key is looked up in the configured message resources, and the resulting text is
      // written at this point in the output.
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.Home");
      _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   /**
    * Writes the label text placed just above the home path field.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f1.setKey("GLOBAL.UserProfile.UserHome");
      _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
         return false;
      }
   }

   /**
    * Runs the text tag for the bean's homeBean.path property with size "80". The client script
    * validates this same property name as the required field.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag)this.textTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("homeBean.path");
      _jspx_th_nested_002dpriv_005ftext_005f0.setSize("80");
      _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == 5) {
         this.textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
         return true;
      } else {
         this.textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
         return false;
      }
   }

   /**
    * Runs the checkbox tag bound to homeBean.passwordProtected with value "true". The styleId
    * matches both the label's for attribute and the script's jQuery selector, and the onclick
    * shows or hides #credentials as the box toggles.
    */
   private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag)this.checkboxTagPool.get(CheckboxTag.class);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("homeBean.passwordProtected");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("passwordProtected");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("setVisible('#credentials', this.checked);");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == 5) {
         this.checkboxTagPool.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
         return true;
      } else {
         this.checkboxTagPool.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
         return false;
      }
   }

   /**
    * Writes the text beside the password-protection checkbox, after its empty label.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.passwordProtected");
      _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
         return false;
      }
   }

   /**
    * Adds style="display:none" to the credentials div when homeBean.passwordProtected is not
    * "true". For example, a false value gives <div id="credentials" style="display:none">, and
    * "true" leaves the div visible on first render. The checkbox onclick changes visibility only
    * after that.
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_005fnotEqual_005f0.setProperty("homeBean.passwordProtected");
      _jspx_th_nested_005fnotEqual_005f0.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
      // The body is plain text with no nested tags, so it is written straight to the current
      // writer. No body content is pushed here.
      if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
         do {
            out.write(" style=\"display:none\"");
         } while(_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
      }

      if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
         return false;
      }
   }

   /**
    * Writes the label for the login-name field inside the credentials div.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f3.setKey("GLOBAL.UserProfile.LoginName");
      _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
         return false;
      }
   }

   /**
    * Runs the text tag for homeBean.username with size "50". The script requires this field only
    * when password protection is checked.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (TextTag)this.textTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f1.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f1.setProperty("homeBean.username");
      _jspx_th_nested_002dpriv_005ftext_005f1.setSize("50");
      _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == 5) {
         this.textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
         return true;
      } else {
         this.textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
         return false;
      }
   }

   /**
    * Writes the label for the password field inside the credentials div.
    */
   private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f4.setKey("GLOBAL.UserProfile.Password");
      _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
         return false;
      }
   }

   /**
    * Runs the password tag for homeBean.password with size "50". It sits in the credentials div,
    * so it is hidden along with the username when protection is off.
    */
   private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f0 = (PasswordTag)this.passwordTagPool.get(PasswordTag.class);
      _jspx_th_nested_002dpriv_005fpassword_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fpassword_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_002dpriv_005fpassword_005f0.setProperty("homeBean.password");
      _jspx_th_nested_002dpriv_005fpassword_005f0.setSize("50");
      _jspx_th_nested_002dpriv_005fpassword_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005fpassword_005f0.doEndTag() == 5) {
         this.passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
         return true;
      } else {
         this.passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
         return false;
      }
   }

   /**
    * Writes the usage summary only when homeBean.size is not the empty string. Its children take
    * this tag, not the root, as their parent.
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_005fnotEqual_005f1.setProperty("homeBean.size");
      _jspx_th_nested_005fnotEqual_005f1.setValue("");
      int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
         do {
            out.write("\r\n\t\t\t");
            if (this._jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n\t\t\t");
            if (this._jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
               return true;
            }

            // Writes the characters '%', ' ' and '(' after the current ratio. For example,
            // currentRatio 40, quotaSum 200 and size 500 produce "40% (200 / 500)".
            out.write(37);
            out.write(32);
            out.write(40);
            if (this._jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
               return true;
            }

            // Writes " / " between the quota sum and the size.
            out.write(32);
            out.write(47);
            out.write(32);
            if (this._jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
               return true;
            }

            // Closes the parenthesis and adds a break div. It is still inside the loop, so a
            // repeated body would repeat the whole line.
            out.write(")\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
         } while(_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == 2);
      }

      if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
         return false;
      }
   }

   /**
    * Writes the label that comes before the current-ratio figures. Its parent is the notEqual tag,
    * so it appears only when that tag evaluates its body.
    */
   private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
      _jspx_th_bean_005fmessage_005f5.setKey("jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.CurrentRatio");
      _jspx_th_bean_005fmessage_005f5.doStartTag();
      if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
         return false;
      }
   }

   /**
    * Writes the bean's homeBean.currentRatio value, the first number in the summary line.
    */
   private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this.writeTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
      _jspx_th_nested_005fwrite_005f0.setProperty("homeBean.currentRatio");
      _jspx_th_nested_005fwrite_005f0.doStartTag();
      if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
         this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
         return true;
      } else {
         this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
         return false;
      }
   }

   /**
    * Writes homeBean.quotaSum, the number just after the opening parenthesis.
    */
   private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag)this.writeTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f1.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
      _jspx_th_nested_005fwrite_005f1.setProperty("homeBean.quotaSum");
      _jspx_th_nested_005fwrite_005f1.doStartTag();
      if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
         this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
         return true;
      } else {
         this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
         return false;
      }
   }

   /**
    * Writes homeBean.size as the last number. This is the same property the enclosing notEqual tag
    * tests against the empty string.
    */
   private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag)this.writeTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f2.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
      _jspx_th_nested_005fwrite_005f2.setProperty("homeBean.size");
      _jspx_th_nested_005fwrite_005f2.doStartTag();
      if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5) {
         this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
         return true;
      } else {
         this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
         return false;
      }
   }

   /**
    * Writes the label shown above the dropdown, outside both the credentials div and the
    * conditional summary, so it always appears.
    */
   private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f6.setKey("jsp.system.config.configuration.jsp.CustomSetting.AutoHomeAllocation.MaxRatio");
      _jspx_th_bean_005fmessage_005f6.doStartTag();
      if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
         return false;
      }
   }

   /**
    * Runs the select tag for homeBean.quota with the options property "qpsRatios" and the CSS
    * class "input_txt". It is written inside the cbs-dropdown div, and its output ends the body
    * loop's last fragment.
    */
   private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag)this.selectTagPool.get(SelectTag.class);
      _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("homeBean.quota");
      _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("qpsRatios");
      _jspx_th_nested_002dpriv_005fselect_005f0.setStyleClass("input_txt");
      _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
         this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
         return true;
      } else {
         this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
         return false;
      }
   }

   static {
      // Runs once when the class loads, before any instance exists. _jspService relies on this
      // factory for every page context it gets and releases.
      jspFactory = JspFactory.getDefaultFactory();
   }
}
