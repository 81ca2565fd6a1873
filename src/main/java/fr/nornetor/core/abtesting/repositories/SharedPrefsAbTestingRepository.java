/*
 * Stores the device's A-B tests in one string preference as a JSON array, converting each element
 * with AbTestGsonAdapter in both directions. Nothing is cached, so every isAbTesting call reads
 * and parses the whole preference again. saveAbTests replaces the stored array as a whole.
 */
package fr.nornetor.core.abtesting.repositories;

import android.content.Context;

import fr.nornetor.core.abtesting.AbTest;
import fr.nornetor.core.abtesting.AbTestCode;
import fr.nornetor.core.abtesting.AbTestList;
import fr.nornetor.core.abtesting.webservices.adapters.AbTestGsonAdapter;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Keeps the tests in one preference, as the JSON array the backend sends.
 */
public class SharedPrefsAbTestingRepository implements AbTestingRepository {

    public static final String PREFS_AB_TESTS = "ab_tests";

    public Context context;
    public SharedPreferencesRepository prefs;

    public SharedPrefsAbTestingRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public AbTestList getAbTests() {
        AbTestList abTests = new AbTestList();
        String json = prefs.getString(PREFS_AB_TESTS);
        // When nothing is stored, the result is an empty list, not null, so callers can iterate
        // over it directly.
        if (Strings.isNullOrEmpty(json)) {
            return abTests;
        }
        try {
            // A parse failure, such as a stored value that is not a JSON array, is reported and
            // ends the loop. Tests added before the failure are still returned.
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                AbTest abTest = AbTestGsonAdapter.getInstance().fromJsonTree(element);
                // The adapter returns null for a JSON null and for an element it failed to read;
                // both are left out.
                if (abTest != null) {
                    abTests.add(abTest);
                }
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        return abTests;
    }

    @Override
    public void saveAbTests(AbTestList abTests) {
        JsonArray array = new JsonArray();
        for (AbTest abTest : abTests) {
            array.add(AbTestGsonAdapter.getInstance().toJsonTree(abTest));
        }
        // Overwrites the previous array. An empty list is stored as an empty JSON array.
        prefs.editString(PREFS_AB_TESTS, array.toString());
    }

    @Override
    public boolean isAbTesting(AbTestCode code) {
        for (AbTest abTest : getAbTests()) {
            // A test of a code this version does not know has a null code, so it never matches a
            // non-null code.
            if (abTest.code == code && abTest.enabled) {
                return true;
            }
        }
        return false;
    }
}
