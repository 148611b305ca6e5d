package unnamed;

import java.io.IOException;

/** Sends one transport request and answers with its HTTP outcome. */
public interface RequestFunction {
    HttpResponse sendRequest(Object request) throws IOException;
}
