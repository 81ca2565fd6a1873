/*
 * Event bus contract: register receivers, post events, report still-registered objects.
 */
package fr.nornetor.injects.bus;

public interface AppBus {

    void register(Object object);

    void unregister(Object object);

    void post(final Object object);

    void listRegistered();
}
