/*
 * Factory that builds a KSerializer from type-argument serializers; the private constructor allows
 * subclasses only inside this class.
 */
package app.serialization.contextual;

import kotlinx.serialization.KSerializer;

import java.util.List;

public abstract class PolymorphicProvider {
    private PolymorphicProvider() {
    }

    public abstract KSerializer<?> createSerializer(List<? extends KSerializer<?>> typeArgumentsSerializers);
}
