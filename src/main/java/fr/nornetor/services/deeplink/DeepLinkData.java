/*
 * Carries the navigation a deep link resolves to: an ordered list of sliding-mode stack items, a
 * fragment to show and an event object. These are filled through the nested Builder and copied
 * across by build(). Any of them may stay null, and callers read the public fields directly.
 */
package fr.nornetor.services.deeplink;

import androidx.fragment.app.Fragment;

import fr.nornetor.views.map.SlidingModeStackItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describes the navigation to perform for a DeepLink
 *
 */
public class DeepLinkData implements Serializable
{
    public List<SlidingModeStackItem> stackItems = null;
    public Fragment fragment = null;
    public Object event = null;
    public boolean needAuthentication = false;

    private DeepLinkData()
    {
    }

    static public class Builder
    {
        /**
         * Created only on the first addStackItem call, so a builder that never receives a stack
         * item yields null rather than an empty list.
         */
        public List<SlidingModeStackItem> stackItems = null;
        public Fragment fragment = null;
        public Object event = null;

        public Builder addStackItem(SlidingModeStackItem stackItem)
        {
            if (stackItems == null)
            {
                stackItems = new ArrayList<>();
            }
            stackItems.add(stackItem);
            return this;
        }

        public Builder addFragment(Fragment fragment)
        {
            if (fragment == null)
            {
                this.fragment = new Fragment();
            }
            this.fragment = fragment;
            return this;
        }

        public void addEvent(Object event)
        {
            this.event = event;
        }

        /**
         * Copies references, so the built data shares the builder's stack-item list;
         * needAuthentication is not set here and keeps its default of false.
         */
        public DeepLinkData build()
        {
            DeepLinkData data = new DeepLinkData();
            data.stackItems = this.stackItems;
            data.fragment = this.fragment;
            data.event = this.event;
            return data;
        }

    }

}
