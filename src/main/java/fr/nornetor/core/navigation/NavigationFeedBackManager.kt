/*
 * Filters feedback managers down to those whose isEnabled returns true, keeping their order.
 */
package fr.nornetor.core.navigation

fun List<NavigationFeedBackManager>.enabledOnly(): List<NavigationFeedBackManager> {
  var res = mutableListOf<NavigationFeedBackManager>()
  this.forEach{
    if(it.isEnabled()){
      res.add(it)
    }
  }
  return res
}
