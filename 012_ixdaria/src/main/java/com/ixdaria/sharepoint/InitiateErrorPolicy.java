package com.ixdaria.sharepoint;

/**
 * Error policy used when initiating a multipart upload.
 */
class InitiateErrorPolicy extends ObsErrorMapper {
    final MultipartUploadTask2 owner;

    /**
     * The context string is the available quota, which is used in the out-of-quota message.
     */
    InitiateErrorPolicy(MultipartUploadTask2 task, String context) {
        super(context);
        this.owner = task;
    }

    @Override
    public Object perform() {
        return null;
    }
}
