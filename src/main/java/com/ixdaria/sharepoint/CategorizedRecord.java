/*
 * Event carrying an optional category and detail on top of the base event's source and message.
 */
package com.ixdaria.sharepoint;

public class CategorizedRecord extends AppEvent {

    private String category;
    private String detail;

    /**
     * Leaves category and detail null.
     */
    public CategorizedRecord(EventSource source, Object message) {
        super(source, message);
    }

    public CategorizedRecord(EventSource source, Object message, String detail) {
        super(source, message);

        this.detail = detail;
        // Category defaults to the empty string here, unlike the two-argument constructor.
        this.category = "";
    }

    public CategorizedRecord(EventSource source, Object message, String cate, String detail) {
        super(source, message);

        this.category = cate;
        this.detail = detail;
    }

    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return the detail
     */
    public String getDetail() {
        return detail;
    }
}
