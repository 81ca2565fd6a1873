package fr.nornetor.core.community;

import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

/**
 * A community group: its members' rides add up to its total distance (metres). photo is a path on
 * the photos server (R.string.url_server_photos).
 */
public class CommunityGroup implements Serializable {

    public long id;
    public String title;
    public String description;
    public String photo;
    public double totalDistance;
    public long totalMembers;

    public boolean hasPhoto() {
        return !Strings.isNullOrEmpty(this.photo);
    }
}
