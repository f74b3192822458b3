package com.ixdaria.sharepoint;

import com.vmware.vim25.FileFault;
import com.vmware.vim25.InvalidArgument;
import com.vmware.vim25.LocalizableMessage;
import com.vmware.vim25.LocalizedMethodFault;
import com.vmware.vim25.MethodFault;
import com.vmware.vim25.NoPermission;
import com.vmware.vim25.SystemError;

/**
 * Builds one-line descriptions of exceptions and fault chains, with the links joined by " > Caused
 * by ".
 */
public class FaultMessageFormatter
{

    protected static String describe( Throwable paramThrowable )
    {
        // Depth 10 bounds the recursion at eleven levels, which also stops cyclic cause chains.
        return describeDepth( paramThrowable, 10 );
    }

    private static String describeDepth( Throwable paramThrowable, int paramInt )
    {
        if ( paramThrowable == null )
        {
            return null;
        }

        // Permission faults report only the privilege and the entity; their causes are not
        // followed.
        if ( paramThrowable instanceof NoPermission )
        {
            NoPermission localObject = ( NoPermission )paramThrowable;

            return "[" + paramThrowable.getClass().getName() + "] Current user has no privilege \"" + localObject.getPrivilegeId() + "\" on entity \"" + localObject.getObject().getVal() + "\" of type \"" + localObject.getObject().getType() + "\"";
        }

        if ( paramThrowable instanceof SystemError )
        {
            String reason = ( (SystemError)paramThrowable ).getReason();

            // A SystemError with a non-empty reason returns just that reason. A null or empty
            // reason falls through to the checks below.
            if ( reason != null && !"".equals( reason ) )
            {
                return "[" + paramThrowable.getClass().getName() + "] " + reason;
            }
        }

        StringBuilder localStringBuilder = new StringBuilder();
        if ( paramThrowable instanceof MethodFault )
        {
            MethodFault localObject = ( MethodFault )paramThrowable;

            localStringBuilder.append( "[" );
            localStringBuilder.append( localObject.getClass().getName() );
            localStringBuilder.append( "] " );

            // Each localized message is followed by a single space.
            LocalizableMessage[] arrayOfLocalizableMessage = localObject.getFaultMessage();
            if ( arrayOfLocalizableMessage != null && arrayOfLocalizableMessage.length > 0 )
            {
                for ( LocalizableMessage localLocalizableMessage : arrayOfLocalizableMessage )
                {
                    localStringBuilder.append( localLocalizableMessage.getMessage() );
                    localStringBuilder.append( " " );
                }
            }

            if ( paramThrowable instanceof InvalidArgument )
            {
                InvalidArgument localObject2 = ( InvalidArgument )paramThrowable;
                String str1 = localObject2.getInvalidProperty();

                if ( str1 != null )
                {
                    localStringBuilder.append( "(InvalidProperty: " );
                    localStringBuilder.append( str1 );
                    localStringBuilder.append( ") " );
                }

            }

            if ( paramThrowable instanceof FileFault )
            {
                FileFault localObject2 = ( FileFault )paramThrowable;
                String str2 = localObject2.getFile();

                if ( str2 != null )
                {
                    localStringBuilder.append( "(FileFault: " );
                    localStringBuilder.append( str2 );
                    localStringBuilder.append( ") " );
                }
            }

            // Fault causes come from getFaultCause, not from the Throwable's getCause.
            if ( paramInt > 0 )
            {
                LocalizedMethodFault localLocalizedMethodFault = localObject.getFaultCause();

                if ( localLocalizedMethodFault != null )
                {
                    String str3 = describeDepth( localLocalizedMethodFault.getFault(), paramInt - 1 );

                    if ( str3 != null )
                    {
                        localStringBuilder.append( " > Caused by " );
                        localStringBuilder.append( str3 );
                    }
                }
            }

            return localStringBuilder.toString();
        }

        // Interruption is reported as the bare word, with no cause chain.
        if ( paramThrowable instanceof InterruptedException )
        {
            return "Interrupted";
        }

        String str3;

        // The raw text is used because this method appends the causes itself.
        if ( paramThrowable instanceof LocalizedMessageSource )
        {
            str3 = ( (LocalizedMessageSource)paramThrowable ).getRawMessage();
        }
        else
            str3 = paramThrowable.getMessage();
            
        if ( str3 != null && !"".equals( str3 ) )
        {
            localStringBuilder.append( str3 );
        }
        else
        {
            localStringBuilder.append( "[" );
            if ( paramInt > 0 )
                // only print the class name if we're not at the bottom
                localStringBuilder.append( paramThrowable.getClass().getName() );
            else
                // at the bottom of the stack, print the full type info
                localStringBuilder.append( ErrorFormatter.format( paramThrowable, true ) );
            localStringBuilder.append( "]" );
        }

        // For example, message "a" caused by an IOException with no message gives "a > Caused by
        // [java.io.IOException]".
        if ( paramInt > 0 )
        {
            String str4 = describeDepth( paramThrowable.getCause(), paramInt - 1 );

            if ( str4 != null )
            {
                localStringBuilder.append( " > Caused by " );
                localStringBuilder.append( str4 );
            }
        }

        return localStringBuilder.toString();
    }

}
