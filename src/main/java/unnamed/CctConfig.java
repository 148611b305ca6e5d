package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;

public final class CctConfig {
    /** Writes a payload as JSON; it flushes the writer when done. */
    public interface Encoder {
        void encode(Object payload, Writer writer) throws EncodingException, IOException;
    }

    public final Encoder encoder;
    public final int readTimeout;

    public CctConfig(final Encoder encoder, final int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
