/*
 * Empty package-private class that holds no state and no behaviour.
 */
package com.didi.greatwall.frame.component;

class ComponentPlaceholder {

}
