package fr.nornetor.core.cyclability.webservices;

/**
 * Client of the server's cyclability data (how safe the roads are for bikes).
 */
public interface CyclabilityClient {
}
