/*
 * Stand-in for the RPC framework's thread choice: where a request's callback runs.
 */
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN, WORKER
}
