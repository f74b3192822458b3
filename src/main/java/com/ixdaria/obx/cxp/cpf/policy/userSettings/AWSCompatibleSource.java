/*
 * Holds settings for an S3-compatible cloud source and adds no values beyond the inherited ones.
 * Equality depends only on the runtime type. clone fills a fresh instance through the inherited
 * clone(Key), and copy sends a null key to clone and rejects a key of any other type with
 * IllegalArgumentException.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;

public class AWSCompatibleSource extends AbstractAWSCompatibleSettings implements CloudSource {
    public AWSCompatibleSource() {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleSource");
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AWSCompatibleSource)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AWS S3 Compatible Source";
    }

    @Override
    public AWSCompatibleSource clone() {
        return (AWSCompatibleSource) clone(new AWSCompatibleSource());
    }

    @Override
    public AWSCompatibleSource copy(IKey key) {
        if (key == null) {
            return clone();
        } else if (!(key instanceof AWSCompatibleSource)) {
            throw new IllegalArgumentException("[AWSCompatibleSource.copy] Incompatible type, AWSCompatibleSource object is required.");
        }
        return (AWSCompatibleSource) super.copy(key);
    }
}
