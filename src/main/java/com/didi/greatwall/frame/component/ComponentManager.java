package com.didi.greatwall.frame.component;

import android.util.Log;

import com.didi.greatwall.frame.http.ComponentInitResponse;

import org.json.JSONObject;

/**
 * Hosts one component at a time under its id and reports how it ended to a ResultListener.
 */
public class ComponentManager {

    /** A hosted component. */
    public interface Component {
        /** Ends the component; it answers through the listener. */
        void destroy(ComponentDestroyListener listener);

        void release();
    }

    public interface ComponentDestroyListener {
        void onComponentDestroy(ComponentInitResponse response);

        void onComponentError(int code, JSONObject codeMsg);
    }

    public interface ResultListener {
        void onResult(String componentId, JSONObject result);

        void onError(String componentId, int code, JSONObject codeMsg);
    }

    static final class Logger {
        void log(String msg) {
            Log.d("ComponentManager", msg);
        }
    }

    /** A running component with its id, in this manager. */
    class ComponentHostDelegate {
        final ComponentManager outer = ComponentManager.this;
        final Component component;
        final String componentId;

        ComponentHostDelegate(String componentId, Component component) {
            this.componentId = componentId;
            this.component = component;
        }
    }

    final Logger logger = new Logger();
    private final ResultListener resultListener;
    ComponentHostDelegate current;

    public ComponentManager(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void startComponent(String componentId, Component component) {
        current = new ComponentHostDelegate(componentId, component);
        logger.log(component + " component start");
    }

    /** Ends the current component; message is reported with its id once it is destroyed. */
    public void destroyComponent(JSONObject message) {
        if (current != null) {
            current.component.destroy(new ComponentDestroyCallback(current, message));
        }
    }

    void clearComponent() {
        current = null;
    }

    void notifyResult(String componentId, JSONObject message) {
        resultListener.onResult(componentId, message);
    }

    void notifyError(String componentId, int code, JSONObject codeMsg) {
        resultListener.onError(componentId, code, codeMsg);
    }
}
