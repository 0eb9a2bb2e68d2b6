/*
 * Stand-in for the push SDK: the key a listener is registered under (one key a message type).
 */
package com.didi.sdk.push;

public interface PushKey {
    String generateKey();

    final class Creator {
        private Creator() {
        }

        public static PushKey createPushMsgKey(final int msgType) {
            return () -> "push_msg_" + msgType;
        }
    }
}
