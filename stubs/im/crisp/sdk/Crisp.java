package im.crisp.sdk;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Crisp support-chat SDK's Crisp entry point. There is no chat service here: it
 * keeps the website id, the user and the session data the app gives it, and the chat screen
 * (CrispFragment) says that chat is not available.
 */
public class Crisp {

    private static Crisp instance;

    private String websiteId;

    public static synchronized void initialize(Context context) {
        instance = new Crisp();
    }

    public static synchronized Crisp getInstance() {
        return instance;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    /** The user the chat session belongs to. */
    public static class User {

        private static String nickname;
        private static String email;

        public static void setNickname(String nickname) {
            User.nickname = nickname;
        }

        public static void setEmail(String email) {
            User.email = email;
        }
    }

    /** Data and segments attached to the chat session. */
    public static class Session {

        private static final Map<String, String> data = new HashMap<>();
        private static List<String> segments;

        public static synchronized void setData(String key, String value) {
            data.put(key, value);
        }

        public static void setSegments(String... segments) {
            Session.segments = Arrays.asList(segments);
        }
    }
}
