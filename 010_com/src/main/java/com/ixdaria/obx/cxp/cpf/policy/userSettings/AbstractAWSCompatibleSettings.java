/*
 * A base for AWS S3 compatible settings keys; the provider name is the enum name of the
 * AWSCompatible cloud constant.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;

abstract class AbstractAWSCompatibleSettings extends AbstractCloudSettings {
    protected AbstractAWSCompatibleSettings(String keyName) {
        super(keyName);
    }

    public String getName() {
        return IConstant$Cloud.AWSCompatible.name();
    }
}
