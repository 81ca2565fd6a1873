/*
 * An event with no fields; only its class carries meaning for receivers.
 */
package fr.nornetor.views.map.events;

public class ContributeDialogEvent {

    public ContributeDialogEvent() {
    }
}
