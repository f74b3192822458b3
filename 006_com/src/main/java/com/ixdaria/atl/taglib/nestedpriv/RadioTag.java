/*
 * Adds read and write privilege checks to the nested Struts radio button. Each check uses either a
 * literal privilege string or a bean property named in the Property attribute, read through
 * PrivTagUtils.checkPrivilegesProperty. A read denial prints a mask, or the denial message when
 * DEBUG is set, and skips the body and the parent entirely. A write denial lets the parent render
 * the button with disabled set, and doEndTag clears that flag together with all per-use fields.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.nested.html.NestedRadioTag;

public class RadioTag extends NestedRadioTag implements IConstant {
   /**
    * A literal privilege string overrides its Property counterpart, which is only read when the
    * literal is null.
    */
   private String readPrivileges = null;
   private String writePrivileges = null;
   private String readPrivilegesProperty = null;
   private String writePrivilegesProperty = null;

   /**
    * Non-null after doStartTag when the matching check threw OperationProhibited; holds that
    * exception's message.
    */
   private String readDenied = null;
   private String writeDenied = null;

   public int doStartTag() throws JspException {

      try {

         // A denial is caught and recorded rather than thrown, so the page keeps rendering with
         // the button masked or disabled.
         if (readPrivileges != null) {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
         } else if (readPrivilegesProperty != null) {
            PrivTagUtils.checkPrivilegesProperty(this, pageContext, readPrivilegesProperty);
         }
      } catch (OperationProhibited ex) {
         readDenied = ex.getMessage();
      }

      try {
         if (writePrivileges != null) {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            StrutsAction.checkPrivileges(this.getClass(), request, writePrivileges);
         } else if (writePrivilegesProperty != null) {
            PrivTagUtils.checkPrivilegesProperty(this, pageContext, writePrivilegesProperty);
         }
      } catch (OperationProhibited ex) {
         writeDenied = ex.getMessage();
      }

      try {
         JspWriter out = pageContext.getOut();

         if (readDenied != null) {
            if (DEBUG)
               out.print(readDenied);
            else
               out.print("*****");

            // Unlike the other field tags here, a read denial on a radio button skips the body
            // instead of buffering it.
            return SKIP_BODY;
         }

         if (writeDenied != null) {
            setDisabled(true);
            return super.doStartTag();
         }


         return super.doStartTag();
      } catch (IOException ex) {
         ex.printStackTrace();
         return EVAL_BODY_BUFFERED;
      }
   }

   public int doEndTag() throws JspException {

      try {
         if (writeDenied != null) {
            // Reset before the parent's end so a reused instance is not left disabled.
            setDisabled(false);
         }

         if (readDenied != null) {
            return EVAL_PAGE;
         }

         return super.doEndTag();
      } finally {
         // The finally block clears state whatever the parent does, so attributes from one use
         // never reach the next.
         readPrivileges = null;
         writePrivileges = null;
         readPrivilegesProperty = null;
         writePrivilegesProperty = null;
         readDenied = null;
         writeDenied = null;
      }
   }

   public String getReadPrivileges() {
      return readPrivileges;
   }

   public void setReadPrivileges(String readPrivileges) {
      this.readPrivileges = readPrivileges;
   }

   public String getWritePrivileges() {
      return writePrivileges;
   }

   public void setWritePrivileges(String writePrivileges) {
      this.writePrivileges = writePrivileges;
   }

   public String getReadPrivilegesProperty() {
      return readPrivilegesProperty;
   }

   public void setReadPrivilegesProperty(String readPrivilegesProperty) {
      this.readPrivilegesProperty = readPrivilegesProperty;
   }

   public String getWritePrivilegesProperty() {
      return writePrivilegesProperty;
   }

   public void setWritePrivilegesProperty(String writePrivilegesProperty) {
      this.writePrivilegesProperty = writePrivilegesProperty;
   }
}
