package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;

public abstract class KeyManager {
  public Object primitiveClass;
  
  public KeyManager(Class paramClass) {
    super();
    this.primitiveClass = paramClass;
  }
  
  public String getKeyType() {
    return null;
  }
  
  public Map getKeyFormats() {
    return Collections.emptyMap();
  }
  
  public abstract void validateKeyFormat(Ikev2Manager paramIkev2Manager);
  
  public abstract KeyProto getPrimitive(KeyProto paramKey);
  
  public abstract KeyProto parseKey(KeyData paramKeyData) throws GeneralKeyException;
  
  public abstract void validateKey(KeyProto paramKey) throws GeneralSecurityException;
  
  public KeyManager() {}
}
