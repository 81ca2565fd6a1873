/*
 * Carries a fragment to display, with options to add it to the back stack (on by default) or
 * replace, and an optional listener to notify once it is shown.
 */
package fr.nornetor.views.events

import androidx.fragment.app.Fragment

/**
 * SHOW FRAGMENT EVENT
 */

class ShowFragmentEvent {
    var addToBackStack: Boolean? = true
    var replace: Boolean? = false
    var fragment: Fragment? = null
    var fragmentName: String? = null
    var listener: ShowFragmentListener? = null

    constructor()

    constructor(fragment: Fragment) : this(fragment, null)

    constructor(fragment: Fragment, listener: ShowFragmentListener?) {
        this.fragment = fragment
        this.listener = listener
        // The name stored is the fragment's fully qualified class name.
        this.fragmentName = fragment.javaClass.name
    }

    interface ShowFragmentListener {
        fun onFragmentShown()
    }
}
