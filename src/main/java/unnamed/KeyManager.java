/*
 * Abstract base for managers that validate key formats and keys, parse key data and produce
 * primitives. It keeps the class given at construction and leaves those four operations to
 * subclasses. By default the key type is null and the format map is empty.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;

public abstract class KeyManager {
  public Object primitiveClass;
  
  public KeyManager(Class primitiveClass) {
    this.primitiveClass = primitiveClass;
  }
  
  public String getKeyType() {
    return null;
  }
  
  public Map getKeyFormats() {
    return Collections.emptyMap();
  }
  
  public abstract void validateKeyFormat(Ikev2Manager manager);
  
  public abstract KeyProto getPrimitive(KeyProto key);
  
  public abstract KeyProto parseKey(KeyData keyData) throws GeneralKeyException;
  
  public abstract void validateKey(KeyProto key) throws GeneralSecurityException;
  
  /**
   * This constructor leaves primitiveClass null.
   */
  public KeyManager() {}
}
