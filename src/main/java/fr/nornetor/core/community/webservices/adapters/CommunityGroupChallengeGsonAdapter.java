/*
 * Converts a CommunityGroupChallenge to and from a JSON object, reading fields by snake_case key
 * in any order and writing all of them back in one fixed order. Each nested value goes through the
 * adapter for its type. Dates use DateTimeGsonConverter, the three enum fields use
 * GsonAdapterUtils.getEnum with null as the fallback, and best_users_ranking uses
 * CommunityGroupChallengeRankListGsonAdapter. target_value alone is read directly from the reader,
 * so that a JSON null is kept as a null Double. Errors in either direction go to
 * ExceptionsHandler, and read then returns null.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.CommunityGroupChallenge;
import fr.nornetor.core.community.CommunityGroupCollaborationType;
import fr.nornetor.core.community.CommunityGroupTargetType;
import fr.nornetor.core.community.CommunityGroupTraceType;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps CommunityGroupChallenge to snake_case keys. An unknown type reads as null, which isValid()
 * rejects; a null target_value means no target.
 */
public class CommunityGroupChallengeGsonAdapter extends TypeAdapter<CommunityGroupChallenge> {

    /**
     * Holds the one adapter that getInstance creates and then reuses.
     */
    public static CommunityGroupChallengeGsonAdapter instance;

    /**
     * Creates the adapter on the first call and returns that same object on every call after it.
     */
    public static CommunityGroupChallengeGsonAdapter getInstance() {
        if (instance == null) {
            instance = new CommunityGroupChallengeGsonAdapter();
        }
        return instance;
    }

    @Override
    public CommunityGroupChallenge read(JsonReader in) throws IOException {
        try {
            // A top-level JSON null is consumed and turned into a null challenge, so a null value
            // nested in another object is passed over correctly.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Each call builds a fresh model, so fields missing from the JSON keep the values a
            // new instance starts with.
            CommunityGroupChallenge model = new CommunityGroupChallenge();
            in.beginObject();
            // Keys are matched in whatever order they arrive. A repeated key overwrites the
            // earlier value.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        model.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "group_id":
                        model.groupId = GsonAdapterUtils.getLong(in);
                        break;
                    case "title":
                        model.title = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        model.description = GsonAdapterUtils.getString(in);
                        break;
                    case "start_datetime":
                        // The converter reads the value at the reader's current position. It
                        // therefore has to run right after nextName has consumed the key, and the
                        // same holds for every nested adapter call in this switch.
                        model.startDatetime = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    case "end_datetime":
                        model.endDatetime = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    case "target_type":
                        // getEnum receives the enum class and null as its fallback.
                        // collaboration_type and trace_type below follow the same pattern with
                        // their own enum classes.
                        model.targetType = (CommunityGroupTargetType) GsonAdapterUtils.getEnum(in, CommunityGroupTargetType.class, null);
                        break;
                    case "collaboration_type":
                        model.collaborationType = (CommunityGroupCollaborationType) GsonAdapterUtils.getEnum(in, CommunityGroupCollaborationType.class, null);
                        break;
                    case "trace_type":
                        model.traceType = (CommunityGroupTraceType) GsonAdapterUtils.getEnum(in, CommunityGroupTraceType.class, null);
                        break;
                    case "target_value":
                        // A null token goes through skipNull and yields a null Double. Otherwise
                        // nextDouble reads the number, and a quoted numeric string such as "12.5"
                        // also gives 12.5. A non-numeric string throws, and the whole challenge
                        // read ends in the catch below.
                        model.targetValue = in.peek() == JsonToken.NULL ? skipNull(in) : Double.valueOf(in.nextDouble());
                        break;
                    case "total_members":
                        model.totalMembers = GsonAdapterUtils.getLong(in);
                        break;
                    case "progress_value":
                        model.progressValue = GsonAdapterUtils.getDouble(in);
                        break;
                    case "best_users_ranking":
                        // The ranking array is read in place by the list adapter, which turns a
                        // JSON null into a null list.
                        model.bestUsersRanking = CommunityGroupChallengeRankListGsonAdapter.getInstance().read(in);
                        break;
                    case "photo":
                        model.photo = GsonAdapterUtils.getString(in);
                        break;
                    case "details_url":
                        model.detailsUrl = GsonAdapterUtils.getString(in);
                        break;
                    // Unknown keys have their entire value skipped, so newer fields in the payload
                    // do not break the read.
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return model;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    /**
     * Consumes the pending null token and returns null typed as Double, so both branches of the
     * target_value conditional have type Double. Without nextNull the null would stay unread, and
     * the following nextName would fail.
     */
    private static Double skipNull(JsonReader in) throws IOException {
        // Advances past the null so that the reader stands at the next key or at the end of the
        // object.
        in.nextNull();
        return null;
    }

    @Override
    public void write(JsonWriter out, CommunityGroupChallenge model) throws IOException {
        try {
            // A null challenge is written as JSON null. This lets
            // CommunityGroupChallengeUserProgressGsonAdapter and the list adapter pass a null
            // entry straight through.
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("group_id").value(model.groupId);
            out.name("title").value(model.title);
            out.name("description").value(model.description);
            // name only writes the key. The converter call that follows must write exactly one
            // value for it, which is why no value is chained here.
            out.name("start_datetime");
            DateTimeGsonConverter.getInstance().write(out, model.startDatetime);
            out.name("end_datetime");
            DateTimeGsonConverter.getInstance().write(out, model.endDatetime);
            // Enums are written as their constant name, and an unset enum is written as JSON null
            // rather than left out, so the key is always present.
            out.name("target_type").value(model.targetType == null ? null : model.targetType.name());
            out.name("collaboration_type").value(model.collaborationType == null ? null : model.collaborationType.name());
            out.name("trace_type").value(model.traceType == null ? null : model.traceType.name());
            out.name("target_value").value(model.targetValue);
            out.name("total_members").value(model.totalMembers);
            out.name("progress_value").value(model.progressValue);
            // The list adapter writes the whole array after this key, or JSON null when the list
            // is null.
            out.name("best_users_ranking");
            CommunityGroupChallengeRankListGsonAdapter.getInstance().write(out, model.bestUsersRanking);
            out.name("photo").value(model.photo);
            out.name("details_url").value(model.detailsUrl);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
