package app.serialization.contextual;

import runtime.DefaultConstructorMarker;

import java.util.List;

import reflect.TypeClass;

import collections.ListUtils;

import serializers.Serializer;
import serializers.SerializerLookup;

public abstract class SerializersModule {
    private SerializersModule() {
    }

    /**
     * Public entry for subclasses, while the no-argument constructor stays private.
     */
    public SerializersModule(DefaultConstructorMarker marker) {
        this();
    }

    public abstract <T> Serializer<T> getContextual(TypeClass<T> type, List<? extends Serializer<?>> typeArgumentsSerializers);

    public abstract <T> SerializerLookup<? extends T> getPolymorphic(TypeClass<? super T> baseType, String serializedClassName);

    // Default-argument bridge: bit 2 of the mask means no serializer list was given
    public static Serializer getContextual$default(SerializersModule module, TypeClass type, List typeArgumentsSerializers, int mask, Object handler) {
        // A non-null handler marks a super call with default arguments, which is rejected.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContextual");
        } else {
            if ((mask & 2) != 0) {
                typeArgumentsSerializers = ListUtils.emptyList();
            }

            return module.getContextual(type, typeArgumentsSerializers);
        }
    }

}
