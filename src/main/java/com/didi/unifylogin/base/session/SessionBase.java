/*
 * Declares an empty package-private class with no members.
 */
package com.didi.unifylogin.base.session;

class SessionBase {
}
