// Backend stand-in: one backend method of the app's HTTP API; returns the reply's body.
package com.melsania.cold.stub;

public interface Handler {
    Object handle(Call c);
}
