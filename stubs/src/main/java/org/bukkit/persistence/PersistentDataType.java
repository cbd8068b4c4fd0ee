// Stand-in for Bukkit's PersistentDataType.
package org.bukkit.persistence;

/**
 * Declares no getComplexType here, unlike Bukkit's interface.
 */
public interface PersistentDataType<T, Z> {
    PersistentDataType<Integer, Integer> INTEGER = new PrimitivePersistentDataType<>(Integer.class);
    PersistentDataType<Double, Double> DOUBLE = new PrimitivePersistentDataType<>(Double.class);
    PersistentDataType<String, String> STRING = new PrimitivePersistentDataType<>(String.class);
    Class<T> getPrimitiveType();
    T toPrimitive(Z complex, PersistentDataAdapterContext context);
    Z fromPrimitive(T primitive, PersistentDataAdapterContext context);

    record PrimitivePersistentDataType<P>(Class<P> getPrimitiveType) implements PersistentDataType<P, P> {
        public P toPrimitive(P complex, PersistentDataAdapterContext context) { return complex; }
        public P fromPrimitive(P primitive, PersistentDataAdapterContext context) { return primitive; }
    }
}
