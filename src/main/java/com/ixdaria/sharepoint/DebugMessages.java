package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

public class DebugMessages
{
   // Prefixes the debug message with the caller
   // in the form of "[ClassName.methodName]"
   public static String prefixWithCaller(String debugMessage)
   {
      return withTag(callerClassMethod(), debugMessage);
   }

   // Prefixes the debug message with "[tag]"
   public static String withTag(String tag, String debugMessage)
   {
      return "[" + tag + "] " + debugMessage;
   }

   // Same as withTag, preceded by the timestamp
   public static String withTimestamp(String tag, String debugMessage)
   {
      return TimeUtil.getTimestamp() + withTag(tag, debugMessage);
   }

   // Caller method name in the form of "ClassName.methodName"
   public static String callerName() {
      return callerClassMethod();
   }

   // Caller method name in the form of "ClassName.methodName"
   private static String callerClassMethod() 
   {
      // Index 3 depends on the exact call depth; calling this method from any other depth returns
      // the wrong frame.
      StackTraceElement ste = Thread.currentThread().getStackTrace()[3]; // skips getStackTrace, this method and its public caller
      String clsName = ste.getClassName();
      clsName = clsName.substring(clsName.lastIndexOf(".") + 1);  //Strips away the package prefix of the caller class
      return clsName + "." + ste.getMethodName();
   }

   public static String getStackMessages(Throwable t, boolean includeFullTrace)
   {
      // Runtime exceptions always get the full trace; checked exceptions get only the chain of
      // causes unless a full trace is asked for.
      if (includeFullTrace || t instanceof RuntimeException)
      {
         // Output the full stack trace
         try
         {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
            // print out the stack to a string
            PrintStream ps = new PrintStream(baos, false, "UTF8");
            try
            {
               t.printStackTrace(ps);
            }
            finally
            {
               ps.close();
            }
            // Strip the package prefix from the trace
            String msg =  StringUtil.replaceAll(baos.toString("UTF8"), "com.ixdaria.", "");
            return msg;
         }
         catch(UnsupportedEncodingException ue)
         {
            throw new RuntimeException("[PrintoutDebug.getStackMessages] Unsupported encoding. Reason = " + ue.getMessage());
         }
      }
      else
      {
         StringBuffer errMesg = new StringBuffer(1024);
         Throwable cause = t;
         
         do
         {
            if (cause != t)
               errMesg.append(", caused by ");

            errMesg.append("[");
            errMesg.append(cause.getClass().getSimpleName());
            errMesg.append("] ");

            // A cause with no message is appended as "null".
            errMesg.append(cause.getMessage());
         } while((cause = cause.getCause()) != null);
         
         return errMesg.toString();
      }
   }
}
