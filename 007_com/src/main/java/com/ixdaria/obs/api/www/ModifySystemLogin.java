/*
 * Changes the system login name and answers in XML. execute first passes the LoginName parameter
 * to the users-XML login check, then, if the session holds a "system" user, stores the name
 * through ServerConfig and replies <OK/>; without that session it returns the system-logon
 * forward. Any exception raised inside the try is written back as <err>message</err>.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ModifySystemLogin extends ApiStructsAction
{
   @SneakyThrows
   public ActionForward execute(ActionMapping mapping, ActionForm form,
                           HttpServletRequest request, HttpServletResponse response)
   {
      // This call sits outside the try, so anything it throws leaves execute (undeclared, through
      // @SneakyThrows) instead of becoming an <err> reply. It also runs before the session check,
      // so it applies even to callers with no system session.
      ServerConfig.loadUsersXml().checkLoginName(request.getServerName(), request.getParameter("LoginName"), false);
      
      response.setContentType("text/xml");
      Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
      try
      {
         if(request.getSession().getAttribute("system") == null)
         {
            // On this path the finally still closes the writer before the forward is returned.
            return getActionForward(mapping, "system-logon", request, response);
         }
         else
         {
            modifySystemLogin(request);
            writer.write("<OK/>");
         }

      }
      catch(Exception e)
      {
         String msg = MessageFormat.format("<err>{0}</err>", e.getMessage());
         writer.write(msg);
      }
      finally
      {
         writer.close();
      }

      return null;
   }

   @SneakyThrows
   private void modifySystemLogin(HttpServletRequest request)
   {
      String loginName = request.getParameter("LoginName");
      // A missing parameter (null) and an empty one are both rejected with a DbsException, which
      // execute writes back as <err>Login name cannot be empty.</err>.
      if ((loginName == null) || ("".equals(loginName)))
      {
         throw new DbsException("Login name cannot be empty.");
      }
      ServerConfig.getSystemLoginInfo().setLoginName(loginName);
   }
}
