/*
 * Value holder for one navigation hint: a state and induce state, start and end positions, and top
 * and bottom text, all set once by the constructor and read only through getters.
 */
package com.didi.hawiinav.navhint;

import com.didi.map.outer.model.LatLng;

public class NavHintInfo {
    /**
     * Named state codes; the constructor does not check that state is one of them.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PENDING = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_UNKNOWN = 99;

    /** 当前状态 */
    private int state;
    /** 诱导状态 */
    private int induceState;
    /** 顶部内容 */
    private String topContent;
    /** 底部内容 */
    private String bottomContent;
    /** 起点坐标 */
    private LatLng startPos;
    /** 终点坐标 */
    private LatLng endPos;

    public String getTopContent() {
        return topContent;
    }

    public String getBottomContent() {
        return bottomContent;
    }

    public int getInduceState() {
        return induceState;
    }

    public LatLng getStartPos() {
        return startPos;
    }

    public LatLng getEndPos() {
        return endPos;
    }

    /**
     * Arguments are stored as given, with no null checks; the positions come before the two text
     * values.
     */
    public NavHintInfo(int state, int induceState, LatLng startPos, LatLng endPos, String topContent,
                       String bottomContent) {
        this.state = state;
        this.induceState = induceState;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        // Builds one comma-separated key:value line, for example
        // state:1,induceState:0,topContent:..., and a null field prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("state:").append(state)
                .append(",induceState:").append(induceState)
                .append(",topContent:").append(topContent)
                .append(",bottomContent:").append(bottomContent)
                .append(",startPos:").append(startPos)
                .append(",endPos:").append(endPos);
        return sb.toString();
    }
}
