/*
 * Describes who an SMS comes from: a type holding a sender-type constant name and a text value.
 * The JSON-ignored getters derive parts from value, splitting a phone value into code and number
 * and choosing between a sender address and a messaging service id, so these derived values are
 * not written as JSON properties.
 */
package com.ixdaria.cbs.system.config;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.apache.struts.action.ActionForm;

public class EditConfigBean$MFA$Sender extends ActionForm
    {

        private String type;

        // For phone senders the value is stored as "<country code>-<number>"
        private String value;

        /**
         * Defaults to a PHONE sender with an empty value.
         */
        public EditConfigBean$MFA$Sender()
        {
            this(EditConfigBean$MFA$Sender$SenderType.PHONE.name(), "");
        }

        public EditConfigBean$MFA$Sender(String type, String value)
        {
            this.type = type;
            this.value = value;
        }

        public String getType()
        {
            return type;
        }

        public void setType(String type)
        {
            this.type = type;
        }

        public String getValue()
        {
            return value;
        }

        public void setValue(String value)
        {
            this.value = value;
        }

        @JsonIgnore
        public String getPhoneNumber()
        {
            if(value == null)
            {
                return "";
            }

            // For "852-12345678" this yields 852 and 12345678, so the number part is returned; a
            // value with no dash comes back whole, and a bare "-" splits to an empty array.
            String[] values = value.split("-");
            if(values.length == 0)
            {
                return "";
            }

            return values.length > 1 ? values[1] : values[0];
        }

        @JsonIgnore
        public String getCode()
        {
            if(value == null)
            {
                return "";
            }

            // The first part is the code; for a value without a dash that is the whole value.
            String[] values = value.split("-");
            return values.length > 0 ? values[0] : "";
        }

        @JsonIgnore
        public String getFrom()
        {
            // A phone sender becomes "+" followed by code and number, so "852-12345678" gives
            // "+85212345678"; a value without a dash gives an empty string.
            if(EditConfigBean$MFA$Sender$SenderType.PHONE.name().equals(getType()))
            {
                String[] values = value.split("-");
                return values.length > 1 ? "+" + values[0] + values[1] : "";
            }

            // A service-id sender has no from value; getMessagingServiceID returns its value
            // instead, and every other type returns value unchanged.
            if(EditConfigBean$MFA$Sender$SenderType.SERVICE_ID.name().equals(getType()))
            {
                return null;
            }

            return getValue();
        }

        @JsonIgnore
        public String getMessagingServiceID()
        {
            if(EditConfigBean$MFA$Sender$SenderType.SERVICE_ID.name().equals(getType()))
            {
                return getValue();
            }

            return null;
        }

        @Override
        public EditConfigBean$MFA$Sender clone()
        {
            return clone(new EditConfigBean$MFA$Sender());
        }

        public EditConfigBean$MFA$Sender clone(EditConfigBean$MFA$Sender copy)
        {
            copy.setType(this.getType());
            copy.setValue(this.getValue());
            return copy;
        }

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("Type=").append(getType());
            sb.append(", Value=").append(getValue());
            sb.append("}");
            return sb.toString();
        }
    }
