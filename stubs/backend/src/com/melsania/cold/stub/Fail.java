// Backend stand-in: a refused request, answered with result 0 and this message.
package com.melsania.cold.stub;

public class Fail extends RuntimeException {
    public Fail(String repMsg) {
        super(repMsg);
    }
}
