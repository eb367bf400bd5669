// Backend stand-in: the handlers of part "transport" (../shared/jobs/transport.md).
package com.melsania.cold.stub;

import java.util.Map;

final class TransportHandlers {
    private TransportHandlers() {
    }

    static void register(Map<String, Handler> h) {
    }
}
