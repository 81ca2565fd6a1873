package fr.nornetor.core.user;

import java.io.Serializable;

/**
 * The user's riding parameters. bikeType is REGULAR or SHARED (see ItineraryBikeTypePayloadUtils),
 * language an ISO 639-1 code.
 */
public class UserParameters implements Serializable {

    public String profile;
    public String bikeType;
    public int averageSpeed;
    public boolean eBike;
    public String language;

    public String getProfile() {
        return profile;
    }

    public String getBikeType() {
        return bikeType;
    }

    public boolean hasElectricBike() {
        return eBike;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * A copy to edit without touching the stored user's parameters.
     */
    public UserParameters cloneParameters() {
        UserParameters copy = new UserParameters();
        copy.profile = profile;
        copy.bikeType = bikeType;
        copy.averageSpeed = averageSpeed;
        copy.eBike = eBike;
        copy.language = language;
        return copy;
    }

    @Override
    public String toString() {
        return "UserParameters{profile=" + profile + ", bikeType=" + bikeType + ", language=" + language + "}";
    }
}
