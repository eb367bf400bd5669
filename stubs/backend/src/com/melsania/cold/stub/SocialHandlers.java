// Backend stand-in: the handlers of part "social" (../shared/jobs/social.md).
package com.melsania.cold.stub;

import java.util.Map;

final class SocialHandlers {
    private SocialHandlers() {
    }

    static void register(Map<String, Handler> h) {
    }
}
