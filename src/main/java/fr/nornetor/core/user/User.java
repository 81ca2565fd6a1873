package fr.nornetor.core.user;

import java.io.Serializable;

/**
 * The user's account as the user API gives it. token is only sent back by registration and login,
 * justRegistered only when that call created the account.
 */
public class User implements Serializable {

    public String id;
    public String email;
    public String username;
    public UserOptions options;
    public UserParameters parameters;
    public UserStats stats;

    public String token;
    public boolean justRegistered;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public UserOptions getOptions() {
        return options;
    }

    public void setOptions(UserOptions options) {
        this.options = options;
    }

    public UserParameters getParameters() {
        return parameters;
    }

    public void setParameters(UserParameters parameters) {
        this.parameters = parameters;
    }

    public boolean hasJustRegistered() {
        return justRegistered;
    }

    @Override
    public String toString() {
        return "User{id=" + id + ", email=" + email + ", username=" + username + "}";
    }
}
