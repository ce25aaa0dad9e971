package unnamed;

/**
 * Encryptor keyed by the device's identity, so values stored on one device do not decrypt on
 * another.
 */
public final class DeviceEncryptor extends Encryptor {

    public DeviceEncryptor(final String deviceId, final byte[] salt) {
        super(deviceId, salt);
    }
}
