package unnamed;

/** Content offered to a view: a platform ContentInfo on API 31+, else an AndroidX ContentInfoCompat. */
public final class ContentPayload {
    public final Object info;

    public ContentPayload(final Object info) {
        this.info = info;
    }
}
