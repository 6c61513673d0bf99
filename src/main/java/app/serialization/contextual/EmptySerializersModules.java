package app.serialization.contextual;

import collections.EmptyCollections;

public final class EmptySerializersModules {

    /**
     * One shared module with all four maps empty. getEmptyModule always returns this same
     * instance.
     */
    private static final SerializersModule EMPTY_MODULE = new SerializersModuleImpl(
            EmptyCollections.emptyMap(),
            EmptyCollections.emptyMap(),
            EmptyCollections.emptyMap(),
            EmptyCollections.emptyMap()
    );

    public static final SerializersModule getEmptyModule() {
        return EMPTY_MODULE;
    }
}
