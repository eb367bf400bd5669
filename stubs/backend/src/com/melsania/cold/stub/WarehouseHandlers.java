// Backend stand-in: the handlers of part "warehouse" (../shared/jobs/warehouse.md).
package com.melsania.cold.stub;

import java.util.Map;

final class WarehouseHandlers {
    private WarehouseHandlers() {
    }

    static void register(Map<String, Handler> h) {
    }
}
