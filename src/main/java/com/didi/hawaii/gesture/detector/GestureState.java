/*
 * Public mutable gesture state that starts idle and not completed, with an empty list of
 * pointer-id sets.
 */
package com.didi.hawaii.gesture.detector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 内部状态
 */
public class GestureState {

    public boolean inProgress = false;
    public List<Set<Integer>> pointerSets = new ArrayList<>();
    public boolean completed = false;
}
