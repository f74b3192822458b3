/*
 * Holds the mobile authentication settings of an MFA form: an on/off switch, a host name, a chosen
 * connector with its option list, flags for system-user logon and recovery, and an authenticator
 * type with a name. The type is stored as an enum but exposed as its constant name, so
 * getAuthenticatorType and setAuthenticatorType exchange strings. clone copies values through
 * those same accessors, and reset clears the checkbox flags before Struts binds a request.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.cloud.obs.IConstant.AuthenticatorType;
import com.ixdaria.atl.jsp.SelectOption;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditConfigBean$MFA$MobileAuthentication extends ActionForm
    {

        private boolean               enable;

        private String                hostname;

        private String                connector;

        /**
         * The option list behind the connector choice; it is set by reference, so the supplier and
         * this bean share one list.
         */
        private List<SelectOption>    connectorList;

        private boolean               requiredForSystemUserLogon;

        private boolean               recoverySupported;

        /**
         * Stays non-null as long as the constructor receives a non-null type, since the string
         * setter only assigns results of valueOf.
         */
        private AuthenticatorType authenticatorType;

        private String                fwAuthenticatorName;

        public EditConfigBean$MFA$MobileAuthentication()
        {
            // Recovery is supported by default and the type defaults to IXDARIA. Everything else
            // starts off or empty.
            this(false, "", "", new ArrayList<>(), false, true, AuthenticatorType.IXDARIA, "");
        }

        public EditConfigBean$MFA$MobileAuthentication(boolean enable, String hostname, String connector, List<SelectOption> connectorList, boolean requiredForSystemUserLogon, boolean recoverySupported, AuthenticatorType type, String name)
        {
            this.enable = enable;
            this.hostname = hostname;
            this.connector = connector;
            this.connectorList = connectorList;
            this.requiredForSystemUserLogon = requiredForSystemUserLogon;
            this.recoverySupported = recoverySupported;
            this.authenticatorType = type;
            this.fwAuthenticatorName = name;
        }

        public boolean isEnable()
        {
            return enable;
        }

        public void setEnable(boolean enable)
        {
            this.enable = enable;
        }

        public String getHostname()
        {
            return hostname;
        }

        public void setHostname(String hostname)
        {
            this.hostname = hostname;
        }

        public String getConnector()
        {
            return connector;
        }

        public void setConnector(String connector)
        {
            this.connector = connector;
        }

        public List<SelectOption> getConnectorList()
        {
            return connectorList;
        }

        public void setConnectorList(List<SelectOption> connectorList)
        {
            this.connectorList = connectorList;
        }

        public boolean isRequiredForSystemUserLogon()
        {
            return requiredForSystemUserLogon;
        }

        public void setRequiredForSystemUserLogon(boolean requiredForSystemUserLogon)
        {
            this.requiredForSystemUserLogon = requiredForSystemUserLogon;
        }

        /**
         * Returns the enum constant name, for example IXDARIA for the default, which is the same
         * form setAuthenticatorType accepts.
         */
        public String getAuthenticatorType()
        {
            return authenticatorType.name();
        }

        /**
         * Null or empty input is ignored. Matching is case-insensitive through upper-casing, so
         * "ixdaria" selects IXDARIA.
         */
        public void setAuthenticatorType(String name)
        {
            if(name == null || "".equals(name))
            {
                return;
            }

            // Unknown names leave the current type unchanged
            try
            {
                authenticatorType = AuthenticatorType.valueOf(name.toUpperCase());
            }
            catch(Throwable e) {}
        }

        /**
         * This accessor pair reads and writes fwAuthenticatorName, so the form property is
         * authenticatorName rather than the field name.
         */
        public String getAuthenticatorName()
        {
            return fwAuthenticatorName;
        }

        public void setAuthenticatorName(String name)
        {
            this.fwAuthenticatorName = name;
        }

        public boolean isRecoverySupported()
        {
            return recoverySupported;
        }

        public void setRecoverySupported(boolean recoverySupported)
        {
            this.recoverySupported = recoverySupported;
        }

        /**
         * Starts from a default instance, then clone(copy) overwrites every field.
         */
        @Override
        public EditConfigBean$MFA$MobileAuthentication clone()
        {
            return clone(new EditConfigBean$MFA$MobileAuthentication());
        }

        /**
         * copy must be non-null. The connector list is passed by reference, so source and copy
         * share one list object. The type travels as its name and back through valueOf, which
         * yields the same constant.
         */
        public EditConfigBean$MFA$MobileAuthentication clone(EditConfigBean$MFA$MobileAuthentication copy)
        {
            copy.setEnable(this.isEnable());
            copy.setHostname(this.getHostname());
            copy.setConnector(this.getConnector());
            copy.setConnectorList(this.getConnectorList());
            copy.setRequiredForSystemUserLogon(this.isRequiredForSystemUserLogon());
            copy.setRecoverySupported(this.isRecoverySupported());
            copy.setAuthenticatorType(this.getAuthenticatorType());
            copy.setAuthenticatorName(this.getAuthenticatorName());
            return copy;
        }

        /**
         * Struts calls reset before populating, and unticked checkboxes send nothing, so the three
         * flags are set false here to read as unticked when absent; hostname, connector and type
         * keep their values.
         */
        @Override
        public void reset(ActionMapping mapping, HttpServletRequest request)
        {
            setEnable(false);
            setRequiredForSystemUserLogon(false);
            setRecoverySupported(false);
        }

        /**
         * Lists every setting except the connector option list.
         */
        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("Enable=").append(isEnable());
            sb.append(", Hostname=").append(getHostname());
            sb.append(", Connector=").append(getConnector());
            sb.append(", RequiredForSystemLogon=").append(isRequiredForSystemUserLogon());
            sb.append(", RecoverySupported=").append(isRecoverySupported());
            sb.append(", Authenticator Type=").append(getAuthenticatorType());
            sb.append(", Authenticator Name=").append(getAuthenticatorName());
            sb.append("}");
            return sb.toString();
        }
    }
