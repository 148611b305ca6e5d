/*
 * Declares no members and adds no behaviour beyond Object's.
 */
package unnamed;

public class DialogHelper {
}
