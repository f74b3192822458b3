package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the add-backup-set heading and the Windows user authentication fields of
 * EditBackupSetBean.general.winUserAuth: domain, username and a disabled password.
 */
public final class editWinUserAuthTop_jsp extends HttpJspBase implements JspSourceDependent {
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

   /**
    * Maps the included winUserAuth.jsp to a recorded modification value. The container compares
    * this with the file, so edits there cause this page to be rebuilt.
    */
   private static Map<String, Long> dependants = new HashMap<>(1);

   private TagHandlerPool messageTagPool;

   private TagHandlerPool nestedRootTagPool;

   private TagHandlerPool nestedPropertyTagPool;

   private TagHandlerPool textTagPool;

   private TagHandlerPool passwordTagPool;

   private ExpressionFactory expressionFactory;

   private InstanceManager instanceManager;

   static {
      dependants.put("/obs-access/user/backupSet/general/winUserAuth.jsp", 1429863867234L);
   }

   public Map<String, Long> getDependants() {
      return dependants;
   }

   /**
    * Each pool hands out reused handler instances. Every get must be matched by a reuse on every
    * path, including the early returns.
    */
   public void _jspInit() {
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this.nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this.nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this.textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this.passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
      this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
   }

   public void _jspDestroy() {
      this.messageTagPool.release();
      this.nestedRootTagPool.release();
      this.nestedPropertyTagPool.release();
      this.textTagPool.release();
      this.passwordTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      editWinUserAuthTop_jsp _jspx_page = this;
      JspWriter jspWriter = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         PageContext _jspxFactory = jspFactory.getPageContext(this, request, response, null, true, '\u2000', true);
         pageContext = _jspxFactory;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         jspWriter = pageContext.getOut();
         // the current writer; replaced by a body content while a nested tag buffers its body
         Object out = jspWriter;
         ((JspWriter)out)
            .write(
               " \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t<h2>"
            );
         if (this._jspx_meth_messageAddBackupSet((PageContext)pageContext)) {
            return;
         }

         ((JspWriter)out).write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\t\r\n\t");
         NestedRootTag nestedRootTag = (NestedRootTag)this.nestedRootTagPool.get(NestedRootTag.class);
         nestedRootTag.setPageContext(pageContext);
         nestedRootTag.setParent(null);
         nestedRootTag.setName("EditBackupSetBean");
         // 0 skips the body and 1 writes it straight to the current writer. 2 (EVAL_BODY_BUFFERED)
         // first needs a BodyContent pushed to capture it.
         int _jspx_eval_nestedRoot_0 = nestedRootTag.doStartTag();
         if (_jspx_eval_nestedRoot_0 != 0) {
            if (_jspx_eval_nestedRoot_0 != 1) {
               // Until the matching pop, everything below writes into this buffer instead of the
               // page writer. Pushes and pops must pair up in nesting order, or later text lands
               // in the wrong buffer.
               out = pageContext.pushBody();
               nestedRootTag.setBodyContent((BodyContent)out);
               nestedRootTag.doInitBody();
            }

            do {
               ((JspWriter)out).write("\r\n\t\t");
               NestedPropertyTag nestedPropertyTag_0 = (NestedPropertyTag)this.nestedPropertyTagPool.get(NestedPropertyTag.class);
               nestedPropertyTag_0.setPageContext(pageContext);
               // Parent links are how nested tags find their context. general resolves against the
               // root bean, winUserAuth against general, and the fields against winUserAuth, which
               // gives paths such as general.winUserAuth.domain.
               nestedPropertyTag_0.setParent(nestedRootTag);
               nestedPropertyTag_0.setProperty("general");
               int _jspx_eval_nestedProperty_0 = nestedPropertyTag_0.doStartTag();
               if (_jspx_eval_nestedProperty_0 != 0) {
                  if (_jspx_eval_nestedProperty_0 != 1) {
                     out = pageContext.pushBody();
                     nestedPropertyTag_0.setBodyContent((BodyContent)out);
                     nestedPropertyTag_0.doInitBody();
                  }

                  do {
                     ((JspWriter)out).write("\r\n\t\t\t");
                     NestedPropertyTag nestedPropertyTag_1 = (NestedPropertyTag)this.nestedPropertyTagPool.get(NestedPropertyTag.class);
                     nestedPropertyTag_1.setPageContext(pageContext);
                     nestedPropertyTag_1.setParent(nestedPropertyTag_0);
                     nestedPropertyTag_1.setProperty("winUserAuth");
                     int _jspx_eval_nestedProperty_1 = nestedPropertyTag_1.doStartTag();
                     if (_jspx_eval_nestedProperty_1 != 0) {
                        if (_jspx_eval_nestedProperty_1 != 1) {
                           out = pageContext.pushBody();
                           nestedPropertyTag_1.setBodyContent((BodyContent)out);
                           nestedPropertyTag_1.doInitBody();
                        }

                        do {
                           ((JspWriter)out).write("\r\n\t\t\t\t<h3>");
                           if (this._jspx_meth_messageGeneral((JspTag)nestedPropertyTag_1, pageContext)) {
                              return;
                           }

                           ((JspWriter)out).write("</h3>\r\n\t\t\t\t");
                           ((JspWriter)out)
                              .write(
                                 " \r\n \r\n\r\n\r\n\r\n\r\n\r\n"
                              );
                           if (this._jspx_meth_messageDomain((JspTag)nestedPropertyTag_1, pageContext)) {
                              return;
                           }

                           ((JspWriter)out).write("<br>\r\n");
                           TextTag textTag_0 = (TextTag)this.textTagPool.get(TextTag.class);
                           textTag_0.setPageContext(pageContext);
                           textTag_0.setParent(nestedPropertyTag_1);
                           textTag_0.setProperty("domain");
                           // 50 is the input width in characters, as in the HTML size attribute.
                           textTag_0.setSize("50");
                           // Both text fields carry the write privilege for Windows user
                           // authentication. The password field carries none and is always
                           // rendered disabled.
                           textTag_0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
                           textTag_0.doStartTag();
                           if (textTag_0.doEndTag() == 5) {
                              this.textTagPool.reuse(textTag_0);
                              return;
                           }

                           this.textTagPool.reuse(textTag_0);
                           ((JspWriter)out).write("\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_messageUsername((JspTag)nestedPropertyTag_1, pageContext)) {
                              return;
                           }

                           ((JspWriter)out).write("<br>\r\n");
                           TextTag textTag_1 = (TextTag)this.textTagPool.get(TextTag.class);
                           textTag_1.setPageContext(pageContext);
                           textTag_1.setParent(nestedPropertyTag_1);
                           textTag_1.setProperty("username");
                           textTag_1.setSize("50");
                           textTag_1.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
                           textTag_1.doStartTag();
                           if (textTag_1.doEndTag() == 5) {
                              this.textTagPool.reuse(textTag_1);
                              return;
                           }

                           this.textTagPool.reuse(textTag_1);
                           ((JspWriter)out).write("\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_messagePassword((JspTag)nestedPropertyTag_1, pageContext)) {
                              return;
                           }

                           ((JspWriter)out).write("<br>\r\n");
                           if (this._jspx_meth_passwordField((JspTag)nestedPropertyTag_1, pageContext)) {
                              return;
                           }

                           ((JspWriter)out).write("\r\n\t\t\t");
                        } while(nestedPropertyTag_1.doAfterBody() == 2);

                        // Pops only when a body was pushed, i.e. when doStartTag returned 2. out
                        // then reverts to the enclosing writer.
                        if (_jspx_eval_nestedProperty_1 != 1) {
                           out = pageContext.popBody();
                        }
                     }

                     // 5 is SKIP_PAGE. The handler goes back to the pool before rendering stops.
                     if (nestedPropertyTag_1.doEndTag() == 5) {
                        this.nestedPropertyTagPool.reuse(nestedPropertyTag_1);
                        return;
                     }

                     this.nestedPropertyTagPool.reuse(nestedPropertyTag_1);
                     ((JspWriter)out).write("\r\n\t\t");
                  } while(nestedPropertyTag_0.doAfterBody() == 2);

                  if (_jspx_eval_nestedProperty_0 != 1) {
                     out = pageContext.popBody();
                  }
               }

               // Same pairing rule as for the inner tag: the pop above has already restored the
               // writer this text goes to.
               if (nestedPropertyTag_0.doEndTag() == 5) {
                  this.nestedPropertyTagPool.reuse(nestedPropertyTag_0);
                  return;
               }

               this.nestedPropertyTagPool.reuse(nestedPropertyTag_0);
               ((JspWriter)out).write(13);
               ((JspWriter)out).write(10);
               ((JspWriter)out).write(9);
            } while(nestedRootTag.doAfterBody() == 2);

            // After this pop, out is the page writer again, so the closing divs are written
            // unbuffered.
            if (_jspx_eval_nestedRoot_0 != 1) {
               out = pageContext.popBody();
            }
         }

         if (nestedRootTag.doEndTag() == 5) {
            this.nestedRootTagPool.reuse(nestedRootTag);
            return;
         }

         this.nestedRootTagPool.reuse(nestedRootTag);
         ((JspWriter)out).write("\r\n\t</div>\r\n</div>");
      } catch (Throwable t) {
         if (!(t instanceof SkipPageException)) {
            // Uses the page-level writer, not out, because out may still be a pushed body content
            // when the exception is thrown.
            if (jspWriter != null && jspWriter.getBufferSize() != 0) {
               try {
                  // Once the response is committed, buffered text can only be flushed. Otherwise
                  // it is cleared so the error page starts clean.
                  if (response.isCommitted()) {
                     jspWriter.flush();
                  } else {
                     jspWriter.clearBuffer();
                  }
               } catch (IOException ioException) {
               }
            }

            if (pageContext != null) {
               pageContext.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every exit, including the early SKIP_PAGE returns.
         jspFactory.releasePageContext(pageContext);
      }
   }

   /**
    * Writes the localized text for the key, as the other message helpers do. Returns true when the
    * page must stop, so the caller returns at once.
    */
   private boolean _jspx_meth_messageAddBackupSet(PageContext _jspx_page_context) throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      PageContext pageContext = _jspx_page_context;
      MessageTag messageTag_0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag_0.setPageContext(_jspx_page_context);
      messageTag_0.setParent(null);
      messageTag_0.setKey("jsp.obs.access.user.backupSets.AddBackupSet");
      messageTag_0.doStartTag();
      if (messageTag_0.doEndTag() == 5) {
         this.messageTagPool.reuse(messageTag_0);
         return true;
      } else {
         this.messageTagPool.reuse(messageTag_0);
         return false;
      }
   }

