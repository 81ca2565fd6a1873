package fr.nornetor.core.user;

import java.io.Serializable;

/**
 * The user's toggles. The first six mirror the app's preferences (see UserOptionsUtils); the two
 * e-mail choices live only on the account.
 */
public class UserOptions implements Serializable {

    public boolean automaticRecalcul;
    public boolean vocalGuide;
    public boolean vibrations;
    public boolean notifications;
    public boolean saveTraces;
    public boolean activityDetection;

    public boolean receiveNewsletters;
    public boolean receiveActivityEmails;
}
