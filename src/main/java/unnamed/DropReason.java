package unnamed;

/** Why events were dropped unsent; stored in log_event_dropped.reason by ordinal. */
public enum DropReason {
    MESSAGE_TOO_OLD
}
