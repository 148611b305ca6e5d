package unnamed;

/** Content an input method commits: a content URI with its description and an optional link URI. */
public final class ImeContentInfo {
    public final ImeContentInfoImpl impl;

    public ImeContentInfo(final ImeContentInfoImpl impl) {
        this.impl = impl;
    }
}
