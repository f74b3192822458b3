/*
 * Holds the SMS passcode settings of an MFA form: an on switch, Twilio account settings with a
 * sender, passcode length, resend cooldown, expiry, limits on sends and invalid entries, and a
 * flag letting legacy clients skip the step. getAccessInfo turns the nested settings into a
 * TwilioAccessInfo, taking the sender address or messaging service id from the Sender, and clone
 * copies the nested settings through their own clone().
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.cbs.core.mfa.twilio.TwilioAccessInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditConfigBean$MFA$SmsVerification extends ActionForm
    {

        private boolean enable;

        private EditConfigBean$MFA$TwilioSettings twilioSettings;

        private int passcodeLength;

        private int resendCooldownTime;

        private int expiryTime;
        
        private int sendAllowed;
        
        private int invalidPasscodeAllowed;

        private boolean allowLegacyClientToSkip;

        /**
         * Defaults: off, new default Twilio settings, passcode length 6, resend cooldown 1, expiry
         * 5, 5 sends and 5 invalid entries allowed, and legacy clients allowed to skip.
         */
        public EditConfigBean$MFA$SmsVerification()
        {
            this(false, new EditConfigBean$MFA$TwilioSettings(), 6, 1, 5, 5, 5, true);
        }

        /**
         * Numbers are stored as given with no range check, so zero or negative limits pass
         * through.
         */
        public EditConfigBean$MFA$SmsVerification(boolean enable, EditConfigBean$MFA$TwilioSettings twilioSettings, int passcodeLength, int resendCooldownTime, int expiryTime, int sendAllowed, int invalidPasscodeAllowed, boolean allowLegacyClientToSkip)
        {
            this.enable = enable;
            this.twilioSettings = twilioSettings;
            this.passcodeLength = passcodeLength;
            this.resendCooldownTime = resendCooldownTime;
            this.expiryTime = expiryTime;
            this.sendAllowed = sendAllowed;
            this.invalidPasscodeAllowed = invalidPasscodeAllowed;
            this.allowLegacyClientToSkip = allowLegacyClientToSkip;
        }

        public boolean isEnable()
        {
            return enable;
        }

        public void setEnable(boolean enable)
        {
            this.enable = enable;
        }

        public EditConfigBean$MFA$TwilioSettings getTwilioSettings()
        {
            return twilioSettings;
        }

        public void setTwilioSettings(EditConfigBean$MFA$TwilioSettings twilioSettings)
        {
            this.twilioSettings = twilioSettings;
        }

        public int getPasscodeLength()
        {
            return passcodeLength;
        }

        public void setPasscodeLength(int passcodeLength)
        {
            this.passcodeLength = passcodeLength;
        }

        public int getResendCooldownTime()
        {
            return resendCooldownTime;
        }

        public void setResendCooldownTime(int resendCooldownTime)
        {
            this.resendCooldownTime = resendCooldownTime;
        }

        public int getExpiryTime()
        {
            return expiryTime;
        }

        public void setExpiryTime(int expiryTime)
        {
            this.expiryTime = expiryTime;
        }
        
        public boolean isAllowLegacyClientToSkip()
        {
            return allowLegacyClientToSkip;
        }
        
        public void setAllowLegacyClientToSkip(boolean allowLegacyClientToSkip)
        {
            this.allowLegacyClientToSkip = allowLegacyClientToSkip;
        }

        public int getSendAllowed()
        {
            return sendAllowed;
        }

        public void setSendAllowed(int sendAllowed)
        {
            this.sendAllowed = sendAllowed;
        }

        public int getInvalidPasscodeAllowed()
        {
            return invalidPasscodeAllowed;
        }

        public void setInvalidPasscodeAllowed(int invalidPasscodeAllowed)
        {
            this.invalidPasscodeAllowed = invalidPasscodeAllowed;
        }

        @Override
        public EditConfigBean$MFA$SmsVerification clone()
        {
            return clone(new EditConfigBean$MFA$SmsVerification());
        }

        /**
         * copy must be non-null. Every scalar is copied, and a null settings object in the source
         * becomes a new default one, so the copy never ends up with null settings.
         */
        public EditConfigBean$MFA$SmsVerification clone(EditConfigBean$MFA$SmsVerification copy)
        {
            copy.setEnable(isEnable());
            copy.setAllowLegacyClientToSkip(isAllowLegacyClientToSkip());
            copy.setExpiryTime(getExpiryTime());
            copy.setSendAllowed(getSendAllowed());
            copy.setInvalidPasscodeAllowed(getInvalidPasscodeAllowed());
            copy.setPasscodeLength(getPasscodeLength());
            copy.setResendCooldownTime(getResendCooldownTime());
            copy.setTwilioSettings(getTwilioSettings() != null ? getTwilioSettings().clone() : new EditConfigBean$MFA$TwilioSettings());
            return copy;
        }

        /**
         * Only the two checkbox flags are cleared, so unticked boxes, which send no parameter,
         * read as false after Struts populates; numbers and settings keep their values.
         */
        @Override
        public void reset(ActionMapping mapping, HttpServletRequest request)
        {
            setEnable(false);
            setAllowLegacyClientToSkip(false);
        }

        /**
         * Requires non-null settings and sender. For a PHONE sender the from value is "+" with
         * code and number and the service id is null; for a SERVICE_ID sender from is null and the
         * value goes in as the service id. The last argument is always null here.
         */
        @JsonIgnore
        public TwilioAccessInfo getAccessInfo()
        {
            return new TwilioAccessInfo(
                    getTwilioSettings().getAccountSid(),
                    getTwilioSettings().getAuthToken(),
                    getTwilioSettings().getSender().getFrom(),
                    getTwilioSettings().getSender().getMessagingServiceID(),
                    null);
        }
        
        /**
         * The nested settings are appended through their own toString().
         */
        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("Enable=").append(isEnable());
            sb.append(", PasscodeLength=").append(getPasscodeLength());
            sb.append(", ResendCooldownTime=").append(getResendCooldownTime());
            sb.append(", ExpiryTime=").append(getExpiryTime());
            sb.append(", MaxSendAllowed=").append(getSendAllowed());
            sb.append(", MaxInvalidAllowed=").append(getInvalidPasscodeAllowed());
            sb.append(", AllowLegacyClientToSkip=").append(isAllowLegacyClientToSkip());
            sb.append(", TwilioSettings=").append(getTwilioSettings());
            sb.append("}");
            return sb.toString();
        }
    }
