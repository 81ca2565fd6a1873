/*
 * Gives a list of UserTripStep a named type and adds no behaviour.
 */
package fr.nornetor.core.usertrips;

import java.util.ArrayList;

public class UserTripStepList extends ArrayList<UserTripStep> {

}
