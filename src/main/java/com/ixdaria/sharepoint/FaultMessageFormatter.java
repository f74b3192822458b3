/*
 * Turns an exception and its chain of causes into one line of text. NoPermission faults, and
 * SystemError faults that have a reason, get a fixed sentence. Other MethodFaults list their fault
 * messages and any invalid property or file, then follow the fault cause. Other throwables print
 * their raw or normal message and follow getCause. Each step down lowers a depth budget.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.FileFault;
import com.vmware.vim25.InvalidArgument;
import com.vmware.vim25.LocalizableMessage;
import com.vmware.vim25.LocalizedMethodFault;
import com.vmware.vim25.MethodFault;
import com.vmware.vim25.NoPermission;
import com.vmware.vim25.SystemError;

public class FaultMessageFormatter
{

    protected static String describe( Throwable t )
    {
        // A budget of 10 shows the top throwable and at most ten causes below it.
        return describeDepth( t, 10 );
    }

    private static String describeDepth( Throwable t, int depth )
    {
        if ( t == null )
        {
            // A null cause ends the chain, and callers then leave out the Caused by part.
            return null;
        }

        if ( t instanceof NoPermission )
        {
            NoPermission noPermission = ( NoPermission )t;

            // Returns at once, without following any cause.
            return "[" + t.getClass().getName() + "] Current user has no privilege \"" + noPermission.getPrivilegeId() + "\" on entity \"" + noPermission.getObject().getVal() + "\" of type \"" + noPermission.getObject().getType() + "\"";
        }

        if ( t instanceof SystemError )
        {
            String reason = ( (SystemError)t ).getReason();

            // A null or empty reason falls through to the general MethodFault path below.
            if ( reason != null && !"".equals( reason ) )
            {
                return "[" + t.getClass().getName() + "] " + reason;
            }
        }

        StringBuilder sb = new StringBuilder();
        if ( t instanceof MethodFault )
        {
            MethodFault fault = ( MethodFault )t;

            sb.append( "[" );
            sb.append( fault.getClass().getName() );
            sb.append( "] " );

            LocalizableMessage[] faultMessages = fault.getFaultMessage();
            if ( faultMessages != null && faultMessages.length > 0 )
            {
                for ( LocalizableMessage faultMessage : faultMessages )
                {
                    // Each message is followed by a space, so messages A and B give "[name] A B ".
                    sb.append( faultMessage.getMessage() );
                    sb.append( " " );
                }
            }

            if ( t instanceof InvalidArgument )
            {
                InvalidArgument invalidArgument = ( InvalidArgument )t;
                String str1 = invalidArgument.getInvalidProperty();

                if ( str1 != null )
                {
                    sb.append( "(InvalidProperty: " );
                    sb.append( str1 );
                    sb.append( ") " );
                }

            }

            if ( t instanceof FileFault )
            {
                FileFault fileFault = ( FileFault )t;
                String str2 = fileFault.getFile();

                if ( str2 != null )
                {
                    sb.append( "(FileFault: " );
                    sb.append( str2 );
                    sb.append( ") " );
                }
            }

            if ( depth > 0 )
            {
                // MethodFaults follow getFaultCause rather than getCause. A fault with message A
                // whose cause is a SystemError with reason B gives "[name] A  > Caused by
                // [SystemError name] B".
                LocalizedMethodFault faultCause = fault.getFaultCause();

                if ( faultCause != null )
                {
                    String str3 = describeDepth( faultCause.getFault(), depth - 1 );

                    if ( str3 != null )
                    {
                        sb.append( " > Caused by " );
                        sb.append( str3 );
                    }
                }
            }

            return sb.toString();
        }

        if ( t instanceof InterruptedException )
        {
            // Checked only after MethodFault, and gives no cause text.
            return "Interrupted";
        }

        String str3;

        if ( t instanceof LocalizedMessageSource )
        {
            // getRawMessage leaves out the cause text that LocalizedRuntimeException.getMessage
            // adds, since causes are appended separately below.
            str3 = ( (LocalizedMessageSource)t ).getRawMessage();
        }
        else
            str3 = t.getMessage();
            
        if ( str3 != null && !"".equals( str3 ) )
        {
            sb.append( str3 );
        }
        else
        {
            // With no message, the class name is shown while budget remains, and
            // ErrorFormatter.format output at the last level.
            sb.append( "[" );
            if ( depth > 0 )
                // only print the class name if we're not at the bottom
                sb.append( t.getClass().getName() );
            else
                // at the bottom of the stack, print the full type info
                sb.append( ErrorFormatter.format( t, true ) );
            sb.append( "]" );
        }

        if ( depth > 0 )
        {
            String str4 = describeDepth( t.getCause(), depth - 1 );

            if ( str4 != null )
            {
                sb.append( " > Caused by " );
                sb.append( str4 );
            }
        }

        return sb.toString();
    }

}
