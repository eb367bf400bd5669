// Backend stand-in: the handlers of part "money" (../shared/jobs/money.md).
package com.melsania.cold.stub;

import java.util.Map;

final class MoneyHandlers {
    private MoneyHandlers() {
    }

    static void register(Map<String, Handler> h) {
    }
}
