/*
 * Licence-list settings screen. Its title comes from a string resource, and its missingLicence
 * action opens an email to the contact address from resources, with null for the two remaining
 * arguments.
 */
package fr.nornetor.views.settings;

import fr.nornetor.App;
import fr.nornetor.core.utils.Emails;
import fr.nornetor.injects.base.BasePreferenceFragment;
import fr.nornetor.views.common.Titlable;
import fr.macs.tourism.R;

public class SettingsLicencesFragment extends BasePreferenceFragment implements Titlable {

    @Override
    public String getTitle() {
        return getString(R.string.support_licence_list_title);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void missingLicence() {
        Emails.send(uiContext, appContext.getString(R.string.email_contact), null, null);
    }

}
