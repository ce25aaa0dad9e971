package unnamed;

/**
 * Shared codecs and a name-to-profile table, filled once when the class loads.
 */
public final class ModeType {
    public static final StringCodec stringCodec;
    public static final BytesCodec bytesCodec;
    public static final ObjectCodec objectCodec;
    public static final AlgorithmNameMap algorithmNames;

    static {
        stringCodec = new StringCodec();
        bytesCodec = new BytesCodec();
        objectCodec = new ObjectCodec();
        algorithmNames = new AlgorithmNameMap();
        // Entries are keyed by each type's key or tag; a later put with the same key replaces the
        // earlier one.
        ModeType.algorithmNames.put(IpsecProfile.IKEV1.key, IpsecProfile.IKEV1_PROFILE);
        ModeType.algorithmNames.put(SpecialTask.IKEV1.key, SpecialTask.IKEV1_PROFILE);
        ModeType.algorithmNames.put(ConnectionStatus.IPSEC_IKEV2.tag, IpsecProfile.IKEV2_PROFILE);
    }
}
