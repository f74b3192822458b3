/*
 * Wraps the nested Struts password field with read and write privilege checks made at the start of
 * each use. Each check takes either a literal privilege string or the name of a bean property
 * holding one, which PrivTagUtils.checkPrivilegesProperty resolves against the current nested
 * bean. On a read denial a mask, or the denial message when DEBUG is set, is printed and the
 * parent never renders. On a write denial the parent renders the field disabled. doEndTag
 * re-enables the field and clears every per-use attribute and denial.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.nested.html.NestedPasswordTag;

public class PasswordTag extends NestedPasswordTag implements IConstant {
   /**
    * Literal privilege strings take precedence; the Property forms are consulted only when the
    * matching literal is null.
    */
   private String readPrivileges = null;
   private String writePrivileges = null;
   private String readPrivilegesProperty = null;
   private String writePrivilegesProperty = null;

   /**
    * Messages of caught OperationProhibited exceptions; non-null means that access was denied, and
    * both doStartTag and doEndTag branch on them.
    */
   private String readDenied = null;
   private String writeDenied = null;

   public int doStartTag() throws JspException {

      try {
         // The read and write checks are independent, so both denials can be recorded for the same
         // use; the read denial then wins below.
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
            // The disabled flag outlives this call on the instance, so doEndTag has to switch it
            // off again.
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

         if (readDenied != null) {
            return EVAL_PAGE;
         }

         return super.doEndTag();
      } finally {
         // Clearing in finally resets the instance even when the parent throws, so the next use
         // starts with no privileges or denials left over.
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
