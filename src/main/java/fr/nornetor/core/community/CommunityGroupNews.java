package fr.nornetor.core.community;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * A news item the group publishes to its members.
 */
public class CommunityGroupNews implements Serializable {

    public long id;
    public long groupId;
    public String title;
    public String content;
    public String url;
    public DateTime publishedDatetime;
}
