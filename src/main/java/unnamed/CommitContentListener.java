package unnamed;

import android.os.Bundle;

/** Receives content an input method commits (InputConnection.commitContent). */
public interface CommitContentListener {
    boolean commitContent(ImeContentInfo contentInfo, int flags, Bundle extras);
}