   private boolean _jspx_meth_messageGeneral(JspTag _jspx_th_nested_nestedPropertyTag_1, PageContext _jspx_page_context) throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      PageContext pageContext = _jspx_page_context;
      MessageTag messageTag_0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag_0.setPageContext(_jspx_page_context);
      messageTag_0.setParent((Tag)_jspx_th_nested_nestedPropertyTag_1);
      messageTag_0.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
      messageTag_0.doStartTag();
      if (messageTag_0.doEndTag() == 5) {
         this.messageTagPool.reuse(messageTag_0);
         return true;
      } else {
         this.messageTagPool.reuse(messageTag_0);
         return false;
      }
   }

   private boolean _jspx_meth_messageDomain(JspTag _jspx_th_nested_nestedPropertyTag_1, PageContext _jspx_page_context) throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      PageContext pageContext = _jspx_page_context;
      MessageTag messageTag_0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag_0.setPageContext(_jspx_page_context);
      messageTag_0.setParent((Tag)_jspx_th_nested_nestedPropertyTag_1);
      messageTag_0.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
      messageTag_0.doStartTag();
      if (messageTag_0.doEndTag() == 5) {
         this.messageTagPool.reuse(messageTag_0);
         return true;
      } else {
         this.messageTagPool.reuse(messageTag_0);
         return false;
      }
   }

   private boolean _jspx_meth_messageUsername(JspTag _jspx_th_nested_nestedPropertyTag_1, PageContext _jspx_page_context) throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      PageContext pageContext = _jspx_page_context;
      MessageTag messageTag_0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag_0.setPageContext(_jspx_page_context);
      messageTag_0.setParent((Tag)_jspx_th_nested_nestedPropertyTag_1);
      messageTag_0.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
      messageTag_0.doStartTag();
      if (messageTag_0.doEndTag() == 5) {
         this.messageTagPool.reuse(messageTag_0);
         return true;
      } else {
         this.messageTagPool.reuse(messageTag_0);
         return false;
      }
   }

   private boolean _jspx_meth_messagePassword(JspTag _jspx_th_nested_nestedPropertyTag_1, PageContext _jspx_page_context) throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      PageContext pageContext = _jspx_page_context;
      MessageTag messageTag_0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag_0.setPageContext(_jspx_page_context);
      messageTag_0.setParent((Tag)_jspx_th_nested_nestedPropertyTag_1);
      messageTag_0.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
      messageTag_0.doStartTag();
      if (messageTag_0.doEndTag() == 5) {
         this.messageTagPool.reuse(messageTag_0);
         return true;
      } else {
         this.messageTagPool.reuse(messageTag_0);
         return false;
      }
   }

   /**
    * Renders the password input bound to winUserAuth.password. It is always disabled, and browsers
    * do not submit disabled fields with the form.
    */
   private boolean _jspx_meth_passwordField(JspTag _jspx_th_nested_nestedPropertyTag_1, PageContext _jspx_page_context) throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      PageContext pageContext = _jspx_page_context;
      PasswordTag passwordTag_0 = (PasswordTag)this.passwordTagPool.get(PasswordTag.class);
      passwordTag_0.setPageContext(_jspx_page_context);
      passwordTag_0.setParent((Tag)_jspx_th_nested_nestedPropertyTag_1);
      passwordTag_0.setProperty("password");
      passwordTag_0.setSize("50");
      passwordTag_0.setDisabled(true);
      passwordTag_0.doStartTag();
      if (passwordTag_0.doEndTag() == 5) {
         this.passwordTagPool.reuse(passwordTag_0);
         return true;
      } else {
         this.passwordTagPool.reuse(passwordTag_0);
         return false;
      }
   }
}
