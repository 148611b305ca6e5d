package unnamed;

// Stored key material that a key manager parses into a KeyProto.
public class KeyData {
}
