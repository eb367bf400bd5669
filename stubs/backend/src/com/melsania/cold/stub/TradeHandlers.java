// Backend stand-in: the handlers of part "trade" (../shared/jobs/trade.md).
package com.melsania.cold.stub;

import java.util.Map;

final class TradeHandlers {
    private TradeHandlers() {
    }

    static void register(Map<String, Handler> h) {
    }
}
