package fr.nornetor.core.map;

/**
 * Whether the map is drawn from the network or from what is stored on the device. Stored in the
 * "map_mode" preference by name.
 */
public enum MapMode {
    Online,
    Offline;

    public String getName() {
        return name();
    }

    /**
     * The mode of that name; Online when the value is null or unknown.
     */
    public static MapMode getValueOf(String value) {
        for (MapMode mode : values()) {
            if (mode.name().equals(value)) {
                return mode;
            }
        }
        return Online;
    }
}
