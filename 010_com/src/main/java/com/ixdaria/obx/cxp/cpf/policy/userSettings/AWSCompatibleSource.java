/*
 * A source-side settings key for AWS S3 compatible storage. Any two instances are equal whatever
 * values they hold, and cloning passes a new or supplied instance to the parent clone, which works
 * on that instance before it is returned.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

public class AWSCompatibleSource extends AbstractAWSCompatibleSettings implements CloudSource {
    public AWSCompatibleSource() {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AWSCompatibleSource");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AWSCompatibleSource;
    }

    @Override
    public String toString() {
        return "AWS S3 Compatible Source";
    }

    public AWSCompatibleSource clone() {
        return clone(new AWSCompatibleSource());
    }

    @Override
    public AWSCompatibleSource clone(AbstractCloudSettings o) {
        // A null target falls back to the no-argument clone, which builds a fresh instance and
        // comes back here with it.
        if (o == null) return clone();
        if (!(o instanceof AWSCompatibleSource)) throw new IllegalArgumentException("[AWSCompatibleSource.clone] Incompatible type, AWSCompatibleSource object is required.");
        AWSCompatibleSource acss = (AWSCompatibleSource) o;

        super.clone(acss);   // parent

        return acss;
    }
}
