/*
 * Pairs each SMS sender kind with a display label from getName; Sender stores the constant's
 * name(), not this label.
 */
package com.ixdaria.cbs.system.config;

public enum EditConfigBean$MFA$Sender$SenderType
        {

            PHONE("Phone Number"), SID("Alphanumeric Sender ID"), SHORT_CODE("Short Code"), SERVICE_ID("Messaging Service ID");

            String sName;

            private EditConfigBean$MFA$Sender$SenderType(String name)
            {
                this.sName = name;
            }

            public String getName()
            {
                return sName;
            }
        }
