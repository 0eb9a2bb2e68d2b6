/*
 * Integer pair whose equality ignores order, so (3,7) equals (7,3). Pair's inherited hashCode XORs
 * the two element hashes, which is also order-free, so equal pairs hash alike.
 */
package com.didi.hawaii.gesture.detector;

import android.util.Pair;

public class UnorderedPair extends Pair<Integer, Integer> {
    public UnorderedPair(Integer a, Integer b) {
        super(a, b);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof UnorderedPair) {
            UnorderedPair that = (UnorderedPair) other;
            return (this.first.equals(that.first) && this.second.equals(that.second)) || (this.first.equals(that.second) && this.second.equals(that.first));
        } else {
            return false;
        }
    }
}
