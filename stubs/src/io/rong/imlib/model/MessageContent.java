// Stand-in for Rong Cloud IM's MessageContent (io.rong.imlib.model; the SDK is not served): the body of a
// message, encoded as bytes to send.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
