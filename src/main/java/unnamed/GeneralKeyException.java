package unnamed;

import java.security.GeneralSecurityException;

// Key data that can't be parsed.
public class GeneralKeyException extends GeneralSecurityException {
}
