package fr.nornetor.core.user.managers;

import fr.nornetor.core.user.UserOptions;

/**
 * The user's options, read and saved locally and, for a signed-in user, on the account too.
 */
public interface UserOptionsManager {

    UserOptions getUserOptions();

    void saveUserOptions(UserOptions userOptions);
}
