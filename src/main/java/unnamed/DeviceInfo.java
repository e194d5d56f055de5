package unnamed;

import java.util.Hashtable;

/**
 * Fields are keyed by Byte 0-10. Keys 8 and 10 are left out when their arguments are null, because
 * Hashtable rejects null values.
 */
public final class DeviceInfo {

    private final Hashtable info = new Hashtable();

    /**
     * uid, appName and chat are cast to byte, so values above 127 wrap to negative.
     */
    public DeviceInfo(int locationMode, String obex, String batteryLevel, int uid, int appName, int chat,
            String address, String localAddress, String version, String cfId) {

        info.put(new Byte((byte) 0), new Integer(locationMode));
        info.put(new Byte((byte) 1), obex);
        info.put(new Byte((byte) 2), batteryLevel);
        info.put(new Byte((byte) 3), new Byte((byte) uid));
        info.put(new Byte((byte) 4), new Byte((byte) appName));
        info.put(new Byte((byte) 5), new Byte((byte) chat));
        info.put(new Byte((byte) 6), address);
        info.put(new Byte((byte) 7), localAddress);
        if (version != null) {
            info.put(new Byte((byte) 8), version);
        }
        // If the platform property is null, put throws NullPointerException.
        info.put(new Byte((byte) 9), System.getProperty("microedition.platform"));
        if (cfId != null) {
            info.put(new Byte((byte) 10), cfId);
        }
    }

    public final Hashtable getInfo() {
        return info;
    }
}
