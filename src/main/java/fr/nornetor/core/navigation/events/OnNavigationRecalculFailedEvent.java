/*
 * Event reporting that a route recalculation failed, optionally carrying an int message code where
 * -1 means none.
 */
package fr.nornetor.core.navigation.events;

public class OnNavigationRecalculFailedEvent {

    public int message =  -1;

    public OnNavigationRecalculFailedEvent(){}
    public OnNavigationRecalculFailedEvent(int message){
        this.message = message;
    }

    /**
     * Any value other than the -1 default, including zero, counts as a message.
     */
    public boolean hasMessage() {
        return message != -1;
    }
}
