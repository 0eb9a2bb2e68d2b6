/*
 * Holds fixed values for the push link: a default host and port, two local link-state action
 * strings, and a toggle key string.
 */
package com.didi.sdk.foundation.push

/**
 * 存放Push相关常量的
 */
internal class PushConstants {

    companion object {
        const val DEFAULT_PUSH_HOST = "push.service.example"
        const val DEFAULT_PUSH_PORT = 25443

        /**
         * 本地连接状态使用的Action
         */
        const val ACTION_PUSH_CONNECTED = "action_link_state_online"
        /**
         * Paired with ACTION_PUSH_CONNECTED; this is the action for the offline link state.
         */
        const val ACTION_LINK_STATE_OFFLINE = "action_link_state_offline"
    }

    internal class ApolloToggles {

        companion object {
            const val KFDRIVER_PUSH_CONN_TIMEOUT = "kfdriver_sdk_push_conn_timeout"
        }
    }
}
