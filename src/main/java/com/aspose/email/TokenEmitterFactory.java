package com.aspose.email;

/**
 * Provides access to format token emitters.
 */
class TokenEmitterFactory {
    /**
     * Creates a token emitter instance for the specified format kind.
     *
     * @param formatKind format identifier
     * @return emitter instance
     */
    public static TokenEmitter forKind(int formatKind) {
        switch (formatKind) {
            case 1:
                return new WrappingTextFilter();
            case 2:
                return new HeaderLineFormatter();
            default:
                return new PrefixSuffixEncoder();
        }
    }
}
