/*
 * Lookup contract for serializers: getContextual finds one for a class given its type-argument
 * serializers, and getPolymorphic finds a deserializer for a named subclass of a base type.
 * getContextual$default fills in an empty list when none is given.
 */
package app.serialization.contextual;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;

public abstract class SerializersModule {
    private SerializersModule() {
    }

    /**
     * The only public constructor; the marker is ignored and the call goes to the private
     * constructor.
     */
    public SerializersModule(DefaultConstructorMarker marker) {
        this();
    }

    public abstract <T> KSerializer<T> getContextual(KClass<T> type, List<? extends KSerializer<?>> typeArgumentsSerializers);

    public abstract <T> DeserializationStrategy<? extends T> getPolymorphic(KClass<? super T> baseType, String serializedClassName);

    // Default-argument bridge: bit 2 of the mask means no serializer list was given
    public static KSerializer getContextual$default(SerializersModule module, KClass type, List typeArgumentsSerializers, int mask, Object handler) {
        // A non-null handler marks a super call with default arguments, which is rejected with
        // UnsupportedOperationException.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContextual");
        } else {
            if ((mask & 2) != 0) {
                typeArgumentsSerializers = CollectionsKt.emptyList();
            }

            // Example: getContextual$default(m, type, null, 2, null) behaves like
            // m.getContextual(type, emptyList()); with bit 2 clear the given list is passed
            // through unchanged.
            return module.getContextual(type, typeArgumentsSerializers);
        }
    }

}
