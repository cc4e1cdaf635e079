// Stand-in for the Firebase Realtime Database SDK: the value read at one key. A map value is put
// onto a bean through its no-argument constructor and its setters.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        // A stored Long asked for as Integer.class throws ClassCastException here, whereas the
        // Firebase SDK converts numbers that fit.
        if (!(value instanceof Map) || valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        try {
            T bean = valueType.newInstance();
            for (DataSnapshot child : getChildren()) {
                String setter = "set" + Character.toUpperCase(child.key.charAt(0)) + child.key.substring(1);
                // Only setters are filled in this stub; the Firebase SDK also fills public fields.
                for (Method method : valueType.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        method.invoke(bean, child.getValue(method.getParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot map " + key + " onto " + valueType, e);
        }
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }
}
