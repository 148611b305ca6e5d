/*
 * Maps one untyped input to one untyped output.
 */
package unnamed;

public interface MappingFunction {
    Object apply(Object input);
}
