package com.ixdaria.sharepoint;

/**
 * Error policy used when uploading a part.
 */
class PartUploadErrorPolicy extends ObsErrorMapper {

    final MultipartUploadTask2 owner;

    /**
     * The context string is the available quota, which is used in the out-of-quota message.
     */
    PartUploadErrorPolicy(MultipartUploadTask2 task, String context) {
        super(context);
        this.owner = task;
    }

    @Override
    public Object perform() {
        return null;
    }
}
