package app.serialization.contextual;

import serializers.Serializer;

import java.util.List;

public abstract class PolymorphicProvider {
    /**
     * A private constructor means only classes nested in this one could extend it.
     */
    private PolymorphicProvider() {
    }

    public abstract Serializer<?> createSerializer(List<? extends Serializer<?>> typeArgumentsSerializers);
}
