/*
 * Guards the nested Struts textarea with read and write privilege checks run at the start of each
 * use. A check reads either a literal privilege string or, through
 * PrivTagUtils.checkPrivilegesProperty, a privilege string held in a property of the current
 * nested bean. If reading is denied, a mask or, with DEBUG set, the denial message is printed and
 * the parent does not render. If only writing is denied, the parent renders the textarea disabled.
 * doEndTag then re-enables it and clears all per-use state.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.nested.html.NestedTextareaTag;

public class TextareaTag extends NestedTextareaTag implements IConstant {
   /**
    * Each literal overrides its Property form; the property is looked up only when the literal is
    * null.
    */
   private String readPrivileges = null;
   private String writePrivileges = null;
   private String readPrivilegesProperty = null;
   private String writePrivilegesProperty = null;

   /**
    * Hold the OperationProhibited message when a check failed; null means access was granted or
    * never checked.
    */
   private String readDenied = null;
   private String writeDenied = null;

   public int doStartTag() throws JspException {

      try {

         // Both checks always run in turn, so a read denial and a write denial can be recorded for
         // the same use.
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
         if (readDenied != null) {
            JspWriter out = pageContext.getOut();
            if (DEBUG)
               out.print(readDenied);
            else
               out.print("*****");

            return EVAL_BODY_BUFFERED;
         }

         if (writeDenied != null) {
            // Disabling before the parent's start makes it render the textarea disabled; the flag
            // stays on the instance until doEndTag.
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
            setDisabled(false);
         }

         // After a read denial the parent's end handling is skipped, matching the skipped start.
         if (readDenied != null) {
            return EVAL_PAGE;
         }

         return super.doEndTag();
      } finally {
         // Resetting in finally keeps state from one use out of the next, even when the parent's
         // doEndTag throws.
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
