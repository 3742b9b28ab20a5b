// Stand-in for the host messenger app's MessageObject: it only wraps the message.
package org.telegram.messenger;

import java.util.Map;

import org.telegram.tgnet.TLRPC;

public class MessageObject {

    public TLRPC.Message messageOwner;

    public MessageObject(TLRPC.Message message, Map<?, ?> users, boolean generateLayout) {
        messageOwner = message;
    }
}
