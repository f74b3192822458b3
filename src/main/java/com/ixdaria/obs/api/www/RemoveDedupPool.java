/*
 * Handles both form and JSON calls that remove a storage pool by ID. Parameters come from a
 * JSONObject "reqParam" request attribute, else from a JSON request body, else from the ID request
 * parameter. Without a system session, JSON callers must pass checkSysPwd, while form callers are
 * forwarded to system-logon. removeDedupPool removes the pool from the system settings; when a
 * pool was removed, it logs the pool name and saves the server config.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.bfs.StoragePool;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remove an existing Dedup Pool from CBS
 */
public class RemoveDedupPool extends ApiStructsAction
{
   @Override
   @SneakyThrows
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   {
      response.setContentType("text/xml");
      Writer writer = null;
      
      JSONObject reqParam = null;
      JSONObject obj = new JSONObject();

      try
      {
         boolean isReqAttribute = false;
         try
         {
            // The cast is in its own try, so an attribute that is not a JSONObject is ignored and
            // reqParam stays null.
            reqParam = ( JSONObject ) request.getAttribute("reqParam");
         }
         catch( Exception e ) {}
         
         if( reqParam != null )
         {
            // When parameters arrive as an attribute, no writer is opened. Success then writes
            // nothing, and failures are rethrown to the caller.
            isReqAttribute = true;
         }
         else
         {
            writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
            try
            {
               reqParam = Util.getReqJSONObj( request );
            }
            catch( JSONException je )
            {
               // A body that is not valid JSON falls back to the form parameter ID.
               reqParam = null;
            }
         }
         
         if( request.getSession().getAttribute( "system" ) == null )
         {
            if( reqParam == null )
            {
               writer = null; // nothing written: the finally must not close (commit) the response before the forward
               return getActionForward( mapping, "system-logon", request, response );
            }
            else
               // Check Sys Password for JSON api.
               checkSysPwd( reqParam, isReqAttribute, request );
         }
         
         removeDedupPool(request, reqParam);

         if( writer != null ) writer.write("<OK/>");
      }
      catch (Exception e)
      {
         // With no writer there is nowhere to write, so the exception is rethrown unchanged;
         // @SneakyThrows lets it leave execute undeclared.
         if( writer == null ) throw e;
         String msg = "";
         try
         {
            // JSON callers receive {"Status":"Error","Message":...}, and form callers receive
            // <err>message</err>. If building the JSON fails, an empty string is written.
            if( reqParam != null )
            {
               obj.put("Status", "Error");
               obj.put("Message", e.getMessage());
               msg = obj.toString();
            }
            else
            {
               msg = MessageFormat.format("<err>{0}</err>", e.getMessage());
            }
         }
         catch( JSONException je )
         {
            
         } 
         writer.write(msg);
      }
      finally
      {
         if( writer != null ) writer.close();
      }

      return null;
   }

   private void removeDedupPool(HttpServletRequest request, JSONObject reqParam )
   {
      // The JSON "ID" takes precedence whenever parameters came as JSON.
      String id = reqParam == null ? request.getParameter("ID") : reqParam.getString( "ID" );

      // Remove dedup pool
      StoragePool dedupPool = ServerConfig.getSystemSetting().removePool(id);

      // Log remove operation
      if (dedupPool != null)
      {
         String name = dedupPool.getName();
         ServerConfig.getSystemLogger().logAdminAction("", "[RemoveDedupPool] Removed dedup pool \"" + name + "\"");

         // The config is saved only when a pool was actually removed. An unknown ID changes
         // nothing and still gets an <OK/> reply when a writer is open.
         ServerConfig.saveServerConfigJson();
      }
   }
}
