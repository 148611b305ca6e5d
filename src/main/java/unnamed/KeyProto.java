package unnamed;

// A key as its key manager reads it.
public class KeyProto {
}
