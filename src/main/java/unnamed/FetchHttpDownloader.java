package unnamed;

/** The HTTP downloader a FetchConfiguration names. */
public class FetchHttpDownloader {
}
