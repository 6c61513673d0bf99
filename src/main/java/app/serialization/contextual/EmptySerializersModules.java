/*
 * Holds one shared SerializersModule with no registered serializers, built from four empty maps
 * and handed out by getEmptyModule.
 */
package app.serialization.contextual;

import kotlin.collections.MapsKt;

import kotlinx.serialization.modules.SerialModuleImpl;

public final class EmptySerializersModules {

    private static final SerializersModule EMPTY_MODULE = new SerialModuleImpl(
            MapsKt.emptyMap(),
            MapsKt.emptyMap(),
            MapsKt.emptyMap(),
            MapsKt.emptyMap()
    );

    public static final SerializersModule getEmptyModule() {
        return EMPTY_MODULE;
    }
}
