/*
 * Keeps one lazily created instance per class, built by reflection through its no-argument
 * constructor, even a private one. Lookups need no lock once an instance is stored; the first
 * creation is guarded by a lock on the class object.
 */
package com.kf.universal.base.singleton;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 注册singleton形式的类
 */
public class InstanceRegistry {
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static <T> T getInstance(Class<T> clazz) {
        Object existed = instances.get(clazz);
        //noinspection unchecked
        if (existed != null) return (T) existed;
        synchronized (clazz) {
            // Checked again under the lock so two threads racing past the first check build only
            // one instance.
            existed = instances.get(clazz);
            if (existed != null) return (T) existed;
            // On any failure, such as a class with no no-argument constructor, nothing is stored
            // and null is returned, so a later call tries again.
            try {
                // 使用空参构造器，实例化对象
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                // 将该构造方法也设置Accessible，私有的构造方法也可以被使用
                constructor.setAccessible(true);
                existed = constructor.newInstance();
                instances.put(clazz, existed);
            } catch (Exception e) {
                // no op
            }
            //noinspection unchecked
            return (T) existed;
        }
    }

    /**
     * After removal the next getInstance builds a fresh object; callers still holding the old one
     * keep it.
     */
    public static void removeInstance(Class<?> clazz){
        instances.remove(clazz);
    }

    public static void clear(){
        instances.clear();
    }

}
