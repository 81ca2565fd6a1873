/*
 * Turns Retrofit outcomes into a small failure value made of a Type and a message.
 * CommonRetrofitCallback calls fromRetrofitResponse for unsuccessful responses other than 304, and
 * fromRetrofitFailure when the call itself fails, then hands the result to its callback's
 * onFailure. Both factories go through failureType, so an empty message falls back to the type's
 * name.
 */
package fr.nornetor.core.common.webservices;

import android.content.Context;

import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Strings;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class ClientFailure {

    public enum Type {
        UNAUTHORIZED,
        BAD_REQUEST,
        CONFLICT,
        INTERNET_NOT_AVAILABLE,
        INTERNAL_SERVER_ERROR,
        FORBIDDEN,
        NOT_FOUND,
        SERVER_NOT_RESPONDING,
        UNKNOWN;
    }

    public Type type;
    public String message;

    /**
     * Shared instance built with an empty message, so its message reads "UNKNOWN".
     */
    public static ClientFailure UNKNOWN = failureType(Type.UNKNOWN);

    public ClientFailure(Type type, String message) {
        this.type = type;
        // A null or empty message is replaced by the enum name, so failureType(Type.NOT_FOUND)
        // yields message "NOT_FOUND" and toString() gives "type: NOT_FOUND, message: NOT_FOUND".
        this.message = Strings.isNullOrEmpty(message) ? type.name() : message;
    }

    /**
     * Only the two connectivity kinds count as retryable; HTTP errors such as 500 do not.
     */
    public boolean isRetryable(){
        return (type == Type.INTERNET_NOT_AVAILABLE || type == Type.SERVER_NOT_RESPONDING);
    }

    public static ClientFailure fromRetrofitFailure(Context context, Call call, Throwable retrofitError) {

        if(retrofitError == null) {
            return failureType(Type.UNKNOWN, "RetrofitError is NULL");
        }

        // Check for Internet not available :
        if(!Internet.isAvailable(context)){
            return failureType(Type.INTERNET_NOT_AVAILABLE);
        }

        if(retrofitError instanceof IOException){
            return failureType(Type.SERVER_NOT_RESPONDING, "RetrofitError : " + retrofitError.getMessage());
        }
        else if(retrofitError instanceof IllegalStateException){
            return failureType(Type.UNKNOWN, "RetrofitError : May not be able to fromPayload JSON");
        }
        else {
            return failureType(Type.UNKNOWN, "RetrofitError : kind is " + "NETWORK" + " cause is NULL");
        }
    }

    public static ClientFailure fromRetrofitResponse(Call call, Response response) {

        if(response == null) {
            return failureType(Type.UNKNOWN, "RetrofitError : response is NULL");
        }

        if(response.code() == 400) {
            return failureType(Type.BAD_REQUEST);
        }

        if(response.code() == 403) {
            return failureType(Type.FORBIDDEN);
        }

        if(response.code() == 404) {
            return failureType(Type.NOT_FOUND);
        }

        if(response.code() == 409) {
            return failureType(Type.CONFLICT);
        }

        if(response.code() == 401) {
            return failureType(Type.UNAUTHORIZED);
        }

        if(response.code() == 500) {
            return failureType(Type.INTERNAL_SERVER_ERROR);
        }

        // Any status not matched above, for example 502, ends here as UNKNOWN with a message
        // carrying the code, the HTTP message and the error body.
        return failureType(Type.UNKNOWN, "Unknown RetrofitError ("+response.code()+" : "+response.message()+", "+response.errorBody()+")");
    }

    public Throwable toException() {
        return new Exception("Failure : " + type + " - " + message);
    }

    public static ClientFailure failureType(Type type) {
        return failureType(type, "");
    }

    public static ClientFailure failureType(Type type, String message) {
        return new ClientFailure(type, message);
    }

    public String getMessage() {
        return message;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "type: " + type + ", message: " + message;
    }

}
