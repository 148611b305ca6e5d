package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class W6 {
    public static Set<String> u0(String[] array) {
        return new HashSet<>(Arrays.asList(array));
    }
}
