/*
 * Gives a multimap its shared behaviour by reading the key-to-collection map returned by asMap().
 * Membership, equality, hashing, removal and printing all go through that map, and subclasses
 * implement createAsMap.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MultimapBase implements Multimap {
   public transient Collection entries;
   public transient Set keySet;
   public transient Collection values;
   public transient Map asMap;


   /**
    * Scans each key's value collection in turn and stops at the first one that contains the value;
    * returns false when the map is empty or none match.
    */
   public boolean containsValue(Object value) {
      Iterator iterator = this.asMap().values().iterator();

      Object collection;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         collection = iterator.next();
      } while(!((Collection)collection).contains(value));

      return true;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other == this) {
         result = true;
      } else if (other instanceof Multimap) {
         Multimap multimap = (Multimap)other;
         // Equal only to another Multimap whose asMap() is equal, so equals and hashCode both
         // follow the map view.
         result = this.asMap().equals(multimap.asMap());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.asMap().hashCode();
   }

   @Override
   public boolean remove(Object key, Object value) {
      Collection collection = (Collection)this.asMap().get(key);
      // False when the key has no collection, otherwise whatever the collection's remove reports.
      return collection != null && collection.remove(value);
   }

   @Override
   public final String toString() {
      return this.asMap().toString();
   }

   public abstract Map createAsMap();
}
