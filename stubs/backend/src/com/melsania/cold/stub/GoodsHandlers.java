// Backend stand-in: the handlers of part "goods" (../shared/jobs/goods.md).
package com.melsania.cold.stub;

import java.util.Map;

final class GoodsHandlers {
    private GoodsHandlers() {
    }

    static void register(Map<String, Handler> h) {
    }
}
