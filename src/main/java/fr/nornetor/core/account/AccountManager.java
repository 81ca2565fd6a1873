package fr.nornetor.core.account;

/**
 * The signed-in user's account.
 */
public interface AccountManager {

    /**
     * Signs the user out: forgets the user and the authorization token.
     */
    void unsetUser();
}
