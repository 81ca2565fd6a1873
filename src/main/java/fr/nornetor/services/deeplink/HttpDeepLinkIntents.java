package fr.nornetor.services.deeplink;

import androidx.annotation.NonNull;

import java.net.URI;

/**
 * This class describes the grammar of "http:" and "https:" links: the path of the link picks the
 * screen, through NornetorHttpDeepLinkIntents.
 *
 */
public class HttpDeepLinkIntents
{

    /**
     * Sample : https://host/computed-route/abc
     *
     * @param uri             : the deep link intent uri
     */
    public static DeepLinkData parse(DeepLinkManager deepLinkManager, @NonNull final String uri)
    {
        URI validUri = deepLinkManager.parseURI(uri);
        if (validUri == null || validUri.getPath() == null)
        {
            return null;
        }
        return NornetorHttpDeepLinkIntents.parse(deepLinkManager, validUri.getPath(), validUri);
    }

}
