/**
 * Status names written as the ListStatus value of list and list-result replies.
 */
public enum ListBackupFiles$ListRequestHandler$RequestStatus {
    ONGOING, CANCELLED, COMPLETED
}
