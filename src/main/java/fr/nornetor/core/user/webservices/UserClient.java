/*
 * Each operation hands its outcome to a NornetorCallback instead of returning it, so callers react
 * asynchronously. updateUserParameters and updateUserOptions take the target User alongside the
 * new values. deleteAccount, sendUserLogs and downloadUserData take no user argument.
 */
package fr.nornetor.core.user.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.UserParameters;

import okhttp3.ResponseBody;

/**
 * The user API: the account, its options and parameters, its removal, logs and data export.
 */
public interface UserClient {

    void getUserAccount(String userId, NornetorCallback<User> callback);

    void updateUser(User user, NornetorCallback<User> callback);

    void updateUserParameters(User user, UserParameters parameters, NornetorCallback<UserParameters> callback);

    void updateUserOptions(User user, UserOptions options, NornetorCallback<UserOptions> callback);

    void deleteAccount(NornetorCallback<ResponseBody> callback);

    void sendUserLogs(String log, NornetorCallback<ResponseBody> callback);

    void downloadUserData(NornetorCallback<ResponseBody> callback);
}
